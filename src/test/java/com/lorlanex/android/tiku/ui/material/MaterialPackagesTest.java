package com.lorlanex.android.tiku.ui.material;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** Job M2: my material packages lists the packages the server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPackagesTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static RecyclerView packs(MaterialPackageListActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.rv_packs);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void materialPackages_M2() {
        AddressTest.login("tiku_demo", "demo1234");
        MaterialPackageListActivity page = Robolectric.buildActivity(MaterialPackageListActivity.class).setup().get();
        RecyclerView list = packs(page);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("经济法基础 历年真题资料包",
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void materialPackages_noneClaimed() {
        AddressTest.login("tiku_second", "second5678");
        MaterialPackageListActivity page = Robolectric.buildActivity(MaterialPackageListActivity.class).setup().get();
        assertEquals(0, packs(page).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty).getVisibility());
    }
}
