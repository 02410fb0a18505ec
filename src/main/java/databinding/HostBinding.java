/*
 * Holds the two spinners of the host form, the residence type and the item, found once by id under
 * the given root when the binding is built.
 */
package databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout fragment_host: the residence type and item spinners. */
public class HostBinding extends LayoutBinding {
    public final Spinner residenceTypeSpinner;
    public final Spinner itemSpinner;

    public HostBinding(Object component, View root) {
        super(component, root);
        residenceTypeSpinner = root.findViewById(R.id.residenceTypeSpinner);
        itemSpinner = root.findViewById(R.id.itemSpinner);
    }
}
