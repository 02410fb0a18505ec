package o9;

import actions.DialogClickAction;

/** A dialog button that only closes the dialog. */
public final class DismissClickListener extends DialogClickAction {
    public DismissClickListener(int id) {
        super(id);
    }
}
