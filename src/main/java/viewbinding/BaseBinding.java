package viewbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The data binding of a social circle screen's layout. */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
