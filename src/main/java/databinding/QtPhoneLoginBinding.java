/*
 * Binds the phone login screen's root, its bottom agreement area, the login and welcome sections
 * and the title. The single inflate builds the layout with no parent and wraps it, so the caller
 * attaches the returned root itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/** View binding of layout/qt_phone_login.xml (the other flavour's phone login screen). */
public final class QtPhoneLoginBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final BottomBinding bottomLayout;
    public final LinearLayout loginLayout;
    public final LinearLayout welcomeLayout;
    public final TextView titleText;

    private QtPhoneLoginBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // The bottom area gets its own binding around the view with id bottom_layout, which
        // exposes only that view as its root.
        this.bottomLayout = new BottomBinding(rootView.findViewById(R.id.bottom_layout));
        this.loginLayout = rootView.findViewById(R.id.login_layout);
        this.welcomeLayout = rootView.findViewById(R.id.welcome_layout);
        this.titleText = rootView.findViewById(R.id.title_text);
    }

    public static QtPhoneLoginBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to resolve the root's layout attributes
        // against. The cast needs a ConstraintLayout root element.
        return new QtPhoneLoginBinding((ConstraintLayout) inflater.inflate(R.layout.qt_phone_login, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The agreement rows at the bottom (bottom_layout). */
    public static final class BottomBinding implements ViewBinding {
        private final View rootView;

        BottomBinding(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
