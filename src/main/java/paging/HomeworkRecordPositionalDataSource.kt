/*
 * Loads homework exercise records page by page from JApi for the paging callbacks. Both n and o
 * publish LOADING, fetch through fetchRecords, then pass the items to their callback and publish
 * LOADED. On failure they log, publish an error state and store a lambda that repeats the same
 * call, which retry runs on retryExecutor. initialLoadState changes only during n, networkState
 * during both.
 */
package paging

import androidx.lifecycle.e0_2
import androidx.paging.q_2
import com.lorlanex.android.platform.kt.subscribeSimple
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.ui.exerciserecord.RecordItem
import com.lorlanex.android.tiku.ui.exerciserecord.RecordPage
import com.lorlanex.android.tiku.ui.exerciserecord.RecordStatusMapper
import com.lorlanex.android.tiku.ui.exerciserecord.response.homework.HomeworkRecordRes
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.paging.NetworkState
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import java.util.concurrent.Executor

class HomeworkRecordPositionalDataSource(
    private val retryExecutor: Executor,
    private val jApi: JApi,
    private val recordId: Long,
    private val type: Int
) : q_2<RecordItem<Any>>() {

    val networkState = e0_2<NetworkState>()

    /**
     * Updated only by n and its handlers, so it reflects the first page alone.
     */
    val initialLoadState = e0_2<NetworkState>()

    // keep a function reference for the retry event
    private var retryAction: (() -> Any)? = null

    private var loadAttempt: Int = 0

    /**
     * An unsuccessful result, null data or an empty list yields total 0 and no items; otherwise
     * total comes from data.total and every item gets the status name for 1 and the given type.
     */
    private fun mapToPage(type: Int, homeworkExerciseRecordRes: HomeworkRecordRes): Observable<RecordPage> {
        val result = homeworkExerciseRecordRes
        val items = ArrayList<RecordItem<Any>>()
        var totalCount = 0
        val data = result.data
        val list = data?.dataList

        if (result.isSuccessful && data != null && !list.isNullOrEmpty()) {
            totalCount = data.total
            list.forEach {
                items.add(RecordItem(id = it.homeworkId,
                    name = it.homeworkName,
                    date = it.updateDate,
                    num = it.num,
                    rightCount = it.rightCount,
                    statusName = RecordStatusMapper.getStatusName(1, type),
                    data = it))
            }
        }
        return Observable.l3<RecordPage>(RecordPage(totalCount, items))
    }

    /**
     * Uses its own arguments rather than the fields; pageNo and pageSize go straight to
     * getHomeworkRecord with the current authorization.
     */
    fun fetchRecords(recordId: Long, type: Int, pageNo: Int, pageSize: Int): Observable<RecordPage> {
        return jApi.getHomeworkRecord(UserHelper.getAuthorization(), recordId, type, pageNo, pageSize)
            .k2 { mapToPage(type, it) }
    }

    fun retry() {
        // The stored action is cleared before it runs, so a second retry call before then does not
        // repeat the request; a rerun that fails stores a new action.
        val prevRetry = retryAction
        retryAction = null
        prevRetry?.let {
            retryExecutor.execute {
                it.invoke()
            }
        }
    }

    private fun onInitialError(
            params: q_2.d_2,
            callback: q_2.b_2<RecordItem<Any>>,
            throwable: Throwable) {
        Logger.e(this, "loadInitial: ", throwable)
        // Repeating n with the same params and callback restarts the initial load unchanged.
        retryAction = {
            n(params, callback)
        }
        val error = NetworkState.error(throwable.message)
        networkState.o(error)
        initialLoadState.o(error)
    }

    private fun onInitialSuccess(
            callback: q_2.b_2<RecordItem<Any>>,
            params: q_2.d_2,
            recordPage: RecordPage) {
        // Items, params.a and the reported total reach the callback before LOADED is published.
        callback.c(recordPage.items,
                params.a,
                recordPage.total)
        networkState.o(NetworkState.LOADED)
        initialLoadState.o(NetworkState.LOADED)
    }

    override fun n(params: q_2.d_2, callback: q_2.b_2<RecordItem<Any>>) {
        val netWorkState = NetworkState.LOADING

        networkState.o(netWorkState)
        initialLoadState.o(netWorkState)
        // update network states.
        // we also provide an initial load state to the listeners so that the UI can know when the
        // very first list is loaded.
        retryAction = null
        // Any earlier retry action was cleared first, so an old failure is not replayed while this
        // request runs; params.a and params.c become pageNo and pageSize.
        fetchRecords(recordId, type, params.a, params.c).subscribeSimple(
                onNext = {
                    onInitialSuccess(callback, params, it)
                },
                onError = {
                    onInitialError(
                            params,
                            callback,
                            it)
                })
    }



    /**
     * Range failures leave initialLoadState untouched and store a retry that calls o with the same
     * params and callback.
     */
    private fun onRangeError(
            params: q_2.g_2,
            callback: q_2.e_2<RecordItem<Any>>,
            throwable: Throwable) {
        Logger.e(this, "loadRange: ", throwable)
        // set retry state
        retryAction = {
            o(params, callback)
        }
        val error = NetworkState.error(throwable.message)
        networkState.o(error)
    }

    private fun onRangeSuccess(
            callback: q_2.e_2<RecordItem<Any>>,
            recordPage: RecordPage) {
        callback.b(recordPage.items)
        networkState.o(NetworkState.LOADED)
    }

    override fun o(params: q_2.g_2, callback: q_2.e_2<RecordItem<Any>>) {
        val netWorkState = NetworkState.LOADING
        networkState.o(netWorkState)
        // set retry state
        retryAction = null
        // As in n, the stored retry is cleared first; params.a and params.b become pageNo and
        // pageSize.
        fetchRecords(recordId, type, params.a, params.b).subscribeSimple(
                onNext = {
                    onRangeSuccess(callback, it)
                },
                onError = {
                    onRangeError(params, callback, it)
                }
        )
    }
}
