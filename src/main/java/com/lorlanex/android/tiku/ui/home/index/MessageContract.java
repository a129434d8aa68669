/*
 * Adds messages to the course contract: the view gains showMessages and the presenter gains click
 * handling by id and deeplink, its type bound letting it call showMessages without a cast.
 */
package com.lorlanex.android.tiku.ui.home.index;

import com.velrono.data.server.msgcenter.HQMessage;
import com.lorlanex.android.tiku.ui.home.course.CourseContract;

import java.util.List;

import androidx.annotation.NonNull;

public interface MessageContract {

    interface MessageView extends CourseContract.CourseView {
        void showMessages(@NonNull List<? extends HQMessage> messages);
    }

    interface MessagePresenter<V extends MessageView> extends CourseContract.CoursePresenter<V> {
        void onMessageClicked(long messageId, @NonNull String deeplink);
    }
}
