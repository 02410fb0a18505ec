package core;

import android.app.Activity;

import dialogs.ProgressBarDialog;

/** The app's one loading spinner, shown over the current screen while a request runs. */
public final class LoaderUtils {
    /**
     * One shared instance; each show replaces the dialog it holds.
     */
    private static final ProgressBarDialog loader = new ProgressBarDialog();

    private LoaderUtils() {
    }

    public static void show(Activity activity) {
        // The earlier dialog is closed first, since after show it can no longer be reached through
        // getDialog.
        hide();
        loader.show(0, activity, "");
    }

    public static void hide() {
        if (loader.getDialog() != null && loader.getDialog().isShowing()) {
            loader.getDialog().dismiss();
        }
    }
}
