package nseerrorlisteners;

import android.app.Activity;

import callbacks.ErrorCallback;

/** The NSE form's GET failed: the loader hides and the error shows. */
public final class NseMandateErrorListener extends ErrorCallback {
    /**
     * The activity passes straight to the base callback, which does all the handling.
     */
    public NseMandateErrorListener(Activity activity) {
        super(activity);
    }
}
