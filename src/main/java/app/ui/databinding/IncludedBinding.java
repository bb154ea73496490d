package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

// The binding of the layout included in R.layout.ck; it binds no views of its own
public class IncludedBinding extends ViewDataBinding {

    public IncludedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    public static IncludedBinding bind(View view) {
        return new IncludedBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
