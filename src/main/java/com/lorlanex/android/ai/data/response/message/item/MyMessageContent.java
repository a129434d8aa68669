package com.lorlanex.android.ai.data.response.message.item;

/** A message that the user sends: its text, and the recording it was spoken as. */
public class MyMessageContent {
    private String data;
    private String audioFilePath;
    private boolean loading = true;

    public MyMessageContent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void createAudioInfo(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void removeLoading() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }
}
