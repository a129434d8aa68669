/*
 * Inflates the whiteboard_toolbar layout, or wraps an existing tree built from it, and resolves 22
 * child views under a LinearLayout root. Of these, 17 are Buttons and five are LinearLayout
 * containers, held in public final fields. Both inflate overloads funnel into bind, which looks up
 * every ID, stops at the first absent one with a NullPointerException naming it, and otherwise
 * builds the instance in one positional constructor call. A returned binding therefore never has a
 * null field, and callers can attach listeners straight to the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaltenex.edu.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class WhiteboardToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button brushButton;

    @NonNull
    public final Button ellipseButton;

    @NonNull
    public final Button eraseButton;

    @NonNull
    public final LinearLayout paintingExtLayout;

    @NonNull
    public final Button paintingButton;

    @NonNull
    public final Button rectangleButton;

    @NonNull
    public final Button redoButton;

    @NonNull
    public final Button textButton;

    /**
     * Bound to the view with ID chatToolsPanel; the field name and the ID differ, so searching the
     * layout by field name will not find it.
     */
    @NonNull
    public final LinearLayout toolPanel;

    @NonNull
    public final LinearLayout tools1Layout;

    @NonNull
    public final LinearLayout tools2Layout;

    @NonNull
    public final Button undoButton;

    @NonNull
    public final LinearLayout pageExtLayout;

    /**
     * Each page button and its counterpart ending in 2 come from separate IDs, so they are
     * distinct views and both must exist in the layout.
     */
    @NonNull
    public final Button pageBlankButton;

    @NonNull
    public final Button pageBlankButton2;

    @NonNull
    public final Button pageCameraButton;

    @NonNull
    public final Button pageCameraButton2;

    @NonNull
    public final Button pageGalleryButton;

    @NonNull
    public final Button pageGalleryButton2;

    @NonNull
    public final Button pageMoreButton;

    @NonNull
    public final Button pageThumbButton;

    @NonNull
    public final Button pageThumbButton2;

    /**
     * Takes 23 positional arguments, 17 of them Buttons. Swapping any two Button arguments at the
     * call site compiles but binds fields to the wrong views. The parameter order here follows
     * neither the field declarations nor the lookup order in bind, so both sides must be kept
     * aligned by hand.
     */
    private WhiteboardToolbarBinding(@NonNull LinearLayout rootView, @NonNull Button brushButton,
            @NonNull Button ellipseButton, @NonNull Button eraseButton,
            @NonNull LinearLayout paintingExtLayout, @NonNull Button paintingButton,
            @NonNull Button rectangleButton, @NonNull Button redoButton,
            @NonNull Button textButton, @NonNull LinearLayout toolPanel,
            @NonNull LinearLayout tools1Layout, @NonNull LinearLayout tools2Layout,
            @NonNull Button undoButton, @NonNull LinearLayout pageExtLayout,
            @NonNull Button pageBlankButton, @NonNull Button pageBlankButton2,
            @NonNull Button pageCameraButton, @NonNull Button pageCameraButton2,
            @NonNull Button pageGalleryButton, @NonNull Button pageGalleryButton2,
            @NonNull Button pageMoreButton, @NonNull Button pageThumbButton,
            @NonNull Button pageThumbButton2) {
        this.rootView = rootView;
        this.brushButton = brushButton;
        this.ellipseButton = ellipseButton;
        this.eraseButton = eraseButton;
        this.paintingExtLayout = paintingExtLayout;
        this.paintingButton = paintingButton;
        this.rectangleButton = rectangleButton;
        this.redoButton = redoButton;
        this.textButton = textButton;
        this.toolPanel = toolPanel;
        this.tools1Layout = tools1Layout;
        this.tools2Layout = tools2Layout;
        this.undoButton = undoButton;
        this.pageExtLayout = pageExtLayout;
        this.pageBlankButton = pageBlankButton;
        this.pageBlankButton2 = pageBlankButton2;
        this.pageCameraButton = pageCameraButton;
        this.pageCameraButton2 = pageCameraButton2;
        this.pageGalleryButton = pageGalleryButton;
        this.pageGalleryButton2 = pageGalleryButton2;
        this.pageMoreButton = pageMoreButton;
        this.pageThumbButton = pageThumbButton;
        this.pageThumbButton2 = pageThumbButton2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhiteboardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhiteboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater still returns the LinearLayout root that bind
        // casts, while the parent, if given, provides layout params. With attachToParent true, a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.whiteboard_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhiteboardToolbarBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn and reports the first missing one by its ID name.
        String missingId;
        missingId: {
            // Lookups run in alphabetical order of ID name. Each call searches rootView and its
            // whole subtree again, so 22 separate tree walks happen before construction. Only the
            // first missing ID is ever reported, even if several are absent.
            missingId = "chatToolsPanel";
            LinearLayout toolPanel = rootView.findViewById(R.id.chatToolsPanel);
            if (toolPanel == null) {
                break missingId;
            }

            missingId = "lcWbcBtnBrush";
            Button brushButton = rootView.findViewById(R.id.lcWbcBtnBrush);
            if (brushButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnEllipse";
            Button ellipseButton = rootView.findViewById(R.id.lcWbcBtnEllipse);
            if (ellipseButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnErase";
            Button eraseButton = rootView.findViewById(R.id.lcWbcBtnErase);
            if (eraseButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnPageBlank";
            Button pageBlankButton = rootView.findViewById(R.id.lcWbcBtnPageBlank);
            if (pageBlankButton == null) {
                break missingId;
            }

            // The plain and 2 variants are checked back to back. If lcWbcBtnPageBlank exists but
            // lcWbcBtnPageBlank2 does not, the message names lcWbcBtnPageBlank2.
            missingId = "lcWbcBtnPageBlank2";
            Button pageBlankButton2 = rootView.findViewById(R.id.lcWbcBtnPageBlank2);
            if (pageBlankButton2 == null) {
                break missingId;
            }

            missingId = "lcWbcBtnPageCamera";
            Button pageCameraButton = rootView.findViewById(R.id.lcWbcBtnPageCamera);
            if (pageCameraButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnPageCamera2";
            Button pageCameraButton2 = rootView.findViewById(R.id.lcWbcBtnPageCamera2);
            if (pageCameraButton2 == null) {
                break missingId;
            }

            missingId = "lcWbcBtnPageGallery";
            Button pageGalleryButton = rootView.findViewById(R.id.lcWbcBtnPageGallery);
            if (pageGalleryButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnPageGallery2";
            Button pageGalleryButton2 = rootView.findViewById(R.id.lcWbcBtnPageGallery2);
            if (pageGalleryButton2 == null) {
                break missingId;
            }

            missingId = "lcWbcBtnPageMore";
            Button pageMoreButton = rootView.findViewById(R.id.lcWbcBtnPageMore);
            if (pageMoreButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnPageThumb";
            Button pageThumbButton = rootView.findViewById(R.id.lcWbcBtnPageThumb);
            if (pageThumbButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnPageThumb2";
            Button pageThumbButton2 = rootView.findViewById(R.id.lcWbcBtnPageThumb2);
            if (pageThumbButton2 == null) {
                break missingId;
            }

            // lcWbcBtnPainting sorts after all the lcWbcBtnPage IDs. A layout missing both
            // lcWbcBtnPageMore and lcWbcBtnPainting therefore reports lcWbcBtnPageMore.
            missingId = "lcWbcBtnPainting";
            Button paintingButton = rootView.findViewById(R.id.lcWbcBtnPainting);
            if (paintingButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnRectangle";
            Button rectangleButton = rootView.findViewById(R.id.lcWbcBtnRectangle);
            if (rectangleButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnRedo";
            Button redoButton = rootView.findViewById(R.id.lcWbcBtnRedo);
            if (redoButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnText";
            Button textButton = rootView.findViewById(R.id.lcWbcBtnText);
            if (textButton == null) {
                break missingId;
            }

            missingId = "lcWbcBtnUndo";
            Button undoButton = rootView.findViewById(R.id.lcWbcBtnUndo);
            if (undoButton == null) {
                break missingId;
            }

            // The four containers under lcWbcPageExt, lcWbcPaintingExt, lcWbcTools1 and
            // lcWbcTools2 sort after every button. One of them is reported missing only when all
            // 17 buttons were found.
            missingId = "lcWbcPageExt";
            LinearLayout pageExtLayout = rootView.findViewById(R.id.lcWbcPageExt);
            if (pageExtLayout == null) {
                break missingId;
            }

            missingId = "lcWbcPaintingExt";
            LinearLayout paintingExtLayout = rootView.findViewById(R.id.lcWbcPaintingExt);
            if (paintingExtLayout == null) {
                break missingId;
            }

            missingId = "lcWbcTools1";
            // Casts to LinearLayout on assignment, so lcWbcTools1 declared as another container
            // type throws ClassCastException here, not the missing-view message.
            LinearLayout tools1Layout = rootView.findViewById(R.id.lcWbcTools1);
            if (tools1Layout == null) {
                break missingId;
            }

            missingId = "lcWbcTools2";
            LinearLayout tools2Layout = rootView.findViewById(R.id.lcWbcTools2);
            if (tools2Layout == null) {
                break missingId;
            }

            // The argument order mirrors the constructor's parameter list, not the lookup order
            // above. paintingExtLayout sits fifth here but was resolved near the end, so
            // reordering either list needs the other checked.
            return new WhiteboardToolbarBinding((LinearLayout) rootView, brushButton, ellipseButton,
                    eraseButton, paintingExtLayout, paintingButton, rectangleButton, redoButton,
                    textButton, toolPanel, tools1Layout, tools2Layout, undoButton, pageExtLayout,
                    pageBlankButton, pageBlankButton2, pageCameraButton, pageCameraButton2,
                    pageGalleryButton, pageGalleryButton2, pageMoreButton, pageThumbButton,
                    pageThumbButton2);
        }
        // For example, a layout without lcWbcBtnUndo but with all earlier IDs yields "Missing
        // required view with ID: lcWbcBtnUndo".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
