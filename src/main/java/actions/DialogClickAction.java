package actions;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog. */
public class DialogClickAction implements DialogInterface.OnClickListener {
    public final int id;

    public DialogClickAction(int id) {
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Whichever button was pressed, the dialog only closes and nothing else runs.
        dialog.dismiss();
    }
}
