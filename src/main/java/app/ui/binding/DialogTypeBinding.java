/*
 * Wraps the root LinearLayout of R.layout.dialog_type together with fourteen child views: a cancel
 * button, a divider, a radio group holding nine radio buttons, a scroll view and a title text. The
 * inflate overloads create the view tree and pass its root to bind. bind looks up every child by
 * ID, then either builds an instance or throws, naming the first ID it could not find. Once an
 * instance exists, every field is final and non-null, so callers use the views without further
 * lookups or null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding 风格适配；布局 R.layout.dialog_type
 */
public final class DialogTypeBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the view it receives to LinearLayout, so a layout whose root
     * is any other class fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * id.lcDialogTypeBtnCancel
     */
    @NonNull
    public final Button cancelButton;

    /**
     * id.lcDialogTypeDivider
     */
    @NonNull
    public final View divider;

    /**
     * id.lcDialogTypeRadiogroup
     */
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * id.lcDialogTypeRbDesc1
     */
    @NonNull
    public final RadioButton radioButton1;

    /**
     * id.lcDialogTypeRbDesc2
     */
    @NonNull
    public final RadioButton radioButton2;

    /**
     * id.lcDialogTypeRbDesc3
     */
    @NonNull
    public final RadioButton radioButton3;

    /**
     * id.lcDialogTypeRbDesc4
     */
    @NonNull
    public final RadioButton radioButton4;

    /**
     * id.lcDialogTypeRbDesc5
     */
    @NonNull
    public final RadioButton radioButton5;

    /**
     * id.lcDialogTypeRbDesc6
     */
    @NonNull
    public final RadioButton radioButton6;

    /**
     * id.lcDialogTypeRbDesc7
     */
    @NonNull
    public final RadioButton radioButton7;

    /**
     * id.lcDialogTypeRbDesc8
     */
    @NonNull
    public final RadioButton radioButton8;

    /**
     * id.lcDialogTypeRbDesc9
     */
    @NonNull
    public final RadioButton radioButton9;

    /**
     * id.lcDialogTypeScrollView
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * id.lcDialogTypeTitle
     */
    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. Arguments are
     * positional, and the nine RadioButton parameters share one type, so passing them out of order
     * would still compile and would silently swap the fields.
     */
    private DialogTypeBinding(@NonNull LinearLayout root, @NonNull Button cancelButton, @NonNull View divider, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5, @NonNull RadioButton radioButton6, @NonNull RadioButton radioButton7, @NonNull RadioButton radioButton8, @NonNull RadioButton radioButton9, @NonNull ScrollView scrollView, @NonNull TextView titleText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.radioGroup = radioGroup;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
        this.radioButton9 = radioButton9;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    /**
     * Looks up each required child under rootView in a fixed order and stops at the first one that
     * findViewById returns null for. For example, if the divider is absent, the cancel button is
     * found, the divider lookup fails, and the call throws "Missing required view with ID:
     * lcDialogTypeDivider" without searching for the remaining views.
     */
    @NonNull
    public static DialogTypeBinding bind(@NonNull View rootView) {
        // Reassigned just before each lookup, so at the moment of a break it holds the resource
        // name of the view that was not found.
        String missingId;
        // The labeled block gives every failure branch one exit. Any break lands on the throw
        // after the block, while the success path returns from inside the block and never reaches
        // the throw.
        missingId:
        {
            missingId = "lcDialogTypeBtnCancel";
            // findViewById searches rootView and its descendants. If the view with this ID is not
            // a Button, the assignment fails with a ClassCastException rather than taking the
            // missing-ID path.
            Button cancelButton = rootView.findViewById(R.id.lcDialogTypeBtnCancel);
            if (cancelButton != null) {
                missingId = "lcDialogTypeDivider";
                View divider = rootView.findViewById(R.id.lcDialogTypeDivider);
                if (divider != null) {
                    missingId = "lcDialogTypeRadiogroup";
                    RadioGroup radioGroup = rootView.findViewById(R.id.lcDialogTypeRadiogroup);
                    if (radioGroup != null) {
                        missingId = "lcDialogTypeRbDesc1";
                        RadioButton radioButton1 = rootView.findViewById(R.id.lcDialogTypeRbDesc1);
                        if (radioButton1 != null) {
                            missingId = "lcDialogTypeRbDesc2";
                            RadioButton radioButton2 = rootView.findViewById(R.id.lcDialogTypeRbDesc2);
                            if (radioButton2 != null) {
                                missingId = "lcDialogTypeRbDesc3";
                                RadioButton radioButton3 = rootView.findViewById(R.id.lcDialogTypeRbDesc3);
                                if (radioButton3 != null) {
                                    missingId = "lcDialogTypeRbDesc4";
                                    RadioButton radioButton4 = rootView.findViewById(R.id.lcDialogTypeRbDesc4);
                                    if (radioButton4 != null) {
                                        missingId = "lcDialogTypeRbDesc5";
                                        RadioButton radioButton5 = rootView.findViewById(R.id.lcDialogTypeRbDesc5);
                                        if (radioButton5 != null) {
                                            missingId = "lcDialogTypeRbDesc6";
                                            RadioButton radioButton6 = rootView.findViewById(R.id.lcDialogTypeRbDesc6);
                                            if (radioButton6 != null) {
                                                missingId = "lcDialogTypeRbDesc7";
                                                RadioButton radioButton7 = rootView.findViewById(R.id.lcDialogTypeRbDesc7);
                                                if (radioButton7 != null) {
                                                    missingId = "lcDialogTypeRbDesc8";
                                                    RadioButton radioButton8 = rootView.findViewById(R.id.lcDialogTypeRbDesc8);
                                                    if (radioButton8 != null) {
                                                        missingId = "lcDialogTypeRbDesc9";
                                                        RadioButton radioButton9 = rootView.findViewById(R.id.lcDialogTypeRbDesc9);
                                                        if (radioButton9 != null) {
                                                            missingId = "lcDialogTypeScrollView";
                                                            ScrollView scrollView = rootView.findViewById(R.id.lcDialogTypeScrollView);
                                                            if (scrollView != null) {
                                                                missingId = "lcDialogTypeTitle";
                                                                TextView titleText = rootView.findViewById(R.id.lcDialogTypeTitle);
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null views, which is what lets every field
                                                                // carry @NonNull.
                                                                if (titleText != null) {
                                                                    // The root is cast, not looked up, so rootView must
                                                                    // itself be the layout's LinearLayout root, not a
                                                                    // parent that contains it.
                                                                    return new DialogTypeBinding(
                                                                            (LinearLayout) rootView,
                                                                            cancelButton,
                                                                            divider,
                                                                            radioGroup,
                                                                            radioButton1,
                                                                            radioButton2,
                                                                            radioButton3,
                                                                            radioButton4,
                                                                            radioButton5,
                                                                            radioButton6,
                                                                            radioButton7,
                                                                            radioButton8,
                                                                            radioButton9,
                                                                            scrollView,
                                                                            titleText
                                                                    );
                                                                }
                                                                // Each failure path ends in an identical break.
                                                                // Adding a view means adding one more nesting level,
                                                                // with its own missingId assignment before the
                                                                // lookup and its own break.
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // The message ends with the name recorded in missingId, so a layout that drops or renames
        // a view fails here at bind time instead of leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates with no parent and no attaching, so the root's layout_ attributes get no container
     * to produce layout params from.
     */
    @NonNull
    public static DialogTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because it is then used directly
     * for addView.
     */
    @NonNull
    public static DialogTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, which makes it return the layout's own root rather
        // than parent. parent, when given, only supplies the root's layout params. Attaching
        // happens separately below, so bind receives the LinearLayout it casts.
        View root = inflater.inflate(R.layout.dialog_type, parent, false);
        // The root is added as the last child of parent before bind runs its lookups. If bind then
        // throws, the view stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same LinearLayout that bind received, typed narrowly so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
