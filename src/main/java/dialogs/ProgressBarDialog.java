package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvabex.R;

/** A small modal dialog with a spinner, an optional image and a text, while work goes on. */
public final class ProgressBarDialog {
    private Dialog dialog;

    /** Shows the dialog over the activity; a drawable id of 0 shows no image. */
    public Dialog show(int drawableId, Activity activity, String text) {
        // A new Dialog on each call; getDialog returns only the latest one.
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_progress);
        // Back and outside taps cannot close it; only a dismiss in code does.
        dialog.setCancelable(false);
        ImageView image = dialog.findViewById(R.id.ivProgressImage);
        // With 0 the image keeps whatever the layout sets for it.
        if (drawableId != 0) {
            image.setImageResource(drawableId);
            image.setVisibility(View.VISIBLE);
        }
        ((TextView) dialog.findViewById(R.id.tvProgressText)).setText(text);
        dialog.show();
        return dialog;
    }

    /**
     * Null until the first show.
     */
    public Dialog getDialog() {
        return dialog;
    }
}
