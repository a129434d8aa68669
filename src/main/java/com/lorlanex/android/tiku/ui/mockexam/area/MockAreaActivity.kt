/*
 * Shows the areas of a category as a four-column grid and returns the one the user taps to the
 * calling screen. start launches this screen for a result, passing the category id and the
 * currently selected id. onCreate attaches a MockAreaPresenter and asks it for the areas, which
 * come back through showAreas or onError. Tapping a cell puts its area into the result intent as
 * the extra "area", sets RESULT_OK and finishes.
 */
package com.lorlanex.android.tiku.ui.mockexam.area

import databinding.ActivityMockAreaBinding
import databinding.MockAreaItemBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.mockexam.response.MockSysAreaRes
import com.lorlanex.android.tiku.ui.mockexam.area.MockAreaContract.MockSysAreaPresenter
import com.lorlanex.android.tiku.ui.mockexam.area.MockAreaContract.MockSysAreaView
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.GridSpacingItemDecoration
import com.yy.android.educommon.log.Logger

class MockAreaActivity : BaseActivity(), MockSysAreaView {
    private lateinit var binding: ActivityMockAreaBinding

    private lateinit var presenter: MockSysAreaPresenter<MockSysAreaView>

    /**
     * Id of the area to highlight, read from the "selectedId" extra. It is 0 when the extra is
     * absent, which highlights no area unless one has id 0.
     */
    private var selectedId: Int = 0
    private lateinit var adapter: MockAreaAdapter

    override fun showAreas(areas: List<MockSysAreaRes.DataBean>) {
        // A new adapter is built for every list received and replaces any earlier one.
        adapter = MockAreaAdapter(areas)
        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMockAreaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Four columns. With the spacing below, a 1080px-wide screen at 3x density gives 72dp =
        // 216px, so each gap is (1080 − 864) / 5, about 43px.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        // Spread the space left by four 72dp columns evenly over five gaps
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(72f) * 4) / 5, true
            )
        )

        val secondCategoryId = intent.getIntExtra("secondCategoryId", 0)
        presenter = MockAreaPresenter(ApiFactory.getInstance().jApi)
        presenter.onAttach(this)
        presenter.loadAreas(secondCategoryId, UserHelper.getUserPassport(this))

        selectedId = intent.getIntExtra("selectedId", 0)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onError(throwable: Throwable) {
        Logger.e(this, "onError: ", throwable)
        ToastUtils2.show(this, throwable.message)
    }

    inner class MockAreaAdapter(private var areas: List<MockSysAreaRes.DataBean?>?) :
        RecyclerView.Adapter<MockAreaAdapter.MockAreaViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MockAreaViewHolder {
            return MockAreaViewHolder(
                MockAreaItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: MockAreaViewHolder, position: Int) {
            // Binding is skipped when the list or the item at this position is null, which leaves
            // the holder's earlier text and colors in place.
            val item = (areas ?: return)[position] ?: return
            val activity = this@MockAreaActivity
            with(holder.binding) {
                tvArea.text = item.name
                tvArea.tag = item
                // The cell whose id matches selectedId gets the highlighted color and background.
                // Every other cell gets the plain pair, which also resets a recycled holder.
                if (item.id == activity.selectedId) {
                    tvArea.setTextColor(
                        ContextCompat.getColor(
                            activity.applicationContext,
                             R.color.cl_6f91f2,
                        ),
                    )
                    tvArea.setBackgroundResource(R.drawable.bg_eef2ff_4radius)
                } else {
                    tvArea.setTextColor(Color.parseColor("#FF9598A2"))
                    tvArea.setBackgroundResource(R.drawable.bg_f9faff_4radius)
                }
            }
        }

        override fun getItemCount(): Int {
            // This is 0 when the list is null, so the grid shows nothing.
            return areas?.size ?: 0
        }

        inner class MockAreaViewHolder(val binding: MockAreaItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // The listener is set once per holder. It returns the area stored in the clicked
                // view's tag, not the item at a bound position.
                binding.root.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("area", it.tag as MockSysAreaRes.DataBean)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Activity, secondCategoryId: Int, selectedId: Int, requestCode: Int) {
            val intent = Intent(context, MockAreaActivity::class.java)
            intent.putExtra("secondCategoryId", secondCategoryId)
            intent.putExtra("selectedId", selectedId)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
