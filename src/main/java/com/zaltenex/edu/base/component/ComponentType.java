package com.zaltenex.edu.base.component;

/**
 * The kinds of component a live room holds, one of each at a time.
 */
public enum ComponentType {
    Conversation, Signal, CommentInfo
}
