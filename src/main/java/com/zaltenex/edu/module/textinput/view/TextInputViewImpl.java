/*
 * Shows a full-screen text-input dialog and reports its outcome by posting a DialogEvent on the
 * default EventBus. The event carries the current input mode, a Confirm or Cancel action and the
 * typed text. TextInputViewImpl is the contract-facing wrapper: it creates the inner
 * TextInputDialog lazily, rebuilds it when the brush-question setting no longer matches the layout
 * it was built with, and forwards panel, emoji and delete requests to it. showInput must size the
 * edit box before showing, and show before activating the input helper, because show builds that
 * helper. The static dialogShowing flag is shared by every dialog and is updated in show, hide and
 * dismiss.
 */
package com.zaltenex.edu.module.textinput.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.context.AppContextHolder;
import app.dialog2.DialogEvent;
import utils.DisplayUtils;
import orientation.DialogOrientation;
import viewstate.ViewStateType;
import com.zaltenex.edu.EduActivity;
import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.ListenerGroup;
import com.zaltenex.edu.common.widget.StateReportingView;
import com.zaltenex.edu.module.brushquestion.BrushQuestionInfoCache;
import com.zaltenex.edu.module.textinput.expression.emoji.EmojiIcon;
import com.zaltenex.edu.module.textinput.expression.emoji.EmojiUtils;
import com.zaltenex.edu.module.textinput.expression.view.ExpressionPresenter;
import com.zaltenex.edu.module.textinput.expression.view.ExpressionView;
import com.zaltenex.edu.module.textinput.utils.InputHelper;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.ghost.utils.ToastUtils2;
import com.zaltenex.ghost.widget.BackKeyEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the presenter, context and listener group that are passed to each dialog it creates.
 */
public class TextInputViewImpl implements TextInputContract.TextInputView {
    private TextInputContract.TextInputPresenter presenter;
    private Context context;
    private ListenerGroup group;

    /**
     * The dialog that does the work. Its layout is fixed at construction by getLayoutId, so a
     * change in the brush setting needs a new instance, not a reconfigured one.
     */
    private static class TextInputDialog extends StateReportingView implements View.OnLayoutChangeListener, View.OnClickListener {
        private Context context;
        private View panel;
        InputMethodManager inputMethodManager;
        private BackKeyEditText inputEditText;
        private TextView sendButton;
        private TextView tipView;
        private LinearLayout inputContainer;
        private View outsideView;
        private QuickReplyContentView quickReplyView;
        private ExpressionPresenter expressionPresenter;
        private ViewStateType mode;
        /**
         * Set as a side effect of getLayoutId during construction, so isBrushMode is accurate as
         * soon as the constructor returns.
         */
        private boolean brushMode = false;
        /**
         * Rebuilt on every show and stays null until the first show, so setInputHelperActive does
         * nothing before that.
         */
        InputHelper inputHelper;
        private TimeProvider timeProvider;

