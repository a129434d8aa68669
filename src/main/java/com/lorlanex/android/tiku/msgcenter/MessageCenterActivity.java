/*
 * Shows the signed-in user's message list and opens its messages. Each onResume fetches the list
 * on an IO thread, and showMessages refills the shared messages list on the main thread for
 * MessageAdapter to read. A tap goes through openMessage, which routes by body type and marks the
 * message read, both in memory and through MyIntentService. All pending requests sit in one
 * CompositeDisposable that onDestroy disposes.
 */
package com.lorlanex.android.tiku.msgcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.msgcenter.HQMessage;
import com.velrono.data.server.msgcenter.MessageListRes;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.service.MyIntentService;
import com.lorlanex.android.tiku.utils.AppRedirecter;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The message center: the user's messages, newest first, unread ones marked. A tap opens the
 * message (its detail page, or the link it carries) and marks it read.
 */
public class MessageCenterActivity extends AppCompatActivity {

    /** All message types. */
    private static final int ALL_TYPES = 0;

    /**
     * Holds every list request so onDestroy can drop them. Once it is disposed, RxJava disposes
     * any later add at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The one list that showMessages fills and the adapter reads. It changes only on the main
     * thread, just before notifyDataSetChanged.
     */
    private final List<HQMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private TextView emptyView;

    /**
     * Opens the screen with no extras. The list itself is loaded in onResume.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        emptyView = findViewById(R.id.message_empty);
        RecyclerView list = findViewById(R.id.message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the list again each time the screen comes
        // back to the front, as well as on first show.
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a running request's callbacks from touching the views of a
        // destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    private void loadMessages() {
        // Asks for every message type through ALL_TYPES. The network call runs on the IO scheduler
        // and the result comes back on the main thread for the view updates.
        disposables.add(DataApiFactory.getInstance().getMsgCenterApi()
                .queryUserMsgList(UserHelper.getUserId(), UserHelper.getAuthorization(), ALL_TYPES, 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMessages, e -> {
                    Logger.e(this, "queryUserMsgList", e);
                    // A failed request is handled as an empty reply, so the user sees the empty
                    // view rather than the previous messages.
                    showMessages(null);
                }));
    }

    private void showMessages(MessageListRes res) {
        // The list is cleared first, so an unsuccessful or null reply leaves it empty instead of
        // keeping the last load.
        messages.clear();
        if (res != null && res.isSuccessful() && res.data != null) {
            messages.addAll(res.data);
        }
        // The empty view shows exactly when nothing was added, for example after a successful
        // reply whose data is an empty list.
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void openMessage(HQMessage message) {
        // Body type 1 is opened by id on its own detail page, and types 2 and 3 pass the body to
        // AppRedirecter as the target. Any other type opens nothing but is still marked read
        // below.
        switch (message.bodyType) {
            case 1:
                MessageDetailActivity.start(this, message.id);
                break;
            case 2:
            case 3:
                AppRedirecter.redirect(this, message.body, null, "消息中心页", "消息详情", null);
                break;
            default:
                break;
        }
        // Only unread messages are marked, so tapping a read message sends no second request. The
        // local flag changes at once, so the dot goes away without waiting for a reload.
        if (!message.isReaded()) {
            message.setReaded();
            MyIntentService.markMessageRead(this, String.valueOf(message.id));
            adapter.notifyDataSetChanged();
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            // The click listener captures this binding's message, so a recycled holder opens the
            // message it now shows.
            HQMessage message = messages.get(position);
            holder.title.setText(message.title);
            // INVISIBLE rather than GONE keeps the dot's space in the row when the message is
            // read.
            holder.unread.setVisibility(message.isReaded() ? View.INVISIBLE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> openMessage(message));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View unread;

        /**
         * Looks up the two views once per inflated row, so each bind only sets values.
         */
        MessageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_title);
            unread = itemView.findViewById(R.id.message_unread);
        }
    }
}
