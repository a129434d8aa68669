/*
 * Holds one outgoing user message: its text, an optional quote, an optional recorded voice file
 * and a loading flag.
 */
package com.lorlanex.android.ai.data.response.message.item;

import com.lorlanex.android.ai.data.AudioInfo;

import java.util.UUID;

/** A message that the user sends: its text, the quote it asks about, and the recording it was spoken as. */
public class MyMessageContent {
    /**
     * A fresh random id for each instance; getMsgId and getItemMsgId both return it.
     */
    private final String msgId = UUID.randomUUID().toString();
    private String data;
    private String quoteContent;
    private AudioInfo audioInfo;
    /**
     * True from creation, so a new message shows as loading until removeLoading runs.
     */
    private boolean loading = true;

    public MyMessageContent(String data) {
        this.data = data;
    }

    public MyMessageContent(String data, String quoteContent) {
        this.data = data;
        this.quoteContent = quoteContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getItemMsgId() {
        return msgId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    /**
     * The recording gets only a local path; its server tag stays null.
     */
    public void createAudioInfo(String audioFilePath) {
        this.audioInfo = new AudioInfo(null, audioFilePath);
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    /**
     * Null when no recording was attached.
     */
    public String getAudioFilePath() {
        return audioInfo == null ? null : audioInfo.getAudioFileLocalPath();
    }

    public void addLoading() {
        loading = true;
    }

    public void removeLoading() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }
}
