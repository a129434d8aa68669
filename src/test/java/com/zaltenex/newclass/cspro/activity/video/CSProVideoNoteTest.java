package com.zaltenex.newclass.cspro.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.velrono.data.server.cspro.response.CSProLastUserResourceLogRes;
import com.velrono.data.server.cspro.response.CSProStudyResourceResV2;
import com.lorlanex.android.studycenter.data.note.CourseNoteSubmit;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.video.model.CSProPlayModel;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Mall;
import stubserver.StudyCenter;

import testsupport.AppTestRule;
import testsupport.Purchases;

/** C5: a note written while a CSPro lesson's video plays is kept by the study center. */
@RunWith(RobolectricTestRunner.class)
public class CSProVideoNoteTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** A video page as a concrete one sets the base up: intent data, then the presenters. */
    public static class VideoPage extends CSProBaseVideoDataActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize();
            initIntentData(getIntent());
            initPresenters();
        }

        @NonNull
        @Override
        protected View getVideoView() {
            return new View(this);
        }

        CSProPlayModel started;

        @Override
        public void startPlayTask(@NonNull CSProPlayModel model) {
            started = model;
        }

        long resourceId;
        long teacherId;
        CSProPlayModel played;

        @Override
        public long getTeacherId() {
            return teacherId;
        }

        @Override
        public long getCurrentResourceId() {
            return resourceId;
        }

        @Override
        public void onPlayModelChanged(@NonNull CSProPlayModel model, long sectionId, long sectionResourceId) {
            played = model;
        }

        long[] singleTask;

        @Override
        public void requestTaskWithParams(CSProPlayBackVideoParams params, long mLogId, long playProgress) {
            singleTask = new long[]{mLogId, playProgress};
            super.requestTaskWithParams(params, mLogId, playProgress);
        }
    }

    private static VideoPage open() {
        return Robolectric.buildActivity(VideoPage.class, new Intent(RuntimeEnvironment.getApplication(), VideoPage.class)
                .putExtra("intent_goods_id", 301).putExtra("intent_category_id", 101).putExtra("intent_product_id", 401L).putExtra("intent_path_id", 5001L)).setup().get();
    }

    /** Signs in a new user (by SMS code) who bought goods 301, whose product 401 the page plays; the test pays the order. */
    private static void signInBuyer(String phone) {
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        api.updateMobile(phone, 0, "login").blockingFirst();
        UserHelper.saveUser(RuntimeEnvironment.getApplication(),
                UserConverter.convert(api.loginByMobileCode(phone, Accounts.smsCode(phone), "", true).blockingFirst().data));
        Mall.markPaid(Purchases.order(301));
    }

    @Test
    public void courseNote_C5() {
        AddressTest.login("tiku_second", "second5678");
        VideoPage page = Robolectric.buildActivity(VideoPage.class, new Intent(RuntimeEnvironment.getApplication(), VideoPage.class)
                .putExtra("intent_goods_id", 301).putExtra("intent_category_id", 101)).setup().get();
        assertEquals(301, page.getGoodsId());

        // A note without words or tag is refused; one with words is kept with where it was taken.
        CourseNoteSubmit note = new CourseNoteSubmit();
        note.videoResId = 5001;
        page.submitCourseNote(note);
        AppTestRule.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("笔记内容不能为空"));
        note.position = 75;
        note.content = "会计的基本职能是核算和监督";
        page.submitCourseNote(note);
        AppTestRule.idleUntil(() -> "添加笔记成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject kept = StudyCenter.NOTES.get((long) UserHelper.getUserId()).get(0);
        assertEquals("会计的基本职能是核算和监督", kept.get("text").getAsString());
        assertEquals(75, kept.get("position").getAsLong());
    }

    /** A homework question chosen on the page shows; the FAQ then answers it. */
    @Test
    public void homeworkQuestionAndFaq_C5() {
        AddressTest.login("tiku_second", "second5678");
        VideoPage page = Robolectric.buildActivity(VideoPage.class, new Intent(RuntimeEnvironment.getApplication(), VideoPage.class)
                .putExtra("intent_goods_id", 301).putExtra("intent_category_id", 101)).setup().get();
        page.selectQuestion(7004);
        AppTestRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("企业的库存现金属于：\nA. 负债\nB. 所有者权益\nC. 流动资产\nD. 非流动资产",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());

        // the answer streams in on OkHttp's thread and is shown on the main one
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        page.showFaq();
        AppTestRule.idleUntil(() -> !page.loading && "正确答案是C。解析：库存现金是流动资产。".equals(
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString()));
    }

    /** The study logs of a lesson's video are kept; the page opened again resumes where the last span studied ended. */
    @Test
    public void playPosition_C5() {
        signInBuyer("13800000541");
        VideoPage page = open();
        page.resourceId = 5002;
        page.reportWatchProgress(5002, 5002);
        page.reportVideoStart(401);
        page.reportStudyDuration(60, 135);
        long uid = UserHelper.getUserId();
        AppTestRule.idleUntil(() -> StudyCenter.STUDY_LOGS.getOrDefault(uid, List.of()).stream().filter(l -> l.get("resourceId").getAsLong() == 5002).count() == 3);

        VideoPage again = open();
        again.loadPlayParams();
        AppTestRule.idleUntil(() -> again.played != null);
        CSProLastUserResourceLogRes.ResourceLog log = (CSProLastUserResourceLogRes.ResourceLog) again.played.getCurNodePlayTask();
        assertEquals(5002, log.resourceId);
        assertEquals(5002, log.pathId);
        assertEquals(135, log.position);
        assertEquals(75, log.length);
    }

    /** The task the page asks for plays its video; after a change of teacher the page loads its study path's. */
    @Test
    public void taskVideos_C5() {
        signInBuyer("13800000542");
        VideoPage page = open();
        page.requestTaskData(5002, 5002);
        AppTestRule.idleUntil(() -> page.started != null);
        assertEquals("第二讲 会计要素", ((CSProStudyResourceResV2.Resource) page.started.getCurNodePlayTask()).resourceName);

        page.teacherId = 7;
        page.requestTaskAfterTeacherChange();
        AppTestRule.idleUntil(() -> page.played != null);
        assertEquals("第一讲 会计概述", ((CSProStudyResourceResV2.Resource) page.played.getCurNodePlayTask()).resourceName);
    }

    /** A single task asked for with the params of a video already played goes with their last log and the span played. */
    @Test
    public void singleTaskFromLastLog_C5() {
        // the params as a page hands them on: goods 301 of category 101, product 401 and path 5001; 135 s played, last log 9
        Parcel in = Parcel.obtain();
        in.writeInt(101);
        in.writeLong(401);
        in.writeInt(301);
        in.writeInt(0);
        in.writeInt(0);
        in.writeLong(5001);
        in.writeLong(0);
        in.writeLong(135);
        in.writeLong(0);
        in.writeLong(0);
        in.writeValue(null);
        in.writeValue(9L);
        in.writeString(null);
        in.setDataPosition(0);
        VideoPage page = Robolectric.buildActivity(VideoPage.class, new Intent(RuntimeEnvironment.getApplication(), VideoPage.class)
                .putExtra("intent_params", CSProPlayBackVideoParams.CREATOR.createFromParcel(in))).setup().get();
        page.requestSingleTask();
        assertArrayEquals(new long[]{9, 135}, page.singleTask);
    }

    /** Params handed on with the task's homework and enhancing exercise keep both. */
    @Test
    public void paramsKeepHomeworkAndEnhanceExercise_C5() {
        Parcel in = Parcel.obtain();
        in.writeInt(101);
        in.writeLong(401);
        in.writeInt(301);
        in.writeInt(0);
        in.writeInt(0);
        in.writeLong(5001);
        in.writeLong(0);
        in.writeLong(0);
        in.writeLong(0);
        in.writeLong(0);
        in.writeValue(null);
        in.writeValue(null);
        in.writeString(null);
        in.writeSerializable(new com.velrono.data.server.cspro.response.csprovideo.HomeworkInfo());
        in.writeSerializable(new com.velrono.data.server.cspro.entity.preclass.CSProEnhanceExerciseInfo());
        in.setDataPosition(0);
        CSProPlayBackVideoParams params = CSProPlayBackVideoParams.CREATOR.createFromParcel(in);
        Parcel out = Parcel.obtain();
        params.writeToParcel(out, 0);
        out.setDataPosition(0);
        params = CSProPlayBackVideoParams.CREATOR.createFromParcel(out);
        assertEquals(true, params.getCSProHomeworkInfo() != null && params.getCSProEnhanceExerciseInfo() != null);
    }
}
