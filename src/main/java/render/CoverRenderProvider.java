package render;

import com.lorlanex.android.ai.data.response.message.chat.ConvertAudioRenderV2;

import qh.m_2;

/**
 * Single-method provider that implementers use to return the cover's text-to-audio render.
 */
public interface CoverRenderProvider {
    @m_2
    ConvertAudioRenderV2 getCoverTextToAudioRender();
}
