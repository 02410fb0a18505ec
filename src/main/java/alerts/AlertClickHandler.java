/*
 * Sends the user from a dialog to this app's system settings page, closing the dialog first.
 */
package alerts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The permission dialog's settings button: opens this app's settings page. */
public class AlertClickHandler implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int id;

    public AlertClickHandler(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A package-scheme Uri of the form package:<this app's package name> selects this app's
        // own details page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
