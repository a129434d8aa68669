package com.lorlanex.android.tiku.newgift;

import android.app.Dialog;
import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The new-user gift dialog that plays the gift's animation (a Lottie JSON file downloaded before).
 * A tap opens the gift; an animation that can't be read is reported, so the picture dialog shows
 * instead.
 */
public class MyCourseContract extends Dialog {

    /** Told when the gift is tapped or when the animation can't be loaded. */
    public interface LiveSaleContract {
        void onGiftDialogShown(Dialog dialog);

        void onLoadFailed();
    }

    private final String path;
    private LiveSaleContract listener;

    public MyCourseContract(Context context, String path) {
        super(context);
        this.path = path;
    }

    public void setListener(LiveSaleContract listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        LottieAnimationView view = new LottieAnimationView(getContext());
        try (FileInputStream in = new FileInputStream(path)) {
            view.setComposition(LottieCompositionFactory.fromJsonInputStreamSync(in, path).getValue());
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGiftDialogShown(this);
            }
            dismiss();
        });
        setContentView(view);
        super.show();
        view.playAnimation();
    }
}
