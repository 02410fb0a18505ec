package errorlisteners;

import android.app.Activity;

import callbacks.ErrorCallback;

/** The MFU form's GET failed: the loader hides and the error shows. */
public final class MfuMandateErrorListener extends ErrorCallback {
    /**
     * All behaviour is ErrorCallback's; this subclass only names the MFU form's use.
     */
    public MfuMandateErrorListener(Activity activity) {
        super(activity);
    }
}
