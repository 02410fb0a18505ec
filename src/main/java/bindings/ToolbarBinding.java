package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout toolbar_layout: the screen title and its back button. */
public class ToolbarBinding extends LayoutBinding {
    public final TextView tvTitle;
    public final ImageView ivBack;

    /**
     * root is the included toolbar's view, not the whole screen, so ids are looked up only inside
     * it.
     */
    public ToolbarBinding(Object component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        ivBack = root.findViewById(R.id.ivBack);
    }
}
