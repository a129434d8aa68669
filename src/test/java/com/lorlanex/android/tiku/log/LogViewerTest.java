package com.lorlanex.android.tiku.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.local_log.LocalLog;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** Job P11: the log viewer lists the app's log files and shows the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class LogViewerTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void logViewer_P11() throws Exception {
        assertEquals("<p>login ok</p>", shownLog("login ok"));
    }

    /** A log line with '#' and '%' is shown whole: the page's data escapes them, as loadData reads it as a URL. */
    @Test
    public void logLineWithHashAndPercent_P11() throws Exception {
        assertEquals("<p>upload %232 at 50%25</p>", shownLog("upload #2 at 50%"));
    }

    /** Writes the line to the app's log, opens the viewer, taps the first file and returns the page's data. */
    private static String shownLog(String line) throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        try (FileWriter out = new FileWriter(new File(LocalLog.getLogDir(context), "app.log"))) {
            out.write(line + "\n");
        }
        LogViewerActivity viewer = Robolectric.buildActivity(LogViewerActivity.class).setup().get();
        RecyclerView files = viewer.findViewById(R.id.recycler_view);
        files.measure(0, 0);
        files.layout(0, 0, 1080, 200);
        assertTrue(files.getAdapter().getItemCount() >= 1);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebView page = viewer.findViewById(R.id.web_view);
        return shadowOf(page).getLastLoadData().data;
    }
}
