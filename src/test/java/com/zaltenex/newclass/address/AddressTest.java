/*
 * Walks the address screens and AddressListPresenterImpl through a full edit, and provides the
 * login helper that other tests call. The test lists the account's two addresses and adds a third
 * through the form and region picker. It passes the form's result back to the list, then drives a
 * presenter whose view is a dynamic proxy. That presenter makes the new address the default and
 * deletes the first one. The shown field holds whatever list the proxy last received.
 */
package com.zaltenex.newclass.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.zaltenex.android.hqdns.OkHttpHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import testsupport.AppTestRule;

/** The address screens and their presenters against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The last list the view was given. */
    private List<UserAddressDetailBean> shown;

    @SuppressWarnings("unchecked")
    private AddressListPresenterImpl presenter() {
        // The proxy stores the list from onAddressesLoaded in shown and returns null for every
        // view call.
        AddressListContract.AddressListView view = (AddressListContract.AddressListView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {AddressListContract.AddressListView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onAddressesLoaded")) {
                        shown = (List<UserAddressDetailBean>) args[0];
                    }
                    return null;
                });
        // Each call builds a new presenter with its own CompositeDisposable.
        return new AddressListPresenterImpl(view, new CompositeDisposable());
    }

    /**
     * The HTTP client and DataApiFactory are set up before the login call. The returned uid and
     * passport are then saved as the current user.
     */
    public static void login(String name, String password) {
        OkHttpHelper.init(RuntimeEnvironment.getApplication(), false);
        DataApiFactory.init("test", "1.0", "tikuapp", ApiConfig.getServer());
        UserResponseRes login = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount(name, password).blockingFirst();
        User user = new User();
        user.setId(login.data.uid);
        user.setPassport(login.data.passport);
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    @Test
    public void addresses_G11() {
        login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        UserAddressManListActivity.start(context);
        Intent opened = shadowOf(context).getNextStartedActivity();
        UserAddressManListActivity list = Robolectric.buildActivity(UserAddressManListActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((HqwxRefreshLayout) list.findViewById(R.id.refresh_layout)).getRecyclerView();
        // The account starts with two addresses.
        assertEquals(2, rows.getAdapter().getItemCount());

        // add one: the form, the region picked on the picker, then back to the list
        list.findViewById(R.id.bottom_button).performClick();
        // The add button starts the form for a result. Its intent is kept so the result can be fed
        // back to the list below.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        UserAddressDetailActivity form = Robolectric.buildActivity(UserAddressDetailActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.name_edit)).setText("王五");
        ((EditText) form.findViewById(R.id.mobile_edit)).setText("13700000007");
        ((EditText) form.findViewById(R.id.address_edit)).setText("科技园 3 号");
        form.findViewById(R.id.area_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The region picker is the latest dialog. Confirming it unchanged gives the region string
        // asserted next.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省,广州市,天河区", ((TextView) form.findViewById(R.id.area_text)).getText().toString());
        form.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A successful submit sets RESULT_OK and finishes the form.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());

        // Handing the form's result back to the list makes it reload, taking the count from 2 to
        // 3.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows.getAdapter().getItemCount());

        // the new one becomes the default, the first is deleted
        AddressListPresenterImpl presenter = presenter();
        // The assertions read shown right after each call, so each load has delivered its list by
        // the time the call returns.
        presenter.loadAddresses(true);
        UserAddressDetailBean added = shown.get(2);
        assertEquals("王五", added.name);
        assertEquals(1601, added.cityId);
        presenter.setDefaultAddress(added.id);
        // shown still holds the list from the earlier load, so index 0 is the first of the
        // original addresses.
        presenter.deleteAddress(shown.get(0).id);
        presenter.loadAddresses(false);
        // Three minus the deleted one leaves two. The added address is now second with status 1,
        // and the remaining original is first with status 0.
        assertEquals(2, shown.size());
        assertEquals(1, shown.get(1).status);
        assertEquals(0, shown.get(0).status);
    }
}
