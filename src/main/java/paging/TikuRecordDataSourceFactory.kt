/*
 * Each call to a builds a fresh TikuRecordPositionalDataSource from the stored executor, both
 * APIs, record id and type, hands it to sourceLiveData through o, and returns it, so the newest
 * source is the last one given to sourceLiveData.
 */
package paging

import androidx.lifecycle.e0_2
import androidx.paging.d_2
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.ui.exerciserecord.RecordItem
import java.util.concurrent.Executor

class TikuRecordDataSourceFactory(
    private val retryExecutor: Executor,
    private val tikuApi: ITikuApi,
    private val jApi: JApi,
    private val recordId: Long,
    private val type: Int
) : d_2.b_2<Int, RecordItem<Any>>() {

    val sourceLiveData = e0_2<TikuRecordPositionalDataSource>()

    override fun a(): d_2<Int, RecordItem<Any>> {
        val source = TikuRecordPositionalDataSource(retryExecutor, tikuApi, jApi, recordId, type)
        sourceLiveData.o(source)
        return source
    }
}
