/*
 * Holds the single wave view of a recording row, found by id in an already inflated root when bind
 * wraps that root.
 */
package com.lorlanex.android.socialcircle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorlanex.android.socialcircle.R;
import com.lorlanex.android.socialcircle.post.widget.AudioWaveBarView;

/** Binding of social_circle_post_list_record_audio_item: a recording's wave. */
public class SocialCirclePostListRecordAudioItemBinding extends ViewDataBinding {

    public final AudioWaveBarView waveView;

    protected SocialCirclePostListRecordAudioItemBinding(View root) {
        super(null, root, 0);
        // Null if the root's layout has no wave_view id.
        waveView = root.findViewById(R.id.wave_view);
    }

    public static SocialCirclePostListRecordAudioItemBinding bind(View root) {
        return new SocialCirclePostListRecordAudioItemBinding(root);
    }
}
