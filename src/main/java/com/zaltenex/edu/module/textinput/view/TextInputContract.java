package com.zaltenex.edu.module.textinput.view;

import android.content.Context;

import com.zaltenex.edu.module.textinput.expression.emoji.EmojiIcon;

import java.util.List;

import orientation.DialogOrientation;
import viewstate.ViewStateType;

/** The room's text input: the dialog where a message (or an answer) is typed, and its presenter. */
public interface TextInputContract {

    interface TextInputView {
        void setQuickReplies(List<String> replyList);

        void showInput(ViewStateType viewStateType, String content, boolean inputHelperActive);

        void hidePanel();

        void deleteLastChar();

        void dismiss();

        void setPresenter(TextInputPresenter presenter);

        void destroy();

        void setOrientation(DialogOrientation orientation);

        Context getContext();

        void insertEmoji(EmojiIcon emojiIcon);
    }

    interface TextInputPresenter {
        void attachView(TextInputView view);

        void release();

        /** The room's server time, or -1 while it is unknown. */
        long getServerTime();
    }
}
