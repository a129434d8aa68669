/*
 * Supplies the audio render for cover text, which may be null, so callers must check the result.
 */
package render;

import com.lorlanex.android.ai.data.response.message.chat.ConvertAudioRenderV2;

import androidx.annotation.Nullable;

public interface CoverRenderProvider {
    @Nullable
    ConvertAudioRenderV2 getCoverTextToAudioRender();
}
