/*
 * Tests "my orders" through the presenter and the page itself. The presenter runs over a proxy
 * view that records every call it gets and keeps the last list handed to a method whose name ends
 * in "Orders". load() reads that list after one synchronous page load, because AppTestRule puts Rx
 * work on the calling thread. The first test marks order 9002 paid, reads the lists for types 0, 1
 * and 2, and binds the page's rows. It checks the pay button and invoice link those rows lead to.
 * The second test binds one adapter row twice, to show that nothing from the first order is left
 * on it.
 */
package com.zaltenex.newclass.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.order.makereceipt.MakeReceiptActivity;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.zaltenex.newclass.pay.data.entity.OrderDetail;
import com.zaltenex.newclass.pay.data.entity.UserOrderBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import stubserver.Mall;
import testsupport.AppTestRule;

/** My orders: the order list's pages of the user's orders from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /**
     * Starts the test server, runs Rx io and main-thread work on the calling thread, and sets the
     * app context for each test.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The view's calls, and the last list it was given. */
    private final List<String> calls = new ArrayList<>();
    /**
     * Set by the proxy view and cleared by load(), so a load that never reaches the view leaves it
     * null.
     */
    private List<UserOrderBean> shown;

    /**
     * Builds the presenter over a dynamic proxy of OrderListView. The proxy records each method
     * name in calls, keeps the first argument of any method ending in "Orders" as shown, and
     * returns null for every other method.
     */
    @SuppressWarnings("unchecked")
    private OrderListPresenter2 presenter() {
        CompositeDisposable disposable = new CompositeDisposable();
        OrderListPresenter.OrderListView view = (OrderListPresenter.OrderListView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {OrderListPresenter.OrderListView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().endsWith("Orders")) {
                        shown = (List<UserOrderBean>) args[0];
                    }
                    // Every getRequestDisposable call gets the same CompositeDisposable, so all of
                    // the presenter's requests are added to one container.
                    return method.getName().equals("getRequestDisposable") ? disposable : null;
                });
        return new OrderListPresenter2(view);
    }

    /**
     * The page is loaded synchronously, so shown already holds the result when loadPage returns;
     * clearing it first keeps a list from an earlier load from being returned.
     */
    private List<UserOrderBean> load(OrderListPresenter2 presenter, int type) {
        shown = null;
        presenter.reset();
        presenter.loadPage(type, true);
        return shown;
    }

    /**
     * Throws ClassCastException when the view with that id is not a TextView.
     */
    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrders_G9() {
        AddressTest.login("tiku_demo", "demo1234");
        // Marks order 9002 paid on the server, so the paid filter below has an order to return.
        Mall.markPaid(9002);
        OrderListPresenter2 presenter = presenter();

        // Type 0 returns both orders; the first is 1374.0 with two detail lines.
        List<UserOrderBean> all = load(presenter, 0);
        assertEquals(2, all.size());
        assertEquals("初级会计 全程班+初级会计 题库精讲", all.get(0).name);
        assertEquals(1374.0, all.get(0).money, 0.001);
        assertEquals(2, all.get(0).buyOrderDetailList.size());

        // the page as the app opens it: the rows of all orders, the unpaid one with its pay button
        Application context = RuntimeEnvironment.getApplication();
        OrderGroupListActivity.start(context);
        OrderGroupListActivity page = Robolectric.buildActivity(OrderGroupListActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The order list is the RecyclerView held inside the page's refresh layout.
        RecyclerView list = ((HqwxRefreshLayout) page.findViewById(R.id.refresh_layout)).getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        // Creating and binding a holder by hand tests one row without laying out the list; view
        // type 0 is used for both rows.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("待付款", text(row, R.id.tv_order_status));
        assertEquals("¥1374", text(row, R.id.order_price_view));
        // The pay button starts PayActivity from the application context, so the intent is read
        // from the application's shadow.
        row.itemView.findViewById(R.id.tv_order_action).performClick();
        Intent pay = shadowOf(context).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The price is passed in the "extra_pay_price" extra and matches the order's money of
        // 1374.
        assertEquals(1374.0, pay.getDoubleExtra("extra_pay_price", 0), 0.001);
        // the paid one asks for its invoice: its issuer gives only fully digital ones, so that is chosen
        RecyclerView.ViewHolder paidRow = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(paidRow, 1);
        assertEquals("申请发票", text(paidRow, R.id.tv_order_invoice));
        paidRow.itemView.findViewById(R.id.tv_order_invoice).performClick();
        // The invoice link is started from the page activity, so its intent comes from the page's
        // shadow.
        MakeReceiptActivity receipt = Robolectric.buildActivity(MakeReceiptActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox qdInvoice = receipt.findViewById(R.id.qd_invoice_view);
        assertTrue(qdInvoice.isChecked());
        // The fully digital invoice option is checked and also hidden, so the user cannot switch
        // it off.
        assertEquals(View.GONE, qdInvoice.getVisibility());

        // Type 1 returns only the unpaid order, T202612140001, with state 0.
        List<UserOrderBean> unpaid = load(presenter, 1);
        assertEquals(1, unpaid.size());
        assertEquals("T202612140001", unpaid.get(0).buyOrderCode);
        assertEquals(0, unpaid.get(0).state);

        // Type 2 returns only order 9002, whose paid amount is 199.
        List<UserOrderBean> paid = load(presenter, 2);
        assertEquals(1, paid.size());
        assertEquals(9002, paid.get(0).id);
        assertEquals(199.0, paid.get(0).payed, 0.001);
        // a short page: no further page to load
        assertTrue(calls.contains("setRefreshing"));
    }

    /** A row that showed a paid book order (its tags, its add-address prompt) shown again for an unpaid order. */
    @Test
    public void recycledRowShowsOnlyTheNewOrder() {
        // A plain Activity gives the adapter a context, and the RecyclerView only serves as the
        // parent for the holder.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        OrderListAdapter adapter = new OrderListAdapter(activity);
        OrderDetail.BuyOrderDetailListBean book = new OrderDetail.BuyOrderDetailListBean();
        book.alias = "教材";
        // needExpress on the book line is what makes the paid row show its add-address prompt.
        book.needExpress = true;
        UserOrderBean paid = new UserOrderBean();
        paid.id = 1;
        paid.state = 200;
        paid.money = 68;
        paid.payed = 68;
        paid.buyOrderDetailList = Collections.singletonList(book);
        UserOrderBean unpaid = new UserOrderBean();
        unpaid.id = 2;
        unpaid.state = 0;
        unpaid.money = 199;
        unpaid.createDate = System.currentTimeMillis();
        adapter.setData(Arrays.asList(paid, unpaid));

        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        // The first bind shows the prompt, so the asserts after the second bind test that binding
        // resets it.
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_add_address).getVisibility());
        // Rebinds the same holder to the unpaid order, as the list does when it reuses a row.
        adapter.bindViewHolder(row, 1);
        assertEquals("待付款", text(row, R.id.tv_order_status));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_add_address_hint).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_add_address).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.order_alias_tags).getVisibility());
    }
}
