/*
 * Pages exercise paper records from jApi into an ItemKeyedDataSource, where the key is a running
 * count of items already loaded and serves as the offset of the next request. loadInitial resets
 * that count to zero and loadAfter continues from it. Both go through getPaperRecordObservable,
 * which advances the count as each page arrives. Load progress is posted to LiveData, and a failed
 * load is stored as a retry lambda that retry() runs later on retryExecutor.
 */
package paging

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.lorlanex.android.platform.kt.subscribeSimple
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.ui.exerciserecord.RecordItem
import com.lorlanex.android.tiku.ui.exerciserecord.RecordStatusMapper
import com.lorlanex.android.tiku.ui.exerciserecord.response.paper.PaperRecordRes
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.paging.NetworkState
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import java.util.concurrent.Executor

class TikuRecordPositionalDataSource(
        private val retryExecutor: Executor,  //方法执行器
        private val tikuApi: ITikuApi,
        private val jApi: JApi,
        private val userId: Long,
        private val recordType: Int
) : ItemKeyedDataSource<Int, RecordItem<Any>>() {

    /**
     * Gets LOADING, LOADED or error states from both initial and later loads.
     */
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Gets updates only from loadInitial, so the first load can be told apart from appending.
     */
    val initialNetworkState = MutableLiveData<NetworkState>()
    private var loadedCount = 0 //已加载条数, 作为下一页的起始位置

    /**
     * Returns the shared running count whatever item is passed, so the key always equals the
     * number of items loaded so far.
     */
    override fun getKey(item: RecordItem<Any>): Int {
        return loadedCount
    }

    /**
     * Reads the offset from the loadedCount field rather than from a key, and the userId and
     * recordType parameters shadow the fields of the same names.
     */
    fun getPaperRecordObservable(userId: Long, recordType: Int, pageSize: Int): Observable<List<RecordItem<Any>>> {
        return jApi.getPaperRecord(UserHelper.getAuthorization(), userId, recordType,
                when (recordType) {
                    // A recordType of 9 sends 301 in this argument, and any other recordType sends
                    // 2.
                    9 -> 301
                    else -> 2
                }, loadedCount, pageSize)
                .flatMap { paperRecordRes: PaperRecordRes ->
                    val sourceList: MutableList<RecordItem<Any>> = mutableListOf()
                    val data = paperRecordRes.data
                    // An unsuccessful response is raised as an error, so it reaches onError and a
                    // retry is stored.
                    if (!paperRecordRes.isSuccessful) {
                        return@flatMap Observable.error<List<RecordItem<Any>>>(RuntimeException("PaperRecordRes unsuccessful"))
                    }
                    // A null or empty data list gives an empty page and leaves loadedCount
                    // unchanged.
                    if (paperRecordRes.isSuccessful && data != null &&
                            data.dataList != null && data.dataList!!.isNotEmpty()) {
                        // Advances the offset by the page size, for example from 0 to 20 after a
                        // 20-item page, so the next request starts at 20.
                        loadedCount += data.dataList!!.size
                        for (recordBean in data.dataList!!) {
                            sourceList.add(RecordItem(recordBean.id,
                                    recordBean.paperName,
                                    if (recordBean.startTime == 0L) recordBean.endTime else recordBean.startTime,
                                    recordBean.num, recordBean.rightCount,
                                    RecordStatusMapper.mapStatus(2, recordType), recordBean))
                        }
                    }
                    Log.e("TAG", "PaperRecordModelItemKeyedDataSource load [paperRecordRes] ${sourceList.size}:")
                    Observable.just(sourceList)
                }
    }

    /**
     * Holds the last failed load and is cleared at the start of each new load.
     */
    private var retry: (() -> Any)? = null

    fun retry() {
        // Takes and clears the stored action before running it, so calling retry twice does not
        // repeat the same load.
        val prevRetry = retry
        retry = null
        prevRetry?.let {
            retryExecutor.execute { it.invoke() }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<RecordItem<Any>>) {
        //不需要
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<RecordItem<Any>>) {
        // A refresh starts again from offset 0.
        loadedCount = 0
        networkState.postValue(NetworkState.LOADING)
        initialNetworkState.postValue(NetworkState.LOADING)
        retry = null //重新load 的时候 需要把之前置空

        subscribeSimple(getPaperRecordObservable(userId, recordType, params.requestedLoadSize),
                onNext = { list ->
                    callback.onResult(list)
                    networkState.postValue(NetworkState.LOADED)
                    initialNetworkState.postValue(NetworkState.LOADED)
                }, onError = { e ->
                    Logger.e(this, "loadInitial: ", e)
                    val error = NetworkState.error(e.message)
                    networkState.postValue(error)
                    initialNetworkState.postValue(error)
                    retry = {
                        loadInitial(params, callback)
                    }
                })
    }

    /**
     * Ignores params.key and continues from loadedCount, and posts only to networkState.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<RecordItem<Any>>) {
        networkState.postValue(NetworkState.LOADING)
        retry = null

        subscribeSimple(getPaperRecordObservable(userId, recordType, params.requestedLoadSize),
                onNext = { list ->
                    callback.onResult(list)
                    networkState.postValue(NetworkState.LOADED)
                }, onError = { e ->
                    Logger.e(this, "loadAfter: ", e)
                    val error = NetworkState.error(e.message)
                    networkState.postValue(error)
                    retry = {
                        loadAfter(params, callback)
                    }
                })

    }
}
