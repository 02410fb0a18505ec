package lorvabex.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import helper.AppConfigStore;
import lorvabex.R;

/** The application, and its one message dialog. */
public class AppApplication extends Application {
    public static final String SESSION_EXPIRED = "sessionExpired";
    private static AlertDialog sessionDialog;
    private static Context sessionContext;

    /**
     * Shows a title and a message with one button. For the "sessionExpired" tag the button
     * forgets the stored session and returns to the app's start; for any other tag it only closes.
     * It shows from the main thread, whichever thread asks (a retry policy asks from Volley's).
     */
    public void showAlertDialog(Context context, String title, String message, String tag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Several listeners of one failed request may each report the expired session: one dialog a screen.
            if (SESSION_EXPIRED.equals(tag) && sessionContext == context && sessionDialog.isShowing()) {
                return;
            }
            // The context must be able to show a window, such as an activity; a dialog built on
            // the application context cannot show.
            AlertDialog shown = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.txt_ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (SESSION_EXPIRED.equals(tag)) {
                        // The session is cleared before the restart, so the start screen opens
                        // with no session.
                        AppConfigStore.getInstance(context).clearSession();
                        // NEW_TASK with CLEAR_TASK ends every screen of the task, so back cannot
                        // reach a screen of the old session. NEW_TASK is also required when the
                        // context is not an activity.
                        context.startActivity(new Intent(context, HomeActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                })
                .show();
            // Only session-expired dialogs are remembered, so other dialogs never block a later
            // one. Until the first one, sessionContext is null and matches no context, so
            // sessionDialog is never read while null.
            if (SESSION_EXPIRED.equals(tag)) {
                sessionDialog = shown;
                sessionContext = context;
            }
        });
    }
}
