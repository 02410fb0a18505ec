package util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import helper.AppConfigStore;

/** Calls that several screens make, each with the name of the value it reads (unused here). */
public final class CommonCalls {
    private CommonCalls() {
    }

    /** The inflater of the parent's context. */
    public static LayoutInflater layoutInflaterFrom(ViewGroup parent, String name) {
        // Uses the parent's context, so inflated views take the parent's theme.
        return LayoutInflater.from(parent.getContext());
    }

    /** How many fields the stored client object has; 0 when no client is chosen. */
    public static int clientObjectLength(AppConfigStore store, String name) {
        return store.getClientObject().length();
    }
}
