/*
 * Tests MvpListPresenter's paging with a view that records its list callbacks as strings and a
 * presenter that serves integer rows synchronously from its current offset. The first test walks a
 * refresh, three next pages and another refresh over 25 rows in pages of 10. The second test shows
 * that an empty first page is reported as no data. The third test shows that onDetach disposes
 * registered requests and silences callbacks, and that a later attach gets a usable composite
 * again.
 */
package com.lorlanex.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlanex.android.platform.mvp.MvpListPresenter;
import com.lorlanex.android.platform.mvp.MvpListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** Paging through a list, and what a detached presenter still delivers. */
public class MvpListPresenterTest {

    /**
     * Only the paging outcomes are recorded; the loading and error hooks do nothing, so calls
     * holds just the sequence of list results.
     */
    static class View implements MvpListView<Integer> {
        boolean active = true;
        final List<String> calls = new ArrayList<>();

        @Override public boolean isActive() { return active; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
        @Override public void onRefreshListData(List<Integer> data, boolean isLastPage) { calls.add("refresh " + data.size() + " last=" + isLastPage); }
        @Override public void onGetMoreListData(List<Integer> data, boolean isLastPage) { calls.add("more " + data.size() + " last=" + isLastPage); }
        @Override public void onNoMoreData() { calls.add("no more"); }
        @Override public void onNoData() { calls.add("no data"); }
        @Override public void onError(boolean isRefresh, Throwable e) { }
    }

    /** Serves rows 0..total-1 from the presenter's offset. */
    static class Presenter extends MvpListPresenter<Integer, View> {
        /**
         * Number of rows that exist; any page starting at or past it comes back empty.
         */
        final int total;
        /**
         * Records the presenter's from offset at each getData call, which shows how the presenter
         * advances between pages.
         */
        final List<Integer> offsets = new ArrayList<>();

        Presenter(int total, int rows) {
            this.total = total;
            // rowsCount is the presenter's own page-size field, set here rather than passed to a
            // super constructor.
            rowsCount = rows;
        }

        @Override
        protected void getData(boolean isRefresh, boolean showLoading) {
            offsets.add(from);
            List<Integer> page = new ArrayList<>();
            // Serves rows from `from` up to min(total, from + rowsCount): with total 25 and rows
            // 10, from 20 gives rows 20 to 24, a short page of five.
            for (int i = from; i < Math.min(total, from + rowsCount); i++) {
                page.add(i);
            }
            // The page goes back through the presenter's own handler, which chooses between the
            // refresh, more, no-more and no-data callbacks and moves the offset on.
            handleCallBackWithDataList(page, isRefresh);
        }
    }

    @Test
    public void pagesMoveOnByTheirSizeAndAShortPageIsTheLast() {
        Presenter presenter = new Presenter(25, 10);
        View view = new View();
        presenter.onAttach(view);
        presenter.getRefreshDataList();
        presenter.getNextPageDataList();
        presenter.getNextPageDataList();
        presenter.getNextPageDataList();
        presenter.getRefreshDataList();
        // The offset advances by each page's size (0, 10, 20, then 25 after the five-row page), so
        // the fourth fetch gets an empty page and reports "no more"; the final refresh starts
        // again from 0.
        assertEquals(Arrays.asList(0, 10, 20, 25, 0), presenter.offsets);
        assertEquals(Arrays.asList("refresh 10 last=false", "more 10 last=false", "more 5 last=true",
                "no more", "refresh 10 last=false"), view.calls);
    }

    @Test
    public void emptyFirstPageIsNoData() {
        Presenter presenter = new Presenter(0, 10);
        View view = new View();
        presenter.onAttach(view);
        presenter.getRefreshDataList();
        // An empty first page produces only "no data", with no refresh call.
        assertEquals(Collections.singletonList("no data"), view.calls);
    }

    @Test
    public void detachingDropsTheViewAndDisposesItsRequests() {
        Presenter presenter = new Presenter(5, 10);
        View view = new View();
        presenter.onAttach(view);
        Disposable request = Disposables.empty();
        // An empty Disposable stands in the composite as a request in flight.
        presenter.getCompositeSubscription().add(request);
        assertTrue(presenter.isActive());

        presenter.onDetach();
        assertTrue(request.isDisposed());
        assertFalse(presenter.isActive());
        // After detaching, the presenter is inactive, so a delivered page reaches no view and
        // calls stays empty.
        presenter.handleCallBackWithDataList(Arrays.asList(1, 2), true);
        assertTrue(view.calls.isEmpty());

        presenter.onAttach(view);
        // Attaching again gives a composite that is not disposed, so new requests can be added
        // after the earlier disposal.
        assertFalse(presenter.getCompositeSubscription().isDisposed());
    }
}
