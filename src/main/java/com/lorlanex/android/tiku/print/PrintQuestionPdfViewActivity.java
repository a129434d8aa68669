/*
 * Shows a local PDF, given by file path, in a viewer that swipes horizontally and snaps to pages,
 * and lets the user share it. The static start method builds the intent whose extras onCreate
 * reads. onCreate then loads the file and binds two share buttons to sharePdf. Taps near the left
 * or right edge turn pages, and taps in the middle toggle the title bar. Sharing first builds a
 * chooser limited to two named receiving activities, using a content Uri on Android N and later.
 * If that throws, it falls back to shareWithApps, which uses a file Uri. onDestroy hands the path
 * to FileUtils.delete.
 */
package com.lorlanex.android.tiku.print;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.shockwave.pdfium.PdfDocument;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import utils.FileUtils;

public class PrintQuestionPdfViewActivity extends BaseActivity implements OnLoadCompleteListener, OnPageChangeListener, OnPageErrorListener {

    private String filePath; //pdf文件路径
    private String fileName;
    /**
     * Updated by onPageChanged and used as the start page in loadPdf. Nothing restores it from
     * saved state, so the first load starts at page 0.
     */
    private int currentPage;
    private PDFView pdfView; //pdf控件
    private TitleBar titleBar;

    private String title;

    private boolean canShare; //是否可以分享


