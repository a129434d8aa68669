package com.lorlanex.android.ai.data.response.message.chat;

/** A message of the system in the assistant's chat. */
public class ChatSystemMessage {
}
