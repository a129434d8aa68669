package com.lorlanex.android.ai.data.response.message.chat;

/** How a message's text is read aloud (its text-to-audio render). */
public class ConvertAudioRenderV2 {
}
