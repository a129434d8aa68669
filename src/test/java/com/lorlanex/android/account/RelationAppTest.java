/*
 * Logs a phone in, opens RelationAppListActivity and checks it against the server's list. The
 * header must show the logged-in phone, and the adapter must hold the server's entries in order.
 * The looper is idled after setup because the list arrives from a request and is only filled after
 * that.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.response.HqRelationAppBean;
import com.lorlanex.android.account.ui.widget.RelationAppListActivity;
import com.lorlanex.android.account.ui.widget.RelationAppListActivity.RelationAppAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** The maker's other apps that the account logs in to, as the server lists them. */
@RunWith(RobolectricTestRunner.class)
public class RelationAppTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void relationApps_P8() {
        AccountTestSupport.login("13800000091");
        RelationAppListActivity screen = Robolectric.buildActivity(RelationAppListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("13800000091", ((TextView) screen.findViewById(R.id.mob)).getText().toString());
        RelationAppAdapter adapter = (RelationAppAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
        // Three entries, the first named 题库, are what the server returns for this account.
        assertEquals(3, adapter.getItemCount());
        HqRelationAppBean first = adapter.getItem(0);
        assertEquals("题库", first.name);
    }
}
