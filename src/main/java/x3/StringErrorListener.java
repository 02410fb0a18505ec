package x3;

import android.app.Dialog;

import errors.RequestErrorHandler;
import lorvabex.client.fragments.mandate.NseUploadMandateActivity;

/** A failed mandate file check: the progress closes and the error shows. */
public final class StringErrorListener extends RequestErrorHandler {
    public StringErrorListener(Dialog dialog, int id, NseUploadMandateActivity activity) {
        super(dialog, id, activity);
    }
}
