package callbacks;

import lorvabex.client.bank.AddBankActivity;

/** A failed bank proof upload: the loader closes and the error shows. */
public final class ErrorListener extends ErrorCallback {
    public ErrorListener(AddBankActivity activity) {
        // All handling is ErrorCallback's: the loader hides and the error shows.
        super(activity);
    }
}
