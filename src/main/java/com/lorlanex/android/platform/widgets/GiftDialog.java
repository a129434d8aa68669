/*
 * Shows one picture in a dialog through a Builder that creates the dialog up front and changes it
 * in place. The constructor is private, so the Builder is the only way to get an instance.
 * setContent sets the picture and its tap action. show displays the dialog and only then adjusts
 * the window, making its background transparent and applying the size.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A pop-up picture of a gift: a tap on it runs the content action and closes the dialog.
 */
public class GiftDialog extends Dialog {

    private GiftDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final GiftDialog dialog;
        private final ImageView imageView;
        private int width;
        private int height;

        public Builder(Context context) {
            dialog = new GiftDialog(context);
            // Must come before setContentView; the picture alone fills the dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            dialog.setContentView(imageView);
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setContent(Drawable drawable, Function0<Unit> onClick) {
            imageView.setImageDrawable(drawable);
            imageView.setOnClickListener(v -> {
                // The action runs before dismiss, so it still sees the dialog open.
                onClick.invoke();
                dialog.dismiss();
            });
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            // One flag drives both settings, so back presses and outside touches are allowed or
            // blocked together.
            dialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        public GiftDialog show() {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Window changes follow show, once the window is set up. The size applies only
                // when both width and height are positive, so a width set without a height is
                // ignored and the window keeps its default layout.
                if (width > 0 && height > 0) {
                    window.setLayout(width, height);
                }
            }
            return dialog;
        }
    }
}
