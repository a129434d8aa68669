/*
 * Checks the downloaded-material page under Robolectric. openMaterialFolder writes two small PDF
 * files into a folder under the app's external downloads directory, starts the page through its
 * companion start call from a plain host activity, and builds the recorded intent into a live
 * page. files() settles the main looper and forces a layout so rows have view holders, and name()
 * reads one row's name text. Each test then clicks rows, the edit toggle, the delete bar and the
 * dialog's confirm button, and checks the files on disk, the adapter count and the bar's
 * visibility.
 */
package com.zaltenex.newclass.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.pdf.PdfViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import resource.ResourceType;
import testsupport.AppTestRule;

/** Job M4's downloaded course material: the files of a folder of the app's storage, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedMaterialDetailTest {

    /**
     * JUnit applies this rule around each test method in the class.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Call this again after every change to the list. It idles the main looper so posted adapter
     * updates land, then measures and lays the list out. RecyclerView only creates view holders
     * during layout, so without this findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView files(BaseDownloadedMaterialDetailActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // A fixed 1080x1920 box is enough to lay out both rows, so positions 0 and 1 both get
        // holders.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * There must be a laid-out holder at the position, so call files() first. Otherwise
     * findViewHolderForAdapterPosition returns null and this throws NullPointerException.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name_view)).getText().toString();
    }

    /**
     * These are set by openMaterialFolder so the tests can check which files still exist after a
     * delete.
     */
    private File law;
    private File tax;

    /** Writes two PDFs into a download folder and opens its page, as the downloads list does. */
    private BaseDownloadedMaterialDetailActivity openMaterialFolder() throws Exception {
        // The host only supplies a context and records the intent that the start call fires.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The relative path "tikuapp/material" must match the one passed to start below, or the
        // page lists a different folder.
        File folder = new File(host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "tikuapp/material");
        // mkdirs returns false when the folder already exists, so this assertion relies on each
        // test starting with fresh app storage.
        assertTrue(folder.mkdirs());
        law = new File(folder, "经济法基础讲义.pdf");
        tax = new File(folder, "税法真题.pdf");
        // The bytes only need to exist on disk with a PDF header. The page's file actions never
        // parse them here.
        Files.write(law.toPath(), "%PDF-1.4 law".getBytes());
        Files.write(tax.toPath(), "%PDF-1.4 tax".getBytes());

        // The argument values are passed as they stand. The relative folder path is the one
        // created above.
        BaseDownloadedMaterialDetailActivity.Companion.start(host, "tikuapp/material", 7, "讲义",
                ResourceType.LOCAL_MATERIAL, null, null);
        // The page is built from the intent the host recorded, so it receives exactly the extras
        // that start put there.
        BaseDownloadedMaterialDetailActivity page = Robolectric.buildActivity(BaseDownloadedMaterialDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        return page;
    }

    @Test
    public void downloadedMaterial_M4() throws Exception {
        BaseDownloadedMaterialDetailActivity page = openMaterialFolder();
        RecyclerView list = files(page);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the tax file even though the law file was written first, so the list order is
        // not the write order. This also makes row 1 the law file.
        assertEquals("税法真题.pdf", name(list, 0));

        // A file opens in the PDF viewer.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity consumes the intent, so the assertNull after the edit-mode tap
        // only sees activities started after this one.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The extra is parsed as a URI and only its path is compared, so any scheme on the extra
        // does not affect the match with the file path.
        assertEquals(tax.getPath(), Uri.parse(viewer.getStringExtra(PdfViewActivity.EXTRA_URI)).getPath());

        // Edit: a tap selects (and opens nothing), the bar deletes the selection once confirmed.
        TextView edit = page.findViewById(R.id.edit_view);
        // Entering edit mode shows the bottom bar and changes how a row tap behaves.
        edit.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.include_bottom_bar).getVisibility());
        // The list is laid out again because entering edit mode can rebind the rows.
        list = files(page);
        // Row 1 is the law file, so this selects it for deletion.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        TextView delete = page.findViewById(R.id.confirm_view);
        // The delete label carries the selection count: one row selected gives "删除(1)".
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        // The confirm dialog's controls are found by text within its content view.
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("取消", MyDownloadsTest.find(dialog, "取消").getText().toString());
        MyDownloadsTest.find(dialog, "确定").performClick();

        // Only the selected file is removed from disk. The list reloads to the one remaining row,
        // and the edit label and hidden bar show that edit mode ended with the delete.
        assertFalse(law.exists());
        assertTrue(tax.exists());
        list = files(page);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("税法真题.pdf", name(list, 0));
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.include_bottom_bar).getVisibility());
    }

    /** Deleting every file leaves the list empty under the empty view, not the deleted rows. */
    @Test
    public void downloadedMaterial_M4_deleteAll() throws Exception {
        // Same setup as the single-delete test, with both PDFs present.
        BaseDownloadedMaterialDetailActivity page = openMaterialFolder();
        // This first layout only creates holders. The list is laid out again after edit mode is
        // entered.
        RecyclerView list = files(page);
        ((TextView) page.findViewById(R.id.edit_view)).performClick();
        list = files(page);
        // Tapping positions 0 and 1 in edit mode selects both files.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.findViewById(R.id.confirm_view).performClick();
        // Confirming the dialog deletes every selected file.
        MyDownloadsTest.find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "确定").performClick();

        assertFalse(law.exists());
        assertFalse(tax.exists());
        // The adapter holds no rows once both files are gone from disk.
        assertEquals(0, files(page).getAdapter().getItemCount());
    }
}
