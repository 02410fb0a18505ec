/*
 * Volley error listener that hides an AlertDialog when a request fails; both type values reach
 * dialog.hide(), and the error itself is not read.
 */
package app.mandate;

/**
 * Hides the given dialog when the request fails.
 */
public final class DialogDismissListener implements com.android.volley.Response.ErrorListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final int type;

    public DialogDismissListener(androidx.appcompat.app.AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        switch (type) {
            case 0: {
                {
                    // hide() keeps the dialog object rather than dismissing it, so the same dialog
                    // can be shown again later.
                    this.dialog.hide();
                }
                return;
            }
            default: {
                {
                    this.dialog.hide();
                }
                return;
            }
        }
    }
}