        /**
         * Field initializers such as textWatcher run right after the super call, so they already
         * exist when the listeners below are attached.
         */
        public TextInputDialog(Context context, ListenerGroup group) {
            super(context, R.style.TextInputDialogTheme);
            this.context = context;
            setListenerGroup(group);
            this.setGroupPriority(10000);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            this.setContentView(getLayoutId());
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The keyboard starts hidden and the window resizes to make room for it once it opens.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            outsideView = findViewById(R.id.text_input_outside);
            outsideView.setClickable(true);
            outsideView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A tap outside the input area closes the dialog as a Cancel and still passes
                    // the typed text along.
                    dismissAndSend(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            sendButton = findViewById(R.id.text_input_send);
            sendButton.setClickable(true);
            sendButton.setOnClickListener(this);
            inputEditText = findViewById(R.id.text_input_edit);
            inputEditText.setClickable(true);
            inputEditText.setCallback(new BackKeyEditText.BackPressCallback() {
                @Override
                public void onBackPressed() {
                    // The back key inside the edit box is handled the same way as an outside tap.
                    dismissAndSend(true);
                }
            });
            inputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            inputContainer = findViewById(R.id.text_input_container);
            ViewGroup.LayoutParams layoutParams = inputContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            inputContainer.setLayoutParams(layoutParams);
            panel = findViewById(R.id.text_input_panel);
            tipView = findViewById(R.id.text_input_tip);
            expressionPresenter = new ExpressionPresenter();
            inputEditText.addTextChangedListener(textWatcher);
            // Enforces the length limit and shows a toast that names the limit when input goes
            // past it. Its time source narrows the long server time to int, and that time is -1
            // while no provider is set.
            inputEditText.addTextChangedListener(new MaxLengthTextWatcher(inputEditText, new MaxLengthTextWatcher.LimitExceededCallback() {
                @Override
                public void onLimitExceeded(int maxLength) {
                    ToastUtils2.showToast(TextInputDialog.this.context, "老师限制每次发言最多 [" + maxLength + "] 字", Toast.LENGTH_SHORT);
                }
            }, new MaxLengthTextWatcher.TimeSource() {
                @Override
                public int getTime() {
                    return (int) TextInputDialog.this.getTime();
                }
            }) {
                @Override
                protected void onTextChecked(@NonNull Editable editable, int length) {
                }
            });
            // The input method manager and the expression fragment are only reachable through an
            // EduActivity. With any other context inputMethodManager stays null.
            if (context instanceof EduActivity) {
                EduActivity activity = ((EduActivity) context);
                inputMethodManager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // When the activity is finishing, the constructor stops here, so the expression
                // view, focus listener and quick-reply listener are not wired.
                if (activity.isFinishing()) return;
                Fragment expressionFragment = activity.getSupportFragmentManager().findFragmentById(R.id.expression_view);
                if (expressionFragment instanceof ExpressionView) {
                    if (expressionFragment.isAdded()) {
                        expressionPresenter.attachView((ExpressionView) expressionFragment);
                    }
                }
            }

            inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });

            // The quick-reply view exists only in some layouts, so every use of it checks for
            // null. A tapped reply replaces the text and is sent at once as a Confirm.
            quickReplyView = findViewById(R.id.quick_reply_view);
            if (quickReplyView != null) {
                quickReplyView.setVisibility(View.GONE);
                quickReplyView.setOnQuickReplyClickListener(new QuickReplyContentView.OnQuickReplyClickListener() {
                    @Override
                    public void onQuickReplyClick(String quickReply) {
                        inputEditText.setText(quickReply);
                        dismissAndSend(false);
                    }
                });
            }
        }

        /**
         * Dismisses first and then posts the event, so subscribers see the dialog already closed.
         * The text is read after dismiss and is unchanged by it.
         */
        private void dismissAndSend(boolean cancel) {
            dismiss();
            panel.setVisibility(View.GONE);
            if (cancel) {
                EventBus
                        .getDefault()
                        .post(new DialogEvent(
                                mode,
                                DialogEvent.DialogAction.Cancel,
                                inputEditText.getText().toString()));
            } else {
                EventBus
                        .getDefault()
                        .post(new DialogEvent(
                                mode,
                                DialogEvent.DialogAction.Confirm,
                                inputEditText.getText().toString()));
            }
        }

