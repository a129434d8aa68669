package com.lorlanex.android.platform.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.ShareType;
import com.lorlanex.android.platform.share.handler.ShareHandler;
import com.lorlanex.android.platform.share.xhs.XhsShareHelper;
import com.lorlanex.android.platform.share.xhs.model.XhsNoteModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ShareCallback;
import model.ShareErrorInfo;
import testsupport.AppTestRule;

/** P9: the share sheet opened through ShareManager copies the link, and hands a channel to the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogActivityTest {
    @Rule
    public AppTestRule rule = new AppTestRule();

    private final List<ShareType> clicked = new ArrayList<>();

    private ShareDialogActivity open(Activity host) {
        ShareManager.getInstance().showSharePanel(host, new ShareListener() {
            @Override
            public void onShareClick(ShareHandler handler, ShareType type) {
                clicked.add(type);
                handler.shareWeChatImg(host, handler.getShareBitmap(), type.getShareMedia());
            }

            @Override
            public void onShareSuccess(SHARE_MEDIA media) {
            }

            @Override
            public void onPublishToCommunityClick(String shareInfo) {
            }
        }, Arrays.asList(ShareType.SHARE_WECHAT, ShareType.SHARE_COPY_LINK), "http://localhost/goods/7",
                Bitmap.createBitmap(20, 40, Bitmap.Config.RGB_565));
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<ShareDialogActivity> controller = Robolectric.buildActivity(ShareDialogActivity.class, intent).setup();
        return controller.get();
    }

    private void click(ShareDialogActivity sheet, int position) {
        RecyclerView list = sheet.sharePopBinding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void share_P9() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ShareDialogActivity sheet = open(host);
        assertEquals(2, sheet.sharePopBinding.recyclerView.getAdapter().getItemCount());
        click(sheet, 1);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost/goods/7", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        // WeChat goes to the screen's listener, which shares the sheet's bitmap; no WeChat is installed.
        sheet = open(host);
        click(sheet, 0);
        assertEquals(Arrays.asList(ShareType.SHARE_WECHAT), clicked);
        assertEquals("请检查是否安装应用", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void xhsNote_withoutTheApp_saysSoAndReportsNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        XhsNoteModel note = new XhsNoteModel();
        note.setTitle("错题");
        note.setImagePaths(Arrays.asList("/sdcard/a.jpg"));
        XhsShareHelper.INSTANCE.shareNote(host, note, new ShareCallback() {
            @Override
            public void onSuccess(String msg) {
                results.add("success");
            }

            @Override
            public void onError(ShareErrorInfo error) {
                results.add("error");
            }
        });
        assertEquals("请检查是否安装应用", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }
}
