/*
 * Shows a mock exam ranking as a vertical list. newInstance stores the ranking detail and the exam
 * id in the fragment arguments, and onCreate reads them back. onViewCreated then fills a
 * MockRankingAdapter with one header, one divider and one row per ranking entry, and refreshes the
 * list once. The detail must hold a non-null ranking list by the time the view is created, because
 * the loop dereferences it with !!.
 */
package app.exam.mockranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exam.mockranking.adapter.MockRankingAdapter
import app.exam.mockranking.item.MockRankingDivider
import app.exam.mockranking.item.MockRankingHeader
import app.exam.mockranking.item.MockRankingRowItem
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.mockexam.bean.MockRankingListBean
import com.lorlanex.android.tiku.data.mockexam.response.MockRankingListDetailRes

class MockRankingListFragment : BaseFragment() {

    private var mockRankingListDetail: MockRankingListDetailRes.MockRankingListDetail? = null
    private var examId: Long? = null

    private lateinit var mAdapter: MockRankingAdapter

    private var resumed: Boolean = false

    companion object {
        private const val examIdKey = "examId"

        private const val dataKey = "data"

        @JvmStatic
        fun newInstance(
            data: MockRankingListDetailRes.MockRankingListDetail,
            examId: Long
        ): MockRankingListFragment {
            return MockRankingListFragment().apply {
                arguments = Bundle().apply {
                    putLong(examIdKey, examId)
                    putParcelable(dataKey, data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            mockRankingListDetail = getParcelable(dataKey)
            // getLong returns 0 when the key is absent, so examId is non-null after this block
            // whenever arguments exist.
            examId = getLong(examIdKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            val view = inflater.inflate(R.layout.mock_fragment_mock_ranking_list, container, false)
            view
        } catch (e: Exception) {
            // Any exception during inflation yields a null view, and the framework then skips
            // onViewCreated, so no list is built.
            null
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rvDetailList = view.findViewById<RecyclerView>(R.id.rv_mock_ranking_list)
        rvDetailList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mAdapter = MockRankingAdapter(requireActivity())
        rvDetailList.adapter = mAdapter

        // The order of the addData calls fixes the adapter order: the header is at index 0, the
        // divider at index 1, and the rows start at index 2.
        val header = MockRankingHeader()
        header.setDetail(mockRankingListDetail)
        mAdapter.addData(header)

        val mockRankingList: List<MockRankingListBean>? = mockRankingListDetail?.mockRankingList

        val divider = MockRankingDivider()
        mAdapter.addData(divider)

        for (bean in mockRankingList!!) {
            val item = MockRankingRowItem()
            item.setBean(bean)

            // indexOf returns the first equal entry, so each row gets its zero-based place in the
            // list. For example, the third bean gets 2, but if two beans are equal, both get the
            // first one's index.
            item.setPosition(mockRankingList.indexOf(bean))
            mAdapter.addData(item)
        }

        // One full refresh after all items are added, rather than one per addData call.
        mAdapter.notifyDataSetChanged()
    }
}
