/*
 * Holds the proxy registration form's views: goods name, area and exam date rows, remark, name,
 * phone and email inputs with their clear icons, the agreement row and the save button. inflate
 * builds the layout and optionally adds it to a parent. The private constructor then resolves each
 * view by id once, so callers read the fields instead of searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of proxy_sign_view: the proxy exam-registration form of one goods. */
public final class ProxySignViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvGoodsName;
    public final View layoutSignArea;
    public final TextView tvSignArea;
    public final View layoutExamDate;
    public final TextView tvExamDate;
    public final TextView tvRemarkTitle;
    public final TextView tvRemark;
    public final EditText etName;
    public final ImageView ivClearName;
    public final EditText etPhone;
    public final ImageView ivClearPhone;
    public final EditText etEmail;
    public final ImageView ivClearEmail;
    public final View layoutAgreement;
    public final ImageView ivAgreement;
    public final TextView tvAgreement;
    public final TextView tvSave;

    /**
     * Every field comes from findViewById on the root, which yields null for an id that is not in
     * the inflated tree.
     */
    private ProxySignViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
        layoutSignArea = rootView.findViewById(R.id.layout_sign_area);
        tvSignArea = rootView.findViewById(R.id.tv_sign_area);
        layoutExamDate = rootView.findViewById(R.id.layout_exam_date);
        tvExamDate = rootView.findViewById(R.id.tv_exam_date);
        tvRemarkTitle = rootView.findViewById(R.id.tv_remark_title);
        tvRemark = rootView.findViewById(R.id.tv_remark);
        etName = rootView.findViewById(R.id.et_name);
        ivClearName = rootView.findViewById(R.id.iv_clear_name);
        etPhone = rootView.findViewById(R.id.et_phone);
        ivClearPhone = rootView.findViewById(R.id.iv_clear_phone);
        etEmail = rootView.findViewById(R.id.et_email);
        ivClearEmail = rootView.findViewById(R.id.iv_clear_email);
        layoutAgreement = rootView.findViewById(R.id.layout_agreement);
        ivAgreement = rootView.findViewById(R.id.iv_agreement);
        tvAgreement = rootView.findViewById(R.id.tv_agreement);
        tvSave = rootView.findViewById(R.id.tv_save);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProxySignViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the root take layout params from
        // parent's type, while the add is left to the step below. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.proxy_sign_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return new ProxySignViewBinding((LinearLayout) root);
    }
}