    /**
     * Splits the screen into three horizontal zones. The left and right zones turn one page and
     * hide the title bar, and the middle zone toggles it.
     */
    private OnTapListener touchListener = new OnTapListener() {
        @Override
        public boolean onTap(MotionEvent e) {

            // Only the down action is examined, so other motion actions fall through to return
            // false.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                int totalW = DensityUtils.getScreenWidth(getApplicationContext());
                // Worked example for a width of 1080: 540 - 180 = 360, so the left zone is rawX <=
                // 360. The right zone is rawX >= 720, and anything between them is the middle.
                if (e.getRawX() <= (totalW / 2 - totalW / 6)) {
                    pdfView.jumpTo(pdfView.getCurrentPage() - 1, true);
                    if (titleBar.getVisibility() == View.VISIBLE) {
                        setTitleBarVisible(false);
                    }
                } else if (e.getRawX() >= (totalW / 2 + totalW / 6)) {
                    pdfView.jumpTo(pdfView.getCurrentPage() + 1, true);
                    if (titleBar.getVisibility() == View.VISIBLE) {
                        setTitleBarVisible(false);
                    }
                } else {
                    if (titleBar.getVisibility() == View.VISIBLE) {
                        setTitleBarVisible(false);
                    } else {
                        setTitleBarVisible(true);
                    }
                }
            }
            // Reports the tap as not consumed to the viewer.
            return false;
        }
    };

    /**
     * Reads the extras written by start(), loads the PDF if a path was given, and binds both share
     * entry points.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_preview);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        pdfView = (PDFView) findViewById(R.id.pdfView);

        // The title is optional; when it is empty, the title bar keeps whatever the layout set.
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        // These keys must match the ones start() writes, or the values come back null or false.
        filePath = getIntent().getStringExtra("extra_file_path");
        fileName = getIntent().getStringExtra("extra_file_name");
        canShare = getIntent().getBooleanExtra("extra_can_share", false);
        if (!canShare) {
            findViewById(2131300227).setVisibility(View.GONE);
        }

        // With an empty path nothing is loaded and only a toast is shown, but the share listeners
        // below are still bound.
        if (!TextUtils.isEmpty(filePath)) {
            loadPdf(filePath);
        } else {
            ToastUtils2.show(getApplicationContext(), "pdf文件路径异常！");
        }

        // First share entry point: the right-hand action of the title bar.
        bindShareClick(filePath);

        // Second share entry point. It shares first and then reports the click to the tracking
        // helper.
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                sharePdf(filePath);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Captures the path passed in. This equals the field, because the field is not reassigned
     * after onCreate.
     */
    private void bindShareClick(final String filePath) {
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar bar) {
                sharePdf(filePath);
            }
        });
    }

    /**
     * Fallback share path that always uses a file Uri. It queries the activities that accept the
     * send intent and keeps only those whose package contains the substring and whose class name
     * is one of the two listed.
     */
    private void shareWithApps(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils2.show(getApplicationContext(), "文件路径异常！");
            return;
        }

        File file = new File(filePath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                Logger.error("file provider error", e);
            }
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setDataAndType(uri, "application/pdf");

        PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        //  只保留 QQ 与微信，其余的都过滤掉
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        for (ResolveInfo resInfo : matches) {
            // The package check is case-insensitive; the class-name check that follows is exact.
            if (!resInfo.activityInfo.packageName.toLowerCase().contains("tencent")) {
                continue;
            }
            if (("com.tencent.mm.ui.tools.ShareImgUI".equals(resInfo.activityInfo.name)) ||
                    ("com.tencent.mobileqq.activity.JumpActivity".equals(resInfo.activityInfo.name))) {
                final Intent intentTmp = new Intent(Intent.ACTION_SEND);
                intentTmp.putExtra(Intent.EXTRA_STREAM, uri);
                intentTmp.setDataAndType(uri, "application/pdf");
                intentTmp.setClassName(resInfo.activityInfo.packageName,
                        resInfo.activityInfo.name);

                targetShareIntents.add(intentTmp);
            }
        }

        // With two matches, the first becomes the chooser's main target and the second goes into
        // EXTRA_INITIAL_INTENTS. With none, only a toast is shown.
        if (targetShareIntents.size() > 0) {
            Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "分享文件至");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetShareIntents.toArray(new Parcelable[]{}));
            startActivity(chooserIntent);
        } else {
            ToastUtils2.show(getApplicationContext(), "目前尚未安装QQ与微信，暂不支持其他应用分享！");
        }
    }

    private void loadPdf(String filePath) {
        if (filePath.startsWith("file://")) {
            filePath = Uri.parse(filePath).getPath();
        }

        File pdfFile = new File(filePath);
        // A missing file leaves the viewer empty and shows only a toast.
        if (!pdfFile.exists()) {
            ToastUtils2.show(getApplicationContext(), "pdf文件不存在，读取失败！");
            return;
        }

        // 从当前页开始加载pdf，并注册加载、翻页、出错与触摸回调
        pdfView.fromFile(pdfFile)
                .defaultPage(currentPage)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(0)
                .onPageError(this)
                .pageFitPolicy(com.github.barteksc.pdfviewer.util.FitPolicy.BOTH)
                .pageSnap(true)
                .swipeHorizontal(true)
                .onTap(touchListener)
                .load();

    }

    @Override
    public void loadComplete(int pageCount) {
        pdfView.getDocumentMeta();

        List<PdfDocument.Bookmark> contents = pdfView.getTableOfContents();
        appendOutline(contents, "-");
    }

    public void appendOutline(List<PdfDocument.Bookmark> outline, String s) {
        List<PdfDocument.Bookmark> content = outline;
        for (PdfDocument.Bookmark tob : content) {
            if (tob.hasChildren()) {
                appendOutline(tob.getChildren(), s + "-");
            }
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        ToastUtils2.show(getApplicationContext(), "pdf文件解析失败！");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Stores the page so it can serve as the default page in loadPdf.
        currentPage = page;
    }

    /**
     * Only entry point shown for this screen. It writes the extras that onCreate reads.
     */
    public static void start(Context context, String title, String filePath, String serverFileName, boolean canShare) {
        Intent starter = new Intent(context, PrintQuestionPdfViewActivity.class);
        starter.putExtra("extra_file_path", filePath);
        starter.putExtra("extra_file_name", serverFileName);
        starter.putExtra("extra_can_share", canShare);
        starter.putExtra("title", title);

        //使用Application的context时，startActivity前需要添加Intent的flag
        if (!(context instanceof Activity)) {
            // Without a calling Activity there is no task to join, so starting the Activity needs
            // the new-task flag.
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(starter);
    }

    /**
     * Applies the change after 500 ms. Until then the tap listener still sees the old visibility,
     * so two quick middle taps both act on the same state.
     */
    private void setTitleBarVisible(final boolean isVisible) {
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }, 500);

    }

    private void sharePdf(String filePath) {
        if (filePath != null && filePath.startsWith("file://")) {
            filePath = Uri.parse(filePath).getPath();
        }
        try {
            // Android N and later use a content Uri; earlier versions use a file Uri.
            startActivity(buildShareChooser(filePath, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N));
        } catch (ActivityNotFoundException e) {
            // No fallback here: the exception text is shown in a toast and sharing stops.
            ToastUtils2.show(getApplication(), e.toString());
        } catch (Exception e) {
            // This branch also covers an empty match list in buildShareChooser and a path that
            // FileProvider rejects; both end in the file-Uri fallback.
            Logger.error(this, e);
            shareWithApps(filePath);
        }

        if (filePath != null) {
            new File(filePath).exists();
        }
    }

    /**
     * Filters the same way as shareWithApps, but builds each target with createShareIntent, so the
     * Uri type follows isN.
     */
    private Intent buildShareChooser(String filePath, boolean isN) {
        Intent intent = createShareIntent(filePath, isN);

        PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        for (ResolveInfo resInfo : matches) {
            if (!resInfo.activityInfo.packageName.toLowerCase().contains("tencent")) {
                continue;
            }
            if (("com.tencent.mm.ui.tools.ShareImgUI".equals(resInfo.activityInfo.name)) ||
                    ("com.tencent.mobileqq.activity.JumpActivity".equals(resInfo.activityInfo.name))) {
                final Intent intentTmp = createShareIntent(filePath, isN);
                intentTmp.setClassName(resInfo.activityInfo.packageName,
                        resInfo.activityInfo.name);

                targetShareIntents.add(intentTmp);
            }
        }

        // If no activity matched, remove(0) throws IndexOutOfBoundsException, which sharePdf
        // catches before falling back.
        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "分享文件至");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                targetShareIntents.toArray(new Parcelable[]{}));

        return chooserIntent;
    }

    /**
     * Builds an ACTION_SEND intent for the PDF, either as a FileProvider content Uri with read
     * permission granted or as a plain file Uri.
     */
    private Intent createShareIntent(String filePath, boolean isN) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (isN) {
            // The authority is the package name plus ".provider", which must match the provider
            // declared in the manifest. Decoding turns encoded characters such as "%20" into a
            // space before the File is built.
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".provider",
                    new File(Uri.decode(filePath)));
            intent.setDataAndType(contentUri, "application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // Lets the receiving app read the content Uri without holding storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Uri uri = Uri.fromFile(new File(filePath));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setDataAndType(uri, "application/pdf");
        }

        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtils.delete(filePath);
    }

}
