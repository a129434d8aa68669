/*
 * Lets the user pick a city by typing: edits are debounced and sent to the presenter as a search,
 * and its results fill a highlighted list through showCities. Tapping a row copies that name into
 * the field. The confirm button submits only a name that exactly matches the latest results. The
 * presenter's reply then either shows a failure toast or returns the name to the caller and
 * finishes. The ignoreCityTextChange flag is shared by the row tap, the text stream and the
 * confirm button, and decides whether the next debounced text is searched.
 */
package com.lorlanex.android.account.ui.city

import com.lorlanex.android.account.databinding.ActivityUpdateCityBinding
import com.lorlanex.android.account.databinding.ItemCityBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.address.AreaRepository
import com.lorlanex.android.account.repo.AccountRepositoryProvider
import com.lorlanex.android.account.util.AccountHelper
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.InputMethodUtil
import com.lorlanex.android.platform.utils.ToastUtils2
import com.jakewharton.rxbinding3.widget.textChanges
import com.yy.android.educommon.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class UpdateCityActivity : BaseActivity(), UpdateCityContract.CityView {

    /**
     * Callers start this screen for a result with REQUEST_CODE. EXTRA_CITY can pre-fill the field,
     * and on success the chosen name comes back under CITY_NAME.
     */
    companion object Launcher {
        const val REQUEST_CODE = 0x07 //城市选择
        const val EXTRA_CITY = "extra_city"
        const val CITY_NAME = "extra_select_name"
        /**
         * 城市
         * @param activity Activity
         */
        @JvmStatic
        fun launch(activity: Activity, city: String? = null) {
            val intent = Intent(activity, UpdateCityActivity::class.java)
            city?.let {
                intent.putExtra(EXTRA_CITY, city)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var binding: ActivityUpdateCityBinding
    private var presenter : UpdateCityContract.CityPresenter<UpdateCityContract.CityView>? = null
    private lateinit var adapter: UpdateCityActivity.CityAdapter
    /**
     * While true, each debounced text value is searched. A row tap sets it to false so that the
     * text the tap writes is skipped once, and the stream then sets it back to true.
     */
    private var ignoreCityTextChange = true
    private var cityTextDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = UpdateCityMvpPresenterImpl(AccountRepositoryProvider.getInstance().userInfoManage(), AreaRepository.getInstance().areaApi)
        presenter?.onAttach(this)
        binding.llSelectCity.visibility = View.GONE

        // Runs on a row tap. The button is enabled directly because the name came from the current
        // results, so no new search is needed for it.
        adapter = CityAdapter(ArrayList()) { city ->
            ignoreCityTextChange = false
            binding.llSelectCity.visibility = View.GONE
            binding.etCity.setText(city)
            binding.etCity.setSelection(city.length)
            InputMethodUtil.hideSoftInput(applicationContext, binding.etCity)
            binding.btnSure.isEnabled = true
        }
        binding.rvCity.adapter = adapter
        binding.rvCity.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The pre-filled text is the first value the stream below emits, so a non-empty one starts
        // a search about 500 ms after the screen opens.
        intent.getStringExtra(EXTRA_CITY)?.let {
            binding.etCity.setText(it)
        }
        // textChanges emits the current text on subscribe and again on each edit. Debounce keeps
        // only the last value after 500 ms of quiet, so typing "Suzh" quickly issues one search,
        // not four.
        cityTextDisposable = binding.etCity.textChanges()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { t -> t.toString() }
            .subscribe({
                if (!ignoreCityTextChange) {
                    ignoreCityTextChange = true
                } else {
                    // New text disables the button until showCities finds an exact match for it.
                    binding.btnSure.isEnabled = false
                    if (it.isNotEmpty()) {
                        // Set before the search so that the rows returned for this text are
                        // highlighted against the same trimmed string.
                        adapter.selectedCity = it.trim()
                        presenter?.searchCity(it.trim())
                    } else {
                        binding.llSelectCity.visibility = View.GONE
                    }
                }
            }, {
                Logger.e(this, "etCity textChanges subscribe error", it)
            })

        binding.btnSure.setOnClickListener {
            val city = binding.etCity.text.toString().trim()
            // This is an exact match, trimmed, against the latest search results. After an empty
            // or failed search the list is empty, so nothing passes.
            if(adapter.containsCity(city)) {
                // The passport from the account helper is sent as the token for the update call.
                presenter?.updateCity(AccountHelper.getInstance().userRepository.passport, city)
            } else {
                binding.btnSure.isEnabled = false
                // Makes sure the next edited text is searched rather than skipped.
                ignoreCityTextChange = true
                binding.llSelectCity.visibility = View.GONE
                ToastUtils2.showMessage(this@UpdateCityActivity, "城市名无效,请重新输入")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops debounced values from arriving after the screen is gone; the presenter
        // is detached after that.
        cityTextDisposable?.dispose()
        presenter?.onDetach()
    }

    override fun onUpdateFailed(t: Throwable) {
        ToastUtils2.showFailure(this, "更新失败")
    }

    override fun onUpdateSucceeded() {
        ToastUtils2.showSuccess(this, "更新成功")
        val intent = Intent()
        intent.putExtra(CITY_NAME,  binding.etCity.text.toString().trim())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Receives search results. Null and empty both mean no match and hide the list.
     */
    override fun showCities(cities: List<String>?) {
        adapter.updateCities(cities)
        if (cities.isNullOrEmpty()) {
            binding.llSelectCity.visibility = View.GONE
            ToastUtils2.showMessage(this@UpdateCityActivity, "城市名无效,请重新输入")
        } else {
            binding.llSelectCity.visibility = View.VISIBLE
        }
        // The match is exact and case-sensitive. With results ["Suzhou"], the text "Suzhou"
        // enables the button, but "suzhou" or "Suz" does not.
        binding.btnSure.isEnabled = cities.orEmpty().contains(binding.etCity.text.toString().trim())
    }

    /**
     * Holds the latest search results and highlights selectedCity inside each row. Only
     * updateCities replaces cityList, and it does so in place.
     */
    class CityAdapter(
        private val cityList: MutableList<String>,
        var selectedCity: String? = null,
        private val onCityClick: ((city: String) -> Unit)? = null
    ) : RecyclerView.Adapter<CityAdapter.CityViewHolder>() {

        override fun getItemCount(): Int = cityList.size

        fun containsCity(cityName: String): Boolean = cityList.contains(cityName)

        override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
            // selectedCity is read at bind time, so a new value shows only after the rows are
            // rebound, as updateCities does.
            holder.bindCity(cityList[position], selectedCity)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
            return CityViewHolder(
                ItemCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateCities(list: List<String>?) {
            cityList.clear()
            if (!list.isNullOrEmpty()) {
                cityList.addAll(list)
            }
            notifyDataSetChanged()
        }

        inner class CityViewHolder(val binding: ItemCityBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                // The tap reads the name from the tag that bindCity sets, so this listener, set
                // once per holder, follows whatever row the holder shows after reuse.
                binding.root.setOnClickListener {
                    onCityClick?.invoke(it.tag as String)
                }
            }

            fun bindCity(city: String, selectedCity: String?) {
                val spanStr = SpannableString(city)
                // Empty text is skipped because an empty pattern would match at every position.
                if (!selectedCity.isNullOrEmpty()) {
                    // highlight every occurrence of the typed text as a literal
                    Regex.escape(selectedCity).toRegex()
                        .findAll(city)
                        .forEach {
                            // Matches do not overlap and are case-sensitive. The span end is
                            // exclusive, hence last + 1: typing "an" in "Hanan" colours [1,3) and
                            // [3,5).
                            spanStr.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FF628AFF")),
                                it.range.first,
                                it.range.last + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                binding.tvCity.text = spanStr
                binding.root.tag = city
            }

        }
    }

}
