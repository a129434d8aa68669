/*
 * Resolves the six child views of the lc_list_item_im_message layout: a content text, an appended
 * text and its layout, a picture, an error layout and an image container. bind casts the root to
 * CanvasClipConst and the content view to UrlClickableTextView, so the layout must use both types.
 * bind checks the IDs in a fixed order and throws a NullPointerException naming the first one
 * missing. Both inflate overloads end in bind, so every instance holds a complete set of non-null
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import androidx.viewbinding.ViewBinding;

public final class ImMessageItemBinding3 implements ViewBinding {
    @NonNull
    private final CanvasClipConst root;
    @NonNull
    public final TextView appendContentTv;
    @NonNull
    public final LinearLayout appendLayout;
    /**
     * Declared as UrlClickableTextView, so callers get that class's methods without casting. A
     * plain TextView under this ID fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final UrlClickableTextView contentTv;
    @NonNull
    public final ImageView contentPic;
    @NonNull
    public final LinearLayout errLayout;
    @NonNull
    public final RelativeLayout imageContainer;

    private ImMessageItemBinding3(@NonNull CanvasClipConst rootView, @NonNull TextView appendContentTv,
                                  @NonNull LinearLayout appendLayout, @NonNull UrlClickableTextView contentTv,
                                  @NonNull ImageView contentPic,
                                  @NonNull LinearLayout errLayout, @NonNull RelativeLayout imageContainer) {
        this.root = rootView;
        this.appendContentTv = appendContentTv;
        this.appendLayout = appendLayout;
        this.contentTv = contentTv;
        this.contentPic = contentPic;
        this.errLayout = errLayout;
        this.imageContainer = imageContainer;
    }

    @NonNull
    @Override
    public CanvasClipConst getRoot() {
        return this.root;
    }

    @NonNull
    public static ImMessageItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created without parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImMessageItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attaching after inflation keeps the returned view the item root for bind. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.lc_list_item_im_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImMessageItemBinding3 bind(@NonNull View rootView) {
        // Assigned by whichever branch meets a null lookup, then read only by the throw at the
        // end.
        String missingId;

        // lcListItemImAppendMessageContent
        TextView appendContentTv = rootView.findViewById(R.id.lcListItemImAppendMessageContent);
        if (appendContentTv == null) {
            missingId = "lcListItemImAppendMessageContent";
        } else {
            // lcListItemImAppendMessageView
            LinearLayout appendLayout = rootView.findViewById(R.id.lcListItemImAppendMessageView);
            if (appendLayout == null) {
                missingId = "lcListItemImAppendMessageView";
            } else {
                // lcListItemImMessageContent
                UrlClickableTextView contentTv = rootView.findViewById(R.id.lcListItemImMessageContent);
                if (contentTv == null) {
                    missingId = "lcListItemImMessageContent";
                } else {
                    // lcListItemImMessageContentPic
                    ImageView contentPic = rootView.findViewById(R.id.lcListItemImMessageContentPic);
                    if (contentPic == null) {
                        missingId = "lcListItemImMessageContentPic";
                    } else {
                        // lcListItemImMessageErr
                        LinearLayout errLayout = rootView.findViewById(R.id.lcListItemImMessageErr);
                        if (errLayout == null) {
                            missingId = "lcListItemImMessageErr";
                        } else {
                            // lcListItemImMessageImageContainer
                            RelativeLayout imageContainer =
                                    rootView.findViewById(R.id.lcListItemImMessageImageContainer);
                            if (imageContainer != null) {
                                // Reached only after all six lookups succeed; the cast fails with
                                // ClassCastException unless the root is a CanvasClipConst.
                                return new ImMessageItemBinding3((CanvasClipConst) rootView,
                                        appendContentTv, appendLayout, contentTv,
                                        contentPic, errLayout, imageContainer
                                );
                            } else {
                                missingId = "lcListItemImMessageImageContainer";
                            }
                        }
                    }
                }
            }
        }
        // Example: if lcListItemImMessageErr is absent, four lookups succeed before the fifth
        // fails. The image container is never searched, and the message names
        // lcListItemImMessageErr.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
