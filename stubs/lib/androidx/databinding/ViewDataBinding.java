/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served):
 * a binding keeps itself on its root view, where DataBindingUtil.bind finds it again.
 */
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    static final int TAG_KEY = 0x7f0f0001;

    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        root.setTag(TAG_KEY, this);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
