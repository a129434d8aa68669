/*
 * Holds the views of the real-name verification screen: several container roots, the form fields,
 * the gender choice, the card photo images and the call-to-action buttons, plus the views that
 * show the audit state. The private constructor finds all of them by id from a FrameLayout root in
 * one pass, and inflate is the only way to create an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.distribution.widget.VerifyInputLayout;
import com.lorlanex.android.tiku.R;

/** The views of activity_distribution_real_verification: the real-name form, the card pictures and the audit state. */
public final class ActivityDistributionRealVerificationBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * These four containers are typed as plain View, so showing or hiding them through visibility
     * needs no cast.
     */
    public final View svApplySave;
    public final View scvEditRoot;
    public final View svFirstPageRoot;
    public final View flVerifyRoot;
    /**
     * Each form field has two lookups, a VerifyInputLayout under an et_ id here and an EditText
     * under an input_ id below; they are separate fields and this binding does not tie one to the
     * other.
     */
    public final VerifyInputLayout etName;
    public final VerifyInputLayout etIdCard;
    public final VerifyInputLayout etPhone;
    public final VerifyInputLayout etBankCard;
    public final VerifyInputLayout etAddress;
    public final EditText inputName;
    public final EditText inputIdCard;
    public final EditText inputPhone;
    public final EditText inputBankCard;
    public final EditText inputAddress;
    /**
     * The gender choice is two plain View fields and two ImageView fields, each looked up
     * separately.
     */
    public final View llMale;
    public final View llFemale;
    public final ImageView ivMale;
    public final ImageView ivFemale;
    public final TextView btnFirstPageCta;
    public final ImageView ivFrontPhoto;
    public final ImageView ivBackPhoto;
    public final TextView btnNextStep;
    public final View flBottomCta;
    public final TextView tvBottom;
    public final TextView btnBottomCta;
    public final TextView btnSubmit;
    public final ImageView ivVerifyStatus;
    public final TextView tvVerifyTitle;
    public final TextView tvVerifyDesc;
    public final TextView btnVerifyCta;

    /**
     * Thirty lookups run in declaration order; a missing id leaves that field null, and a view of
     * a type other than the field's throws ClassCastException.
     */
    private ActivityDistributionRealVerificationBinding(FrameLayout rootView) {
        this.rootView = rootView;
        svApplySave = rootView.findViewById(R.id.sv_apply_save);
        scvEditRoot = rootView.findViewById(R.id.scv_edit_root);
        svFirstPageRoot = rootView.findViewById(R.id.sv_first_page_root);
        flVerifyRoot = rootView.findViewById(R.id.fl_verify_root);
        etName = rootView.findViewById(R.id.et_name);
        etIdCard = rootView.findViewById(R.id.et_id_card);
        etPhone = rootView.findViewById(R.id.et_phone);
        etBankCard = rootView.findViewById(R.id.et_bank_card);
        etAddress = rootView.findViewById(R.id.et_address);
        inputName = rootView.findViewById(R.id.input_name);
        inputIdCard = rootView.findViewById(R.id.input_id_card);
        inputPhone = rootView.findViewById(R.id.input_phone);
        inputBankCard = rootView.findViewById(R.id.input_bank_card);
        inputAddress = rootView.findViewById(R.id.input_address);
        llMale = rootView.findViewById(R.id.ll_male);
        llFemale = rootView.findViewById(R.id.ll_female);
        ivMale = rootView.findViewById(R.id.iv_male);
        ivFemale = rootView.findViewById(R.id.iv_female);
        btnFirstPageCta = rootView.findViewById(R.id.btn_first_page_cta);
        ivFrontPhoto = rootView.findViewById(R.id.iv_front_photo);
        ivBackPhoto = rootView.findViewById(R.id.iv_back_photo);
        btnNextStep = rootView.findViewById(R.id.btn_next_step);
        flBottomCta = rootView.findViewById(R.id.fl_bottom_cta);
        tvBottom = rootView.findViewById(R.id.tv_bottom);
        btnBottomCta = rootView.findViewById(R.id.btn_bottom_cta);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        ivVerifyStatus = rootView.findViewById(R.id.iv_verify_status);
        tvVerifyTitle = rootView.findViewById(R.id.tv_verify_title);
        tvVerifyDesc = rootView.findViewById(R.id.tv_verify_desc);
        btnVerifyCta = rootView.findViewById(R.id.btn_verify_cta);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityDistributionRealVerificationBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the layout's root must be a FrameLayout
        // for the cast to succeed.
        return new ActivityDistributionRealVerificationBinding((FrameLayout) inflater.inflate(R.layout.activity_distribution_real_verification, null, false));
    }
}
