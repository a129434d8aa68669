/*
 * Binds phone_login: a ConstraintLayout root, the content LinearLayout and the included
 * bottom_layout, which is wrapped in its own nested binding. inflate uses no parent, so the caller
 * must attach the returned root itself.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/** View binding of layout/phone_login.xml (the phone login screen). */
public final class PhoneLoginBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final PhoneLoginBottomBinding bottomLayout;
    public final LinearLayout contentLayout;

    private PhoneLoginBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // The nested binding keeps only the included view as its root. If bottom_layout is
        // missing, that root is null.
        this.bottomLayout = new PhoneLoginBottomBinding(rootView.findViewById(R.id.bottom_layout));
        this.contentLayout = rootView.findViewById(R.id.content_layout);
    }

    public static PhoneLoginBinding inflate(LayoutInflater inflater) {
        return new PhoneLoginBinding((ConstraintLayout) inflater.inflate(R.layout.phone_login, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** View binding of layout/phone_login_bottom.xml, included as bottom_layout. */
    public static final class PhoneLoginBottomBinding implements ViewBinding {
        private final View rootView;

        /**
         * Package-private, so only PhoneLoginBinding creates it, from the view it finds.
         */
        PhoneLoginBottomBinding(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
