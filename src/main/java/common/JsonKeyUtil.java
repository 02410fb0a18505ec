package common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class JsonKeyUtil {
    private JsonKeyUtil() {
    }

    /** The inflater of the parent's context; the parent must not be null. */
    public static LayoutInflater getLayoutInflater(ViewGroup parent, String name) {
        Intrinsics.checkNotNullParameter(parent, name);
        return LayoutInflater.from(parent.getContext());
    }
}
