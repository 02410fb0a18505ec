package handlers;

import callbacks.ErrorCallback;
import lorvabex.client.bank.AddBankActivity;

/** A failed add-bank request: the loader closes and the error shows. */
public final class ErrorListener extends ErrorCallback {
    public ErrorListener(AddBankActivity activity) {
        // All handling comes from ErrorCallback; this type only fixes the activity kind to the
        // add-bank screen.
        super(activity);
    }
}
