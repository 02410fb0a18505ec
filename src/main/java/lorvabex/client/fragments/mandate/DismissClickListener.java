package lorvabex.client.fragments.mandate;

import actions.DialogClickAction;

/** A dialog button that only closes the dialog. */
public final class DismissClickListener extends DialogClickAction {
    /**
     * The id goes to the base action as is; this class adds no handling of its own.
     */
    public DismissClickListener(int id) {
        super(id);
    }
}
