package lorvabex.client.fragments.mandate;

import android.app.Dialog;

import errors.RequestErrorHandler;

/** A failed mandate file check: the progress closes and the error shows. */
public final class StringErrorListener extends RequestErrorHandler {
    /**
     * The dialog, id and activity pass straight to the base handler; nothing is added.
     */
    public StringErrorListener(Dialog dialog, int id, NseUploadMandateActivity activity) {
        super(dialog, id, activity);
    }
}
