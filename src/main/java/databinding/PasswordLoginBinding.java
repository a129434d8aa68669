/*
 * Inflates the password login screen, whose root is a ConstraintLayout, and keeps the LinearLayout
 * with id container.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/** View binding of layout/password_login.xml (the password login screen). */
public final class PasswordLoginBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final LinearLayout container;

    private PasswordLoginBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.container);
    }

    public static PasswordLoginBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller attaches getRoot itself. The cast needs the layout's
        // top element to be a ConstraintLayout.
        return new PasswordLoginBinding((ConstraintLayout) inflater.inflate(R.layout.password_login, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
