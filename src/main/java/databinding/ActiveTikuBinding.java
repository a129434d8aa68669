/*
 * Inflates the unlock page layout and looks up its three controls once by id, so the screen wires
 * their clicks through these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.active_tiku, the unlock page: add the teacher, check again, close. */
public final class ActiveTikuBinding implements ViewBinding {

    private final View rootView;
    public final View btnAddTeacher;
    public final View btnCheckUnlock;
    public final View ivClose;

    private ActiveTikuBinding(View rootView) {
        this.rootView = rootView;
        this.btnAddTeacher = rootView.findViewById(R.id.btn_add_teacher);
        this.btnCheckUnlock = rootView.findViewById(R.id.btn_check_unlock);
        this.ivClose = rootView.findViewById(R.id.iv_close);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveTikuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the layout params set on the root in the
        // XML are not applied; the caller adds the root itself.
        return new ActiveTikuBinding(inflater.inflate(R.layout.active_tiku, null, false));
    }
}
