/*
 * Turns a list of ChatItem objects into chat rows inside a RecyclerView. getItemViewType maps each
 * item to a numeric row type, onCreateViewHolder inflates the layout and holder for that type, and
 * bindViewHolder picks a bind method by holder class. Each bind method builds a
 * SpannableStringBuilder from three parts: an optional badge TagSpan on a leading space, the
 * masked and dimmed sender name, then any content text. Send-state views are switched at the end
 * of the bind. Fields and listeners that are read but not declared here (currentUserId,
 * currentUserName, jsonParser, the click listeners) come from BaseMessageListAdapter, and every
 * row in the list shares them.
 */
package com.zaltenex.edu.component.message.widget;

import app.ui.binding.ImMessageContentBinding;
import app.ui.binding.ImMessageItemBinding3;
import app.ui.binding.ImMessageItemBinding4;
import app.ui.binding.ListItemBinding;

import android.graphics.Color;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.ChatItem;
import chat.ChatRole;
import chat.SendState;

import com.zaltenex.edu.ImageLoader;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppConstants;
import com.zaltenex.edu.module.brushquestion.BrushQuestionInfoCache;
import com.zaltenex.edu.module.discuss.widget.TagSpan;
import com.zaltenex.edu.module.textinput.expression.emoji.EmojiParser;
import com.zaltenex.edu.module.textinput.expression.sticker.StickerManager;
import com.zaltenex.edu.component.chat.model.ChatTextFormatter;
import com.zaltenex.ghost.utils.DimenUtils;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.ghost.utils.ViewSizeUtils;
import com.zaltenex.im.content.AddInfo;
import com.zaltenex.im.content.ContentType;
import com.zaltenex.im.content.ImageContent;
import com.zaltenex.im.content.TextContent;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The row type codes 100, 200, 300, 400 and 600 tie getItemViewType to onCreateViewHolder. If a
 * code is changed in only one of them, that row falls through to the base adapter's holder and
 * bind.
 */
public class MessageListAdapter extends BaseMessageListAdapter {

    public MessageListAdapter(boolean hasAvatar, boolean hasTimeLine) {
        super(hasAvatar, hasTimeLine);
    }

    public MessageListAdapter(boolean hasAvatar, boolean hasTimeLine, boolean showTime) {
        super(hasAvatar, hasTimeLine, showTime);
    }

