/*
 * Walks my material packages from the package list to a package's documents, through a download,
 * to the PDF viewer. It also checks the empty cases for a user with no claimed packages. The test
 * finishes the download itself: it reads the request the app gave Robolectric's DownloadManager,
 * copies the file from its URI to its destination, marks it successful and broadcasts completion.
 * After that, the row's action changes. packs and tap let the tests reach rows that exist only
 * after layout.
 */
package com.lorlanex.android.tiku.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.ui.pdf.PdfViewActivity;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import testsupport.AppTestRule;

/** Job M2: my material packages lists the packages the server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPackagesTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static RecyclerView packs(android.app.Activity page, int id) {
        // Idles first so the server's answer has filled the adapter before layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(id);
        list.measure(0, 0);
        // A fixed 1080 by 1920 layout binds the visible rows so their view holders can be looked
        // up.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A finger's tap where the row shows the view: whatever lies on top there takes it. */
    private static void tap(View row, View view) {
        int[] at = new int[2];
        int[] rowAt = new int[2];
        view.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        // The tap point is the view's centre in the row's coordinates. For example, a view at
        // window (900, 300), 120 by 60, in a row at (0, 280) gives x = 960 and y = 50.
        float x = at[0] - rowAt[0] + view.getWidth() / 2f;
        float y = at[1] - rowAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point go to the row, so hit-testing picks whichever view
        // lies on top there instead of clicking the given view directly.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idles so the click's work runs before the caller reads the row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void materialPackages_M2() throws Exception {
        AddressTest.login("tiku_demo", "demo1234");
        MaterialPackageListActivity page = Robolectric.buildActivity(MaterialPackageListActivity.class).setup().get();
        RecyclerView list = packs(page, R.id.rv_packs);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("经济法基础 历年真题资料包",
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_empty).getVisibility());

        // A package opens its page, which lists its documents.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first package's row starts the detail page.
        Intent opened = shadowOf(page).getNextStartedActivity();
        MaterialPackageDetailActivity detail = Robolectric.buildActivity(MaterialPackageDetailActivity.class, opened).setup().get();
        RecyclerView documents = packs(detail, R.id.recycler_view);
        assertEquals(2, documents.getAdapter().getItemCount());
        TextView action = documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_button);
        assertEquals("下载", action.getText().toString());

        // Download the first: the system's download service fetches what the app asked for.
        // (Robolectric counts downloads from 0, a device from 1: the app takes id 0 for none.)
        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // This throwaway request uses up id 0, so the app's own request gets a non-zero id, and
        // the request count below becomes 2.
        manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/earlier.pdf")));
        // 下载 is tapped where the row shows it (its delete button stays behind the row)
        tap(documents.findViewHolderForAdapterPosition(0).itemView, action);
        ShadowDownloadManager shadowManager = shadowOf(manager);
        assertEquals(2, shadowManager.getRequestCount());
        // The app records the download id in its download table, whose first row holds the one
        // just requested.
        long id = TikuApp.getInstance().getDownloadFileDao().loadAll().get(0).getDownloadId();
        DownloadManager.Request request = shadowManager.getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = Shadow.extract(request);
        // The destination is the path the app chose, and its parent directory may not exist yet.
        File file = new File(shadowRequest.getDestination().getPath());
        file.getParentFile().mkdirs();
        // Fetches the request's own URI and writes it to that destination, doing the work of the
        // system service.
        try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Marks the request successful before the completion broadcast, so a status read after the
        // broadcast finds it done.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the download id and is limited to this app's package.
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(detail.getPackageName()));
        // Lays the list out again so the rebound row shows the new action.
        documents = packs(detail, R.id.recycler_view);
        action = documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_button);
        assertEquals("查看", action.getText().toString());

        // A downloaded document opens in the PDF viewer on the local file.
        action.performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is handed a URI whose path is the downloaded file.
        assertEquals(file.getPath(), Uri.parse(viewer.getStringExtra(PdfViewActivity.EXTRA_URI)).getPath());
        // The copied bytes begin with the PDF header, so the URI served a PDF.
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF-"));
    }

    @Test
    public void materialPackageDocuments_onlyOfClaimedPackages() {
        AddressTest.login("tiku_second", "second5678");
        // Opens package 801 directly through its pid extra, without going through the list.
        MaterialPackageDetailActivity detail = Robolectric.buildActivity(MaterialPackageDetailActivity.class,
                new Intent().putExtra("pid", 801L)).setup().get();
        // The server refuses a package the user has not claimed: the page lists nothing.
        assertEquals(0, packs(detail, R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void materialPackages_noneClaimed() {
        AddressTest.login("tiku_second", "second5678");
        MaterialPackageListActivity page = Robolectric.buildActivity(MaterialPackageListActivity.class).setup().get();
        assertEquals(0, packs(page, R.id.rv_packs).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty).getVisibility());
    }
}
