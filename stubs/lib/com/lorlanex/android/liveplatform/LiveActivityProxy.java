/*
 * Stand-in for the maker's live platform module (not served; its live room is a whole player and
 * streaming client): a plain live room with no video. It enters the room for the app's user,
 * holds the room's chat (ConversationComponent on the live SDK's IM stand-in; its messages in the
 * room's message list, written in the room's text input), shows the in-class
 * question the room is asking on the answer card and then how the room answered it, opens the goods
 * panel (the goods groups recommended in the room; a card opens its goods detail) and the card of
 * the goods group the teacher is explaining (opening its detail the same way), shares the live
 * through the app's share sheet (the live SDK's WeChat share is not rebuilt), and opens the
 * teacher panel (teacher, next live, evaluations and writing one) on the lesson it loads. Its pieces
 * stand one under the other and scroll. The room's team notices come through the live SDK's
 * interactive service; links they open go to the app's url handlers.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;
import com.zaltenex.edu.Edu;
import com.zaltenex.edu.EduActivity;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.base.data.BaseDataRequestUtils;
import com.zaltenex.edu.base.model.HTTPBaseModel;
import com.zaltenex.edu.common.group.ListenerGroup;
import com.zaltenex.edu.component.comment.TeacherCommentListComponent;
import com.zaltenex.edu.component.conversation.ConversationComponent;
import com.zaltenex.edu.component.lessoninfo.LiveLessonInfo;
import com.zaltenex.edu.module.teacherinfo.detail.TeacherDetailDialog;
import com.zaltenex.edu.module.teacherinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.edu.component.conversation.ConversationListenerAdapter;
import com.zaltenex.edu.component.message.widget.MessageListAdapter;
import com.zaltenex.edu.module.textinput.view.TextInputPresenterImpl;
import com.zaltenex.edu.module.textinput.view.TextInputViewImpl;
import com.zaltenex.edu.module.brushquestion.BrushQuestionInfoCache;
import com.zaltenex.edu.module.brushquestion.answer.AnswerCardView;
import com.zaltenex.edu.module.brushquestion.answerresult.TotalAnswerResultDialog;
import com.zaltenex.edu.module.goods.recommend.ExplainGoodsCardView;
import com.zaltenex.edu.module.goods.recommend.GoodsView;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;
import com.zaltenex.edu.module.goods.recommend.presenter.GoodsGroupPresenterImpl;
import com.zaltenex.edu.module.team.view.TeamDialogView;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.mall.liveinfo.logic.LiveShareLogic;
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean;
import io.reactivex.disposables.CompositeDisposable;
import com.zaltenex.edu.module.team.view.TeamNoticePresenter;
import com.zaltenex.im.MessageService;
import com.zaltenex.interactive.InteractiveService;
import com.lorlanex.android.tiku.utils.AppRedirecter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dialog2.DialogEvent;
import chat.ChatItem;
import de.greenrobot.event.EventBus;
import event.AnswerRateEvent;
import event.AnswerRateMessage;
import event.model.StatusEvent;
import events.GoodsCardClickEvent;
import goodsevent.GoodsEmptyEvent;
import goodsevent.GoodsGroupEvent;
import message.Message;
import viewstate.ViewStateType;

public class LiveActivityProxy extends EduActivity {

    public static final String EXTRA_PARAMS = "live_params";
    /** How long an in-class question stays open before the card submits what is chosen. */
    private static final long ANSWER_TIME = 60_000;

    private final ListenerGroup group = new ListenerGroup();
    private ConversationComponent conversation;
    private MessageListAdapter messages;
    private TextInputViewImpl textInput;
    private AnswerCardView answerCard;
    private InteractiveService interactive;
    private TeamDialogView teamNotice;
    private GoodsView goodsView;
    private GoodsGroupPresenterImpl goodsPresenter;

    public static Intent createIntent(Context context, LiveParams params) {
        Intent intent = new Intent(context, LiveActivityProxy.class).putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Enters the live room of the class. */
    public static void start(Context context, LiveParams params) {
        startLive(context, params);
    }

    /** Enters the live room of the class. */
    public static void startLive(Context context, LiveParams params) {
        context.startActivity(createIntent(context, params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveParams params = (LiveParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        String token = UserHelper.getUserPassport(this);
        long uid = UserHelper.getUserId(this);
        String name = UserHelper.getNickname();
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        EduLauncher launcher = new EduLauncher(getPackageName(),
                String.valueOf(getApplicationInfo().loadLabel(getPackageManager())), version, uid, token, name, "",
                params.roomId, params.lessonId);
        launcher.setLessonName(params.name);
        if (params.goodsId > 0) {
            launcher.getExtendData().put("goodsId", String.valueOf(params.goodsId));
        }
        Edu.INSTANCE.enter(launcher, new MessageService(ApiConfig.getServer(), token, uid, name));
        conversation = new ConversationComponent();
        Edu.INSTANCE.addComponent(conversation);
        Edu.INSTANCE.addComponent(new TeacherCommentListComponent(this));
        loadLesson(token, params.lessonId);

        LinearLayout room = new LinearLayout(this);
        room.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(params.name);
        room.addView(title);
        RecyclerView list = new RecyclerView(this);
        list.setBackgroundColor(0xFF333333); // the chat's rows paint white text, names and badges, as over the room's player
        list.setLayoutManager(new LinearLayoutManager(this));
        messages = new MessageListAdapter(false, false);
        messages.setCurrentUser(uid, name);
        list.setAdapter(messages);
        room.addView(list);
        textInput = new TextInputViewImpl(this, group);
        textInput.setPresenter(new TextInputPresenterImpl());
        Button input = new Button(this);
        input.setText(com.zaltenex.edu.R.string.room_chat_input);
        input.setOnClickListener(v -> textInput.showInput(ViewStateType.Discuss, "", true));
        room.addView(input);
        Button teacher = new Button(this);
        teacher.setText("老师");
        teacher.setOnClickListener(v -> new TeacherDetailDialog(this, group).show());
        room.addView(teacher);
        answerCard = new AnswerCardView(this, group);
        answerCard.setVisibility(android.view.View.GONE);
        room.addView(answerCard);
        Button goods = new Button(this);
        goods.setText("商品");
        goods.setOnClickListener(v -> openGoods());
        room.addView(goods);
        Button share = new Button(this);
        share.setText("分享");
        share.setOnClickListener(v -> new LiveShareLogic(this, this, new CompositeDisposable(),
                new GoodsLiveShareBean(params.liveId, params.name, false, "直播间", params.headPic, 0, 0)).share());
        room.addView(share);
        ExplainGoodsCardView explainCard = new ExplainGoodsCardView(this);
        explainCard.setVisibility(android.view.View.GONE);
        room.addView(explainCard);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(room);
        setContentView(scroll);

        conversation.addListener(new ConversationListenerAdapter() {
            @Override
            public void onMessagesLoaded(List<Message> messages) {
                show(messages);
            }

            @Override
            public void onMessageAdded(Message message) {
                show(Collections.singletonList(message));
            }
        });
        List<Message> kept = conversation.openConversation(params.roomId);
        if (kept != null) {
            show(kept);
        }
        askQuestion(token, params.roomId);
        explainGoods(token, params.roomId);
        EventBus.getDefault().register(this);

        interactive = new InteractiveService(ApiConfig.getServer(), token, params.roomId);
        Edu.INSTANCE.setInteractiveService(interactive);
        teamNotice = new TeamDialogView(this);
        teamNotice.setPresenter(new TeamNoticePresenter(interactive));
        interactive.enter();
    }

    /** The goods panel: the goods groups recommended in the room, loaded anew each time it opens. */
    private void openGoods() {
        if (goodsView == null) {
            goodsView = new GoodsView(this, group);
            goodsPresenter = new GoodsGroupPresenterImpl();
            goodsView.setPresenter(goodsPresenter);
        }
        goodsView.display(true);
        goodsPresenter.refreshData();
    }

    /** A goods card of the panel, or the explained-goods card, opens its goods group's detail, where it is bought. */
    public void onEventMainThread(GoodsCardClickEvent event) {
        GoodsDetailActivity.startSimple(this, event.bean.id, "直播间", "购物袋弹窗");
    }

    /** A link the room's notices and panels open, through the app's url handlers. */
    public void onEventMainThread(StatusEvent event) {
        AppRedirecter.redirect(this, event.message, null, "直播间", null, null);
    }

    /** A message confirmed in the room's text input goes to the room's chat. */
    public void onEventMainThread(DialogEvent event) {
        if (event.getTarget() == ViewStateType.Discuss && event.getAction() == DialogEvent.DialogAction.Confirm) {
            conversation.sendText(event.getMessage(), false);
        }
    }

    /** How the room answered the question, once the answer card has it. */
    public void onEventMainThread(AnswerRateMessage message) {
        AnswerRateEvent rate = message.event;
        TotalAnswerResultDialog result = new TotalAnswerResultDialog(this, group);
        result.showResult(rate.showAnalysis, rate.userAnswer, rate.rightAnswer, rate.right, rate.total);
        result.show();
    }

    private void show(List<Message> shown) {
        List<ChatItem> items = new ArrayList<>();
        for (Message message : shown) {
            items.add(new ChatItem(message, conversation.getUserInfo(message.getFromUid())));
        }
        messages.addItems(items);
    }

    /** The lesson's teachers and the lives of its goods. */
    private void loadLesson(String token, long lessonId) {
        java.util.Map<String, String> query = new java.util.HashMap<>();
        query.put("passport", token);
        query.put("lessonId", String.valueOf(lessonId));
        BaseDataRequestUtils.getRequestDataObservable(ApiConfig.getServer() + "/live/lessonInfo", "GET", query,
                new TypeToken<HTTPBaseModel<JsonObject>>() { }).subscribe(res -> {
            JsonObject data = res.getData();
            if (res.isSuccess() && data != null) {
                Gson gson = new Gson();
                Edu.INSTANCE.setLessonData(gson.fromJson(data.get("lessonInfo"), LiveLessonInfo.class),
                        gson.fromJson(data.get("goodsLiveList"), new TypeToken<List<GoodsLiveDetailBean>>() { }.getType()));
            }
        }, Throwable::printStackTrace);
    }

    /** The question the room is asking, as the room's signal would hand it on. */
    private void askQuestion(String token, long roomId) {
        java.util.Map<String, String> query = new java.util.HashMap<>();
        query.put("passport", token);
        query.put("roomId", String.valueOf(roomId));
        BaseDataRequestUtils.getRequestDataObservable(ApiConfig.getServer() + "/live/brushQuestion/current", "GET", query,
                new TypeToken<HTTPBaseModel<JsonObject>>() { }).subscribe(res -> {
            JsonObject q = res.getData();
            if (!res.isSuccess() || q == null) {
                return;
            }
            BrushQuestionInfoCache.getInstance().setLiveRelateInfo(
                    new BrushQuestionInfoCache.LiveRelateInfo(q.get("liveQuestionTaskId").getAsLong()));
            answerCard.setAnswerData(q.get("questionId").getAsLong(), q.get("qtype").getAsInt(),
                    q.get("topicId").getAsLong(), strings(q.getAsJsonArray("options")), strings(q.getAsJsonArray("rightAnswer")));
            answerCard.showCardDelayed(0, ANSWER_TIME);
        }, Throwable::printStackTrace);
    }

    /** The goods group the teacher is explaining, as the room's signal would hand it on to the explained-goods card. */
    private void explainGoods(String token, long roomId) {
        java.util.Map<String, String> query = new java.util.HashMap<>();
        query.put("passport", token);
        query.put("roomId", String.valueOf(roomId));
        BaseDataRequestUtils.getRequestDataObservable(ApiConfig.getServer() + "/live/room/explainGoods", "GET", query,
                new TypeToken<HTTPBaseModel<GoodsGroupListBean>>() { }).subscribe(res -> {
            if (res.isSuccess()) {
                EventBus.getDefault().post(new GoodsGroupEvent(res.getData()));
                if (res.getData() != null) {
                    EventBus.getDefault().post(new GoodsEmptyEvent());
                }
            }
        }, Throwable::printStackTrace);
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        teamNotice.destroy();
        textInput.destroy();
        group.destroyAll();
        Edu.INSTANCE.leave();
        super.onDestroy();
    }
}
