package listeners;

import android.app.Activity;

import callbacks.ErrorCallback;

/** The MFU form's POST failed: the loader hides and the error shows. */
public final class MfuMandateJsonErrorListener extends ErrorCallback {
    public MfuMandateJsonErrorListener(Activity activity) {
        // ErrorCallback does all the handling. Any activity is accepted.
        super(activity);
    }
}
