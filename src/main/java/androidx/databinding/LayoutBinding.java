/*
 * Supplies do-nothing versions of ViewDataBinding's abstract members, so hand-written bindings
 * only need to look up their views.
 */
package androidx.databinding;

import android.view.View;

/** Base of the hand-written bindings: views only, no variables or observed fields. */
public abstract class LayoutBinding extends ViewDataBinding {
    protected LayoutBinding(Object component, View root) {
        // Zero local fields means nothing is observed; setRootTag links the root view to this
        // binding.
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
