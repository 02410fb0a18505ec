package listeners;

import android.app.Activity;

import callbacks.ErrorCallback;

/** The NSE form's POST failed: the loader hides and the error shows. */
public final class NseMandateJsonErrorListener extends ErrorCallback {
    public NseMandateJsonErrorListener(Activity activity) {
        // ErrorCallback does all the handling. This type only names the NSE form's case.
        super(activity);
    }
}
