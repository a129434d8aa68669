package com.lorlanex.android.ai.data.response.message;

/** A message of the assistant's chat as its list shows it. */
public class ChatMessage {
}