        private TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps the send button disabled whenever the box is empty. This also runs after
            // programmatic changes such as the sizing text being cleared.
            @Override
            public void afterTextChanged(Editable s) {
                String text = inputEditText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }
        };

        private void showKeyboard() {
            if (inputMethodManager == null) return;
            inputEditText.requestFocus();

            inputEditText.post(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(inputEditText, 0);
                }
            });
        }

        boolean containsEmoji(String source) {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u32ff]|[0-\u007f][\u20d0-\u20ff]|[\u0080-\u00ff]");// 符合Emoji
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return true;
            }
            return false;
        }

        /**
         * Returns the provider's server time, or -1 when no provider has been set yet.
         */
        private long getTime() {
            long time = -1L;
            if (timeProvider != null) {
                time = timeProvider.getServerTime();
            }
            return time;
        }

        private boolean isOverLimit(long time) {
            boolean isOverLimit = false;
            if (mode == ViewStateType.Discuss
                    || mode == ViewStateType.LandscapeDiscuss) {
                if (timeProvider != null
                        && timeProvider.getServerTime() > 0) {
                    if (time > timeProvider.getServerTime()) {
                        isOverLimit = true;
                    }
                }
            }
            return isOverLimit;
        }

        public void setTimeProvider(TimeProvider provider) {
            this.timeProvider = provider;
        }

        /**
         * Has no effect when called before the first show, because the helper does not exist yet.
         */
        public void setInputHelperActive(boolean active) {
            if (active) {
                if (inputHelper != null) {
                    inputHelper.activate();
                }
            } else {
                if (inputHelper != null) {
                    inputHelper.deactivate();
                }
            }
        }

        interface TimeProvider {
            long getServerTime();
        }

        public void setTipVisible(boolean visible) {
            if (tipView != null) {
                tipView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Shows the view only for a non-null, non-empty list, but always passes the list on,
         * including null, so the view's contents follow the latest call.
         */
        public void setQuickReplyList(List<String> replyList) {
            if (quickReplyView != null) {
                if (replyList != null && replyList.size() > 0) {
                    quickReplyView.setVisibility(View.VISIBLE);
                } else {
                    quickReplyView.setVisibility(View.GONE);
                }
                quickReplyView.setQuickReplyList(replyList);
            }
        }

        /**
         * The text is passed through EmojiUtils.parse before display. For non-empty input the
         * cursor is placed at the end, so typing continues after the preset content.
         */
        public void setText(String text) {
            Editable editable;
            inputEditText.setText(EmojiUtils.parse(text));
            if (!StringUtils2.isEmpty(text)) {
                editable = inputEditText.getText();
                Selection.setSelection(editable, editable.length());
            }
        }

        public void hidePanel() {
            panel.setVisibility(View.GONE);
        }

        /**
         * Removes one character just before the cursor through the edit box's input connection,
         * the same way a keyboard backspace does.
         */
        public void deleteLastChar() {
            InputConnection connection = inputEditText.getInputConnection();
            connection.deleteSurroundingText(1, 0);
        }

        /**
         * Detaches this dialog as a layout listener from the input container.
         */
        @Override
        public void destroy() {
            inputContainer.removeOnLayoutChangeListener(this);
        }

        /**
         * Clears the shared flag before the dialog actually closes.
         */
        @Override
        public void dismiss() {
            dialogShowing = false;
            super.dismiss();
        }

        /**
         * Accepts NUL, tab, line feed, carriage return and the listed character ranges.
         * containsInvalidChar returns true at the first character outside them.
         */
        private boolean isValidChar(char c) {
            return c == 0 ||
                    c == 0x9 || c == 0xA || c == 0xD ||
                    ((c >= 0x20) && (c <= 0xD7FF)) ||
                    ((c >= 0xE000) && (c <= 0xFFFD)) ||
                    ((c >= 0x10000) && (c <= 0x10FFFF));
        }

        public boolean containsInvalidChar(String content) {
            for (int i = 0, len = content.length(); i < len; i++) {
                if (!isValidChar(content.charAt(i))) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Reads the brush-question setting once, records it in brushMode and picks the matching
         * layout.
         */
        protected int getLayoutId() {
            if(BrushQuestionInfoCache.getInstance().isBrushQuestionEnabled()) {
                brushMode = true;
                return R.layout.dialog_text_input_brush;
            } else {
                brushMode = false;
                return R.layout.dialog_text_input;
            }
        }

        @Override
        public void hide() {
            dialogShowing = false;
            super.hide();
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }

        public void insertEmoji(EmojiIcon emojiIcon) {
            inputEditText.getEditableText().insert(inputEditText.getSelectionStart(), EmojiUtils.parse(emojiIcon.getText()));
        }

        public boolean isBrushMode() {
            return brushMode;
        }

        /**
         * The send button does nothing on empty text. It confirms only when there is something to
         * send, and the click is tracked either way.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                dismissAndSend(false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Stores the mode that each later DialogEvent carries. The AnswerCard mode also relabels
         * the send button as a confirm action.
         */
        public void setMode(ViewStateType mode) {
            this.mode = mode;
            if (mode == ViewStateType.AnswerCard) {
                sendButton.setText("确定");
            }
        }

        /**
         * Sets sample text, measures it and then clears it. The portrait sample has four lines and
         * the landscape sample has two. measure(0,0) uses unspecified specs, so the measured
         * height is the natural height of those lines, which becomes the box's max height.
         * Clearing the text also disables the send button, so this must run before setText.
         */
        public void setScreenOrientation(DialogOrientation orientation) {
            if(inputEditText != null) {
                inputEditText.setMaxLines(Integer.MAX_VALUE);
                // measure a sample text to cap the height of the input box
                if (orientation == DialogOrientation.Portrait) {
                    inputEditText.setText(" 1 \n 1 \n 1 \n 1 ");
                } else {
                    inputEditText.setText(" 1 \n 1 ");
                }
                inputEditText.measure(0, 0);
                int height = inputEditText.getMeasuredHeight();
                inputEditText.setText("");
                if(height > 0) {
                    inputEditText.setMaxHeight(height);
                }
            }
        }

        @Override
        public void show() {
            super.show();
            dialogShowing = true;
            if (context instanceof EduActivity) {
                // A new InputHelper is built on each show, with a panel height of 210dp converted
                // to pixels for the current display.
                inputHelper = InputHelper.create((EduActivity) context, inputContainer)
                        .setPanel(panel, DisplayUtils.dp2px(context, 210.0F))
                        .setOutsideView(outsideView)
                        .setTipView(tipView)
                        .setInputEditText(inputEditText)
                        .build();
            }
        }
    }

    /**
     * Created lazily by showInput and set back to null by destroy.
     */
    private TextInputDialog dialog;

    public TextInputViewImpl(Context context, ListenerGroup listenerGroup) {
        this.context = context;
        group = listenerGroup;
    }

    @Override
    public void setQuickReplies(List<String> replyList) {
        if (dialog != null) dialog.setQuickReplyList(replyList);
    }

    /**
     * Order matters here. Sizing clears the box, so it must come before setText(content). show
     * creates the InputHelper, so it must come before setInputHelperActive. Setting the mode
     * before any user action makes the posted events carry it.
     */
    @Override
    public void showInput(ViewStateType viewStateType, String content, boolean inputHelperActive) {
        // A newly built dialog gets the cached quick replies only when it chose the brush layout.
        if (dialog == null) {
            dialog = new TextInputDialog(context, group);
            if (dialog.isBrushMode())
                dialog.setQuickReplyList(BrushQuestionInfoCache.getInstance().getInfo().getQuickReplyList());
        } else {
            // Rebuilds when the cached brush setting differs from the one the current dialog was
            // built with. For example, if the setting turns on after a plain dialog was made, the
            // next showInput builds the brush layout.
            if (dialog.isBrushMode() != BrushQuestionInfoCache.getInstance().isBrushQuestionEnabled()) {
                dialog = new TextInputDialog(context, group);
                dialog.setQuickReplyList(BrushQuestionInfoCache.getInstance().getInfo().getQuickReplyList());
            }
        }
        dialog.setScreenOrientation(EduGlobals.getOrientation(AppContextHolder.getAppContext()));
        dialog.show();
        dialog.setInputHelperActive(inputHelperActive);
        dialog.setMode(viewStateType);
        dialog.setText(content);
        // A fresh provider is installed on each call. It reads the presenter's server time or
        // returns -1 when no presenter is attached.
        dialog.setTimeProvider(new TextInputDialog.TimeProvider() {
            @Override
            public long getServerTime() {
                if (presenter != null) return presenter.getServerTime();
                return -1;
            }
        });
    }

    @Override
    public void hidePanel() {
        if (dialog != null) dialog.hidePanel();
    }

    @Override
    public void deleteLastChar() {
        if (dialog != null) dialog.deleteLastChar();
    }

    @Override
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Links both directions, so the presenter can call back into this view.
     */
    @Override
    public void setPresenter(TextInputContract.TextInputPresenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    /**
     * Expects setPresenter to have been called first. It dismisses a showing dialog, detaches its
     * layout listener and drops both the dialog and the context, so the next showInput would build
     * a new dialog with a null context.
     */
    @Override
    public void destroy() {
        presenter.release();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.destroy();
            dialog = null;
        }

        context = null;
    }

    @Override
    public void setOrientation(DialogOrientation orientation) {
        // do nothing here
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void insertEmoji(EmojiIcon emojiIcon) {
        if (dialog != null && emojiIcon != null) dialog.insertEmoji(emojiIcon);
    }

    /**
     * Static, so it reflects the last show, hide or dismiss of any dialog in the process, not of
     * one instance.
     */
    public static boolean dialogShowing = false;
}