    /**
     * Binds ImMessageItemBinding4 once, when the holder is created, so rebinding a recycled row
     * reuses the same view references.
     */
    private static class StickerViewHolder extends RecyclerView.ViewHolder {
        ImMessageItemBinding4 binding;
        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ImMessageItemBinding4.bind(itemView);
        }
    }

    private static class TextViewHolder extends RecyclerView.ViewHolder {
        ListItemBinding binding;
        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ListItemBinding.bind(itemView);
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the thumbnail URI last requested for this holder. Rebinding with the same URI,
         * compared ignoring case, skips a new load. The value stays on the holder when it is
         * recycled onto another message.
         */
        protected String loadedThumbnailUri;
        ImMessageItemBinding3 binding;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ImMessageItemBinding3.bind(itemView);
        }
    }

    private static class SendingImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the source URI last requested for this holder. It is used the same way as
         * loadedThumbnailUri, so a row that rebinds during upload progress does not reload its
         * picture.
         */
        protected String loadedSourceUri;
        ImMessageContentBinding binding;

        public SendingImageViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ImMessageContentBinding.bind(itemView);
        }
    }

    /**
     * Caps the width at a third of AppConstants.screenWidth and keeps the aspect ratio. With a
     * 1080 screen the cap is 360, so a 720x480 image gets scale 0.5 and becomes 360x240.
     */
    private Point computeImageSize(int width, int height) {
        Point size = new Point();
        float picMaxWidth = AppConstants.screenWidth / 3.0f;
        // A missing width or height gives a square of the cap size, for example 360x360.
        if (width == 0 || height == 0) {
            size.x = (int) picMaxWidth;
            size.y = (int) picMaxWidth;
        } else if (width > picMaxWidth) {
            float scale = picMaxWidth / width;
            size.x = (int) picMaxWidth;
            size.y = (int) (height * scale);
        } else {
            size.x = width;
            size.y = height;
        }
        return size;
    }

    private void bindTextMessage(TextViewHolder holder, int position, final ChatItem chatItem) {
        // Stores the holder as the row's tag so that listeners shared by all rows can get back to
        // the holder from the clicked view.
        holder.itemView.setTag(holder);
        String sendName = "";
        boolean singleShareRoom = false;
        // For the current user's own message, singleShareRoom is set to true. That later stops the
        // share-room wording from being used on the user's own share notices.
        if (chatItem.getFromId() == this.currentUserId) {
            sendName = this.currentUserName;
            singleShareRoom = true;
        } else {
            // Refreshes the sender info before the nickname is read from the item.
            chatItem.getSenderInfo().refresh();
            sendName = chatItem.getNickName().toString();
        }
        sendName = maskUserName(sendName);
        final String tag = getBadgeText(chatItem);
        // Hides the quote area first so that a recycled row does not keep the quote from the
        // message it showed before.
        holder.binding.appendView.setVisibility(View.GONE);
        boolean isShareRoom = false;
        TextContent content = (TextContent) chatItem.getContent();
        // AddInfo is parsed from InfoVal1 only when both the info key and the value are non-empty.
        if (!TextUtils.isEmpty(content.getInfoKey()) && !TextUtils.isEmpty(content.getInfoVal1())) {
            AddInfo appendInfo = this.jsonParser.fromJson(content.getInfoVal1(), AddInfo.class);
            // Quote replies are shown only on other users' messages. The quoted author's prefix is
            // dimmed with half-alpha white (0x80FFFFFF). For example, FNickname "ab_12345" gives
            // the prefix "@ab_1***5：", followed by the quoted Msg.
            if (this.currentUserId != chatItem.getFromId()
                    && content.getInfoKey().equals("msgaddinfo_quotereply")
                    && appendInfo != null) {
                holder.binding.appendView.setVisibility(View.VISIBLE);
                String appendStr = "@" + maskUserName(appendInfo.FNickname) + "：";
                SpannableStringBuilder ssb = new SpannableStringBuilder(appendStr + appendInfo.Msg);
                ssb.setSpan(new ForegroundColorSpan(0x80FFFFFF), 0, appendStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.binding.appendContentText.setText(ssb);
                holder.binding.appendContentText.setOnClickListener(this.quoteClickListener);
            } else if (content.getInfoKey().equals("msgaddinfo_notify")
                    && appendInfo != null
                    && appendInfo.NotifyType.endsWith("share_room_notify")) {
                isShareRoom = true;
            }
        }
        holder.itemView.setOnLongClickListener(this.longClickListener);
        // When the item has no tag, the content text is run through ChatTextFormatter and stored
        // as the display text. If the formatter throws, the raw text is stored instead.
        if (TextUtils.isEmpty(chatItem.getTag())) {
            CharSequence text = content.getText();
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            try {
                text = ChatTextFormatter.getInstance().format(holder.itemView.getContext(), ssb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            chatItem.setDisplayText(text);
        }
        TagSpan tagSpan = null;
        if (!TextUtils.isEmpty(tag)) {
            // The badge is drawn as a TagSpan with the badge text from getBadgeText, 10dp
            // corner-size and 8dp text-size arguments, and 6dp by 4dp padding. The same settings
            // are repeated in every bind method.
            tagSpan = new TagSpan(holder.itemView.getContext(), tag,
                    Color.parseColor("#48ffffff"), DimenUtils.dip2px(holder.itemView.getContext(), 10),
                    Color.parseColor("#FFFFFF"), DensityUtils.dp2px(8),
                    0);
            tagSpan.setPadding(DimenUtils.dip2px(holder.itemView.getContext(), 6), DimenUtils.dip2px(holder.itemView.getContext(), 4), DimenUtils.dip2px(holder.itemView.getContext(), 6), DimenUtils.dip2px(holder.itemView.getContext(), 4));
            tagSpan.setMargin(DimenUtils.dip2px(holder.itemView.getContext(), 2));
        }


        CharSequence message = "";
        String actionText = "";
        // A share notice from another user replaces the message with a fixed phrase plus an action
        // label. A name longer than 7 characters is cut to its first 4 plus "***", so "abcdefghij"
        // becomes "abcd***". This branch adds no colon after the name.
        if (isShareRoom && !singleShareRoom) {
            message = "分享了直播间";
            actionText = "我也分享";
            if (!TextUtils.isEmpty(sendName) && sendName.length() > 7) {
                sendName = sendName.substring(0, 4) + "***";
            }
        } else {
            // Other messages take their body from the item's tag and end the name with a
            // full-width colon.
            message = chatItem.getTag();
            sendName = sendName + "：";
        }
        int nameStartIndex = 0;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A single space carries the badge span, which moves the name to start at index 1 instead
        // of 0.
        if (tagSpan != null) {
            nameStartIndex = 1;
            ssb.append(" ");
            ssb.setSpan(tagSpan, 0, nameStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append(sendName + message + actionText);
        if (!TextUtils.isEmpty(sendName)) {
            // The dim name color covers only the name. With a badge and the name "ab_1***5：" (9
            // characters), the span runs from 1 to 10.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#88FFFFFF")), nameStartIndex, nameStartIndex + sendName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(actionText)) {
            // The action label is the last part appended, so its range is the final
            // actionText.length() characters. For a 4-character label in a 20-character builder,
            // that range is 16 to 20. A RoundTagSpan and a ClickableSpan are laid over the same
            // range.
            RoundTagSpan actionSpan = new RoundTagSpan(holder.itemView.getContext(), R.color.message_share_action_bg, actionText,
                    DimenUtils.dip2px(holder.itemView.getContext(), 15), R.color.message_share_action_text, DimenUtils.dip2px(holder.itemView.getContext(), 3));
            actionSpan.setMargin(DimenUtils.dip2px(holder.itemView.getContext(), 3));
            actionSpan.setHorizontalPadding(DimenUtils.dip2px(holder.itemView.getContext(), 10));
            actionSpan.setTextSize(DimenUtils.dip2px(holder.itemView.getContext(), 9));
            ssb.setSpan(actionSpan, ssb.length() - actionText.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Taps on the label are forwarded to spanClickListener only when one has been
                    // set. Otherwise the tap is ignored.
                    if (spanClickListener != null) {
                        spanClickListener.onClick(widget);
                    }
                }
            }, ssb.length() - actionText.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
            holder.binding.messageContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Emoji parsing runs on the finished builder, after all spans have been placed.
        holder.binding.messageContent.setData(EmojiParser.parse(ssb));
        SendState state = chatItem.getSendState();
        // SENDING shows the status area with the spinner, SEND_FAIL shows it with the error icon,
        // and any other state hides the whole status area.
        if (state == SendState.SENDING) {
            holder.binding.messageStatus.setVisibility(View.VISIBLE);
            holder.binding.messageError.setVisibility(View.GONE);
            holder.binding.messageLoading.setVisibility(View.VISIBLE);
        } else if (state == SendState.SEND_FAIL) {
            holder.binding.messageStatus.setVisibility(View.VISIBLE);
            holder.binding.messageError.setVisibility(View.VISIBLE);
            holder.binding.messageLoading.setVisibility(View.GONE);
        } else {
            holder.binding.messageStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same badge and name line as text rows, then shows the sticker image from
     * StickerManager in gifView. Unlike text and image rows, it does not refresh the sender info
     * before reading the nickname.
     */
    private void bindStickerMessage(StickerViewHolder holder, int position, final ChatItem chatItem) {
        holder.itemView.setTag(holder);
        String sendName = "";
        if (chatItem.getFromId() == this.currentUserId) {
            sendName = this.currentUserName;
        } else {
            sendName = chatItem.getNickName().toString();
        }
        sendName = maskUserName(sendName);
        final String tag = getBadgeText(chatItem);
        holder.itemView.setOnLongClickListener(this.longClickListener);
        TagSpan tagSpan = null;
        if (!TextUtils.isEmpty(tag)) {
            tagSpan = new TagSpan(holder.itemView.getContext(), tag,
                    Color.parseColor("#48ffffff"), DimenUtils.dip2px(holder.itemView.getContext(), 10),
                    Color.parseColor("#FFFFFF"), DensityUtils.dp2px(8),
                    0);
            tagSpan.setPadding(DimenUtils.dip2px(holder.itemView.getContext(), 6), DimenUtils.dip2px(holder.itemView.getContext(), 4), DimenUtils.dip2px(holder.itemView.getContext(), 6), DimenUtils.dip2px(holder.itemView.getContext(), 4));
            tagSpan.setMargin(DimenUtils.dip2px(holder.itemView.getContext(), 2));
        }


        int nameStartIndex = 0;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (tagSpan != null) {
            nameStartIndex = 1;
            ssb.append(" ");
            ssb.setSpan(tagSpan, 0, nameStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The colon is always appended here, so the name's color span below is always applied.
        sendName = sendName + "：";
        ssb.append(sendName);
        if (!TextUtils.isEmpty(sendName)) {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#88FFFFFF")), nameStartIndex, nameStartIndex + sendName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.binding.contentText.setData(ssb);
        // resId stays 0 when the item has a tag or when the sticker lookup throws. It is passed to
        // loadResource either way.
        int resId = 0;
        if (TextUtils.isEmpty(chatItem.getTag())) {
            final TextContent content = (TextContent) chatItem.getContent();
            try {
                resId = StickerManager.getInstance()
                        .getStickerId(content.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
        // supportGif is set so that animated stickers play.
        options.supportGif = true;
        ImageLoader.getInstance().loadResource(holder.itemView.getContext(), resId, holder.binding.gifView, options);
        SendState state = chatItem.getSendState();
        if (state == SendState.SENDING) {
            holder.binding.statusLayout.setVisibility(View.VISIBLE);
            holder.binding.errorIcon.setVisibility(View.GONE);
            holder.binding.loadingBar.setVisibility(View.VISIBLE);
        } else if (state == SendState.SEND_FAIL) {
            holder.binding.statusLayout.setVisibility(View.VISIBLE);
            holder.binding.errorIcon.setVisibility(View.VISIBLE);
            holder.binding.loadingBar.setVisibility(View.GONE);
        } else {
            holder.binding.statusLayout.setVisibility(View.GONE);
        }
    }

    // Masks generated account names such as "ab_1234567" to "ab_123***567"
    public static String maskUserName(String sName) {
        // Only whole-string matches are masked: two lowercase letters, an underscore, then at
        // least 3 digits. Digit runs of 6 or fewer keep their first and last digit, so "ab_12345"
        // becomes "ab_1***5". Any other name, and null or empty input, is returned unchanged.
        if (TextUtils.isEmpty(sName)) return sName;
        Pattern pattern = Pattern.compile("[a-z]{2}_[0-9]{3,}");
        Matcher matcher = pattern.matcher(sName);
        if (matcher.matches()) {
            // Dropping the first 3 characters (the two letters and the underscore) leaves only the
            // digit run, which the pattern guarantees has at least 3 characters.
            String str = sName.substring(3);
            if (str.length() > 6) {
                String startStr = str.substring(0, 3);
                String endStr = str.substring(str.length() - 3);
                sName = sName.substring(0, 3) + startStr + "***" + endStr;
            } else {
                String startStr = str.substring(0, 1);
                String endStr = str.substring(str.length() - 1);
                sName = sName.substring(0, 3) + startStr + "***" + endStr;
            }
        }
        return sName;
    }

    @Override
    protected void bindSystemMessage(MessageViewHolders.SystemViewHolder holder, int position, ChatItem chatItem) {
        // A revoked message shows the revoker's name plus the revoke phrase. When the revoker name
        // is blank, only the item's nickname is shown.
        if (chatItem.isRevoked()) {
            CharSequence revokerName;
            if (StringUtils2.isBlank(chatItem.getRevokerName())) {
                revokerName = chatItem.getNickName();
            } else {
                revokerName = chatItem.getRevokerName() + "撤回了一条消息";
            }
            holder.messageText.setText(revokerName);
        } else {
            holder.messageText.setText(chatItem.getSystemText());
        }
        // The text is white while BrushQuestionInfoCache reports brushing, and uses the
        // message_system_text color otherwise.
        if (BrushQuestionInfoCache.getInstance().isBrushing()) {
            holder.messageText.setTextColor(Color.WHITE);
        } else {
            holder.messageText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.message_system_text));
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, ChatItem item) {
        // Dispatch is by holder class, not by view type. Any holder not listed here, including the
        // one created for type 500, is bound by the base adapter.
        if (holder instanceof ImageViewHolder) {
            this.bindImageMessage((ImageViewHolder) holder, position, item);
        } else if (holder instanceof SendingImageViewHolder) {
            this.bindSendingImageMessage((SendingImageViewHolder) holder, position, item);
        } else if (holder instanceof MessageViewHolders.SystemViewHolder) {
            this.bindSystemMessage((MessageViewHolders.SystemViewHolder) holder, position, item);
        } else if (holder instanceof TextViewHolder) {
            this.bindTextMessage((TextViewHolder) holder, position, item);
        } else if (holder instanceof StickerViewHolder) {
            this.bindStickerMessage((StickerViewHolder) holder, position, item);
        } else {
            super.bindViewHolder(holder, position, item);
        }
    }

    /**
     * Binds type 400 rows, which are images from other users whose source URI starts with "http".
     * It adds a quote header, the badge and name line, and a thumbnail sized by computeImageSize.
     */
    protected void bindImageMessage(ImageViewHolder holder, final int position, final ChatItem chatItem) {
        holder.itemView.setTag(holder);
        holder.itemView.setOnLongClickListener(this.longClickListener);
        String sendName;
        if (chatItem.getFromId() == this.currentUserId) {
            sendName = this.currentUserName;
        } else {
            chatItem.getSenderInfo().refresh();
            sendName = chatItem.getNickName().toString();
        }
        sendName = maskUserName(sendName);
        final String tag = getBadgeText(chatItem);
        // Hides the quote area first so that a recycled row does not keep an old quote. Only quote
        // replies from other users show it again.
        holder.binding.appendLayout.setVisibility(View.GONE);
        ImageContent content = (ImageContent) chatItem.getContent();
        if (!TextUtils.isEmpty(content.getInfoKey()) && !TextUtils.isEmpty(content.getInfoVal1())) {
            AddInfo appendInfo = this.jsonParser.fromJson(content.getInfoVal1(), AddInfo.class);
            if (this.currentUserId != chatItem.getFromId()
                    && content.getInfoKey().equals("msgaddinfo_quotereply")
                    && appendInfo != null) {
                holder.binding.appendLayout.setVisibility(View.VISIBLE);
                String appendStr = "@" + maskUserName(appendInfo.FNickname) + "：";
                SpannableStringBuilder ssb = new SpannableStringBuilder(appendStr + appendInfo.Msg);
                ssb.setSpan(new ForegroundColorSpan(0x80FFFFFF), 0, appendStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.binding.appendContentTv.setText(ssb);
                holder.binding.appendContentTv.setOnClickListener(this.quoteClickListener);
            }
        }
        sendName = sendName + "：";
        TagSpan tagSpan = null;
        if (!TextUtils.isEmpty(tag)) {
            tagSpan = new TagSpan(holder.itemView.getContext(), tag,
                    Color.parseColor("#48ffffff"), DimenUtils.dip2px(holder.itemView.getContext(), 10),
                    Color.parseColor("#FFFFFF"), DensityUtils.dp2px(8),
                    0);
            tagSpan.setPadding(DimenUtils.dip2px(holder.itemView.getContext(), 6), DimenUtils.dip2px(holder.itemView.getContext(), 4), DimenUtils.dip2px(holder.itemView.getContext(), 6), DimenUtils.dip2px(holder.itemView.getContext(), 4));
            tagSpan.setMargin(DimenUtils.dip2px(holder.itemView.getContext(), 2));
        }


        int nameStartIndex = 0;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (tagSpan != null) {
            nameStartIndex = 1;
            ssb.append(" ");
            ssb.setSpan(tagSpan, 0, nameStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append(sendName);
        if (!TextUtils.isEmpty(sendName)) {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#88FFFFFF")), nameStartIndex, nameStartIndex + sendName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.binding.contentTv.setData(ssb);


        final ImageContent mediaContent = (ImageContent) chatItem.getContent();
        Point size = this.computeImageSize(mediaContent.getWidth(), mediaContent.getHeight());
        // The container and the picture get the same computed size, so the picture fills its
        // frame.
        ViewSizeUtils.setSize(holder.binding.imageContainer, size.x, size.y);
        ViewSizeUtils.setSize(holder.binding.contentPic, size.x, size.y);
        holder.binding.errLayout.setClickable(true);
        // errLayout carries the adapter position as its plain tag for imageClickListener.
        // contentPic stores the position under the R.id.message_position key, where
        // contentClickListener can read it.
        holder.binding.errLayout.setTag(position);
        holder.binding.errLayout.setOnClickListener(this.imageClickListener);
        holder.binding.contentPic.setTag(R.id.message_position, position);
        holder.binding.contentPic.setClickable(true);
        holder.binding.contentPic.setOnClickListener(this.contentClickListener);
        String thumbnailUri = mediaContent.getThumbnailUri();
        // The thumbnail is loaded only when the URI differs from the one this holder last loaded.
        // Rebinding the same message therefore does not restart the load.
        if (holder.loadedThumbnailUri == null || !holder.loadedThumbnailUri.equalsIgnoreCase(thumbnailUri)) {
            holder.loadedThumbnailUri = thumbnailUri;
            ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
            options.fallbackResId = R.drawable.chat_image_fallback;
            options.errorResId = R.drawable.chat_image_error;
            options.supportGif = true;
            ImageLoader.getInstance()
                    .loadUrl(holder.itemView.getContext(), thumbnailUri, holder.binding.contentPic, options);
        }

        // The error layout is hidden at the end of every bind of this row type.
        holder.binding.errLayout.setVisibility(View.GONE);
    }

    /**
     * Binds type 300 rows: the current user's own images, and images whose source URI does not
     * start with "http". It shows the local source picture with an upload mask, and shows a
     * spinner or a retry icon depending on the send state.
     */
    protected void bindSendingImageMessage(SendingImageViewHolder holder, final int position, final ChatItem chatItem) {
        holder.itemView.setTag(holder);
        holder.itemView.setTag(holder);
        String sendName =chatItem.getFromId() == this.currentUserId ? this.currentUserName: chatItem.getNickName().toString();
        sendName = maskUserName(sendName);
        final String tag = getBadgeText(chatItem);
        holder.itemView.setOnLongClickListener(this.longClickListener);
        sendName = sendName + "：";
        TagSpan tagSpan = null;
        if (!TextUtils.isEmpty(tag)) {
            tagSpan = new TagSpan(holder.itemView.getContext(), tag,
                    Color.parseColor("#48ffffff"), DimenUtils.dip2px(holder.itemView.getContext(), 10),
                    Color.parseColor("#FFFFFF"), DensityUtils.dp2px(8),
                    0);
            tagSpan.setPadding(DimenUtils.dip2px(holder.itemView.getContext(), 6), DimenUtils.dip2px(holder.itemView.getContext(), 4), DimenUtils.dip2px(holder.itemView.getContext(), 6), DimenUtils.dip2px(holder.itemView.getContext(), 4));
            tagSpan.setMargin(DimenUtils.dip2px(holder.itemView.getContext(), 2));
        }

        int nameStartIndex = 0;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (tagSpan != null) {
            nameStartIndex = 1;
            ssb.append(" ");
            ssb.setSpan(tagSpan, 0, nameStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append(sendName);
        if (!TextUtils.isEmpty(sendName)) {
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#88FFFFFF")), nameStartIndex, nameStartIndex + sendName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.binding.contentTv.setData(ssb);
        final ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
        options.placeholderResId = options.errorResId = R.drawable.chat_image_default;
        holder.binding.errIv.setClickable(true);
        // The adapter position is set as the plain tag, so retryClickListener can tell which
        // message to resend.
        holder.binding.errIv.setTag(position);
        // errIv is the retry target. It is visible only in the SEND_FAIL branch below.
        holder.binding.errIv.setOnClickListener(this.retryClickListener);
        final ImageContent mediaContent = (ImageContent) chatItem.getContent();
        final Point size = this.computeImageSize(mediaContent.getWidth(), mediaContent.getHeight());
        // The loading bar is given the picture's size so that it lies over the whole image.
        ViewSizeUtils.setSize(holder.binding.loadingBar, size.x, size.y);
        ViewSizeUtils.setSize(holder.binding.contentPicIv, size.x, size.y);
        // mask fades from 0.9 to 0.3 as the upload progresses
        int percent = (int) (mediaContent.getLoadCurrent() * 100f / mediaContent.getLoadTotal());
        float alpha = 0.3f + (float) ((double) (100 - percent) * 0.6 / 100.0);
        // A sent image gets alpha 0. The mask is also hidden in the SEND_SUCCESS branch below.
        if (chatItem.getSendState() == SendState.SEND_SUCCESS) {
            alpha = 0.0f;
        }

        holder.binding.contentPicMask.setAlpha(alpha);
        holder.binding.contentPicIv.setTag(R.id.message_position, position);
        holder.binding.contentPicIv.setClickable(true);
        holder.binding.contentPicIv.setOnClickListener(this.contentClickListener);
        String sourceUri = mediaContent.getSourceUri();
        // The source picture is reloaded only when the URI changes. Progress updates that rebind
        // the row keep the picture that is already loaded.
        if (holder.loadedSourceUri == null || !holder.loadedSourceUri.equalsIgnoreCase(sourceUri)) {
            holder.loadedSourceUri = sourceUri;
            ImageLoader.ImageLoadOptions glideOptions = new ImageLoader.ImageLoadOptions();
            glideOptions.placeholderResId = R.drawable.chat_image_placeholder;
            glideOptions.errorResId = R.drawable.chat_image_error;
            glideOptions.supportGif = true;
            ImageLoader.getInstance() .loadUrl(holder.itemView.getContext(), sourceUri, holder.binding.contentPicIv, glideOptions);
        }
        // SEND_SUCCESS hides the retry icon, the spinner and the mask. SEND_FAIL shows only the
        // retry icon. Every other state shows the spinner and the mask.
        if (chatItem.getSendState() == SendState.SEND_SUCCESS) {
            holder.binding.errIv.setVisibility(View.GONE);
            holder.binding.statusLayout.setVisibility(View.GONE);
            holder.binding.contentPicMask.setVisibility(View.GONE);
        } else if (chatItem.getSendState() == SendState.SEND_FAIL) {
            holder.binding.errIv.setVisibility(View.VISIBLE);
            holder.binding.statusLayout.setVisibility(View.GONE);
            holder.binding.contentPicMask.setVisibility(View.GONE);
        } else {
            holder.binding.errIv.setVisibility(View.GONE);
            holder.binding.statusLayout.setVisibility(View.VISIBLE);
            holder.binding.contentPicMask.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order, and the first match wins.
        ChatItem item = this.getItem(position);
        if (item.getRole() == ChatRole.SYSTEM) {
            return 100;
        } else if (item.isRevoked()) {
            return 100;
        } else if (item.getContent().getType() == ContentType.IMAGE) {
            // Type 400 requires both a source URI starting with "http" and a sender other than the
            // current user. The user's own images stay on type 300 even after upload, so they keep
            // the send-state views.
            if (((ImageContent) item.getContent()).getSourceUri().startsWith("http") && item.getFromId() != this.currentUserId) {
                return 400;
            }
            return 300;
        } else if (item.getContent().getType() == ContentType.Sticker) {
            return 600;
        } else if (item.getRole() == ChatRole.CUSTOMER_SERVICE) {
            return 500;
        } else {
            return 200;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Each type code inflates its own layout. Any code not listed, such as 500, is passed to
        // the base adapter.
        if (viewType == 100) {
            View view = inflater.inflate(R.layout.item_chat_system, parent, false);
            return new MessageViewHolders.SystemViewHolder(view);
        } else if (viewType == 200) { // 文字消息
            View view = inflater.inflate(R.layout.item_chat_text, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == 300) { // 图片消息
            View view = inflater.inflate(R.layout.item_chat_image_send, parent, false);
            return new SendingImageViewHolder(view);
        } else if (viewType == 400) {
            View view = inflater.inflate(R.layout.item_chat_image, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == 600) {
            View view = inflater.inflate(R.layout.item_chat_sticker, parent, false);
            return new StickerViewHolder(view);
        }
        return super.onCreateViewHolder(inflater, parent, viewType);
    }
}
