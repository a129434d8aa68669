package com.zaltenex.newclass.address;

import static org.junit.Assert.assertEquals;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.zaltenex.android.hqdns.OkHttpHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import testsupport.AppTestRule;

/** The address list's presenter against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The view's calls, as "method" entries, and the last list it was given. */
    private final List<String> calls = new ArrayList<>();
    private List<UserAddressDetailBean> shown;

    @SuppressWarnings("unchecked")
    private AddressListPresenterImpl presenter() {
        AddressListContract.AddressListView view = (AddressListContract.AddressListView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {AddressListContract.AddressListView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("onAddressesLoaded")) {
                        shown = (List<UserAddressDetailBean>) args[0];
                    }
                    return null;
                });
        return new AddressListPresenterImpl(view, new CompositeDisposable());
    }

    static void login(String name, String password) {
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
        AddressListPresenterImpl presenter = presenter();
        presenter.loadAddresses(true);
        assertEquals(2, shown.size());
        assertEquals(1, shown.get(0).status);
        UserAddressDetailBean second = shown.get(1);

        presenter.setDefaultAddress(second.id);
        presenter.loadAddresses(false);
        assertEquals(0, shown.get(0).status);
        assertEquals(1, shown.get(1).status);

        presenter.deleteAddress(shown.get(0).id);
        presenter.loadAddresses(false);
        assertEquals(1, shown.size());
        assertEquals(second.id, shown.get(0).id);
        assertEquals(true, calls.contains("onSetDefaultSuccess") && calls.contains("onDeleteSuccess"));
    }

    @Test
    public void addresses_otherUsersAddressCantBeDeleted() {
        login("tiku_demo", "demo1234");
        AddressListPresenterImpl presenter = presenter();
        presenter.loadAddresses(true);
        long id = shown.get(0).id;
        login("tiku_second", "second5678");
        presenter.deleteAddress(id);
        presenter.loadAddresses(false);
        assertEquals(true, calls.contains("onEmptyMessage"));
        assertEquals(0, shown == null ? 0 : shown.size());
    }
}
