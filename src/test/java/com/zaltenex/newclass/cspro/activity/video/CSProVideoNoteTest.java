package com.zaltenex.newclass.cspro.activity.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorlanex.android.studycenter.data.note.CourseNoteSubmit;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.video.model.CSProPlayModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestRule;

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

        @Override
        public void startPlayTask(@NonNull CSProPlayModel model) {
        }
    }

    @Test
    public void courseNote_C5() {
        AddressTest.login("tiku_second", "second5678");
        VideoPage page = Robolectric.buildActivity(VideoPage.class, new Intent(RuntimeEnvironment.getApplication(), VideoPage.class)
                .putExtra("intent_goods_id", 301).putExtra("intent_category_id", 101)).setup().get();
        assertEquals(301, page.getGoodsId());

        page.submitCourseNote(new CourseNoteSubmit());
        AppTestRule.idleUntil(() -> "添加笔记成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
