/*
 * A ConstraintLayout form that collects proxy exam registration details for one cart item: an area
 * and sub-area, an exam date, a name, a phone number, an email and agreement to the terms. The
 * host passes the item in through bindGoods, which can pre-fill a saved entry, and passes the
 * options tree in through setApplyData. The options are turned into pickers only when the user
 * opens the area picker. The tvSave selected flag is the mode switch: selected means the entry is
 * saved and locked, and unselected means it can be edited. Picking an option pushes its price to
 * PriceChangeListener, and a submit that passes validation goes to SaveProxySignListener.onSave.
 */
package com.zaltenex.newclass.order.widget

import databinding.ProxySignViewBinding

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zaltenex.newclass.pay.data.entity.ApplyDataBean
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean
import com.zaltenex.newclass.pay.data.entity.ParamContainerBean.ParamsBean
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.CallServiceDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.android.educommon.log.Logger

import com.lorsato.utils.TextFormatUtils
import services.LoginNavigator
import ordermodule.ProxySignCallback
import order.R

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.regex.Pattern

class ProxySignView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Raw option tree from setApplyData. It is read only when parseData runs, so it can be
     * replaced at any time before the area picker opens.
     */
    private var applyDataList: List<ApplyDataBean>? = null
    /**
     * Top-level areas copied from applyDataList, in the same order, so that a list index matches a
     * picker position.
     */
    private var applyList: ArrayList<ApplyDataBean>? = null
    /**
     * Maps an area id to its non-empty child list (sub-areas). Areas with no children have no key.
     * LinkedHashMap keeps insertion order.
     */
    private var childMap: LinkedHashMap<Int, List<ApplyDataBean>>? = null
    private var dialog: AreaPickerDialog? = null
    private var province: String? = null
    private var areaId = 0
    private var city: String? = null

    /**
     * Callback from AreaPickerDialog. The first entry of the chosen sub-area's child list becomes
     * the default exam date, apply id, price and remark. With an empty or null list, the exam date
     * is cleared to "" and applyId to 0, and the price becomes "". The `!!` on province and city
     * means a null from the picker throws NullPointerException.
     */
    private fun onAreaSelected(province: String?, areaId: Int, city: String?, subAreaId: Int, selectedChildList: List<ApplyDataBean>?) {
        this.selectedChildList = selectedChildList
        val list = selectedChildList
        var examDate: String = ""
        var applyId = 0
        var price: String? = ""
        if (list != null && list.size > 0 && list[0] != null) {
            val bean = list[0]
            examDate = bean.name ?: ""
            applyId = bean.id
            price = bean.price
            setRemarkTips(bean.remark)
        }
        setSelectedArea(province!!, areaId, city!!, subAreaId, examDate, applyId, price)
        refreshAreaText()
    }

    /**
     * Along with the fields before it, these hold the current selection, sent as-is through
     * onSave. Saved data fills them through setDefaultProxySignList, and the pickers fill them
     * through onAreaSelected or showApplyPicker.
     */
    private var subAreaId = 0
    private var examDate: String? = null
    private var applyId = 0
    private var price: String? = null
    private var goodsId = 0
    private var parentGoodsId = 0
    private var cartId = 0
    private var goodsBean: GoodsBean? = null
    /**
     * Picker positions that parseData works out from areaId and subAreaId. They are passed to the
     * area picker to preselect the saved choice.
     */
    private var selectedIndex = 0
    private var selectedSubIndex = 0
    /**
     * Exam-date options for the chosen sub-area. The exam-date row stays unusable until this is
     * non-null.
     */
    private var selectedChildList: List<ApplyDataBean>? = null
    private var username: String? = null
    private var telephone: String? = null
    private var email: String? = null
    private var priceChangeListener: PriceChangeListener? = null
    private var saveListener: SaveProxySignListener? = null

    private val binding: ProxySignViewBinding

    init {
        // Inflates with attachToParent true, so the layout's views become children of this view.
        // It runs before initListeners because every listener reads binding.
        binding = ProxySignViewBinding.inflate(LayoutInflater.from(context), this, true)
        initListeners()
    }

    /**
     * setText fires the text watchers below, so the clear icons follow the text.
     * setRemarkTips(null) hides any remark left over from an earlier selection.
     */
    private fun fillInputs() {
        setRemarkTips(null)
        binding.etEmail.setText(email ?: "")
        binding.etName.setText(username ?: "")
        binding.etPhone.setText(telephone ?: "")
        refreshAreaText()
    }

    private fun initListeners() {
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // setText inside this callback fires it again. Each pass drops one character until the
            // gb2312 size is 20 bytes or less. Example: 11 Chinese characters are 22 bytes, one
            // pass trims to 10 characters, which is 20 bytes, and the loop stops.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(charSequence)) {
                    return
                }
                try {
                    val string = charSequence.toString()
                    // 按 gb2312 计算字节数，一个汉字占两个字符
                    if (string.toByteArray(Charset.forName("gb2312")).size > 20) {
                        ToastUtils2.showToast(getContext(), "最大字符数超过20,一个汉字有两个字符哦~")
                        binding.etName.setText(string.substring(0, string.length - 1))
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }

            // INVISIBLE rather than GONE keeps the icon's space, so the input row does not shift
            // as text appears.
            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(editable)) {
                    binding.ivClearName.visibility = View.INVISIBLE
                } else {
                    binding.ivClearName.visibility = View.VISIBLE
                }
            }
        })

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(editable)) {
                    binding.ivClearPhone.visibility = View.INVISIBLE
                } else {
                    binding.ivClearPhone.visibility = View.VISIBLE
                }
            }
        })

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(editable)) {
                    binding.ivClearEmail.visibility = View.INVISIBLE
                } else {
                    binding.ivClearEmail.visibility = View.VISIBLE
                }
            }
        })

        // Turns the agreement title inside the string resource into a link without an underline.
        // The link opens the agreement URL through LoginNavigator. The link colour comes from a
        // separate ForegroundColorSpan.
        val text = resources.getString(R.string.proxy_sign_agreement)
        val p = Pattern.compile("《代报名协议》")
        val matcher = p.matcher(text)
        val style = SpannableStringBuilder(text)
        val clickSpan = object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                LoginNavigator.openUrl(
                        widget.context,
                        resources.getString(R.string.proxy_sign_agreement_url)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        val colorSpan = ForegroundColorSpan(mContext.resources.getColor(R.color.proxy_sign_agreement_link))
        while (matcher.find()) {
            style.setSpan(clickSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            style.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // ClickableSpan gets touch events only when the TextView uses LinkMovementMethod.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.setText(style)

        // All clickable children route to onClick in this class, which dispatches on the view id.
        binding.layoutAgreement.setOnClickListener(this)
        binding.layoutSignArea.setOnClickListener(this)
        binding.layoutExamDate.setOnClickListener(this)
        binding.ivClearName.setOnClickListener(this)
        binding.ivClearPhone.setOnClickListener(this)
        binding.ivClearEmail.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
    }

    /**
     * Rebuilds applyList and childMap from scratch each time, so the newest setApplyData list is
     * used. If both saved ids are non-zero, it also finds the saved area position, the sub-area
     * position and the exam-date list. Example: area ids [3,5] with areaId=5, and children of 5
     * with ids [7,9] with subAreaId=9, give selectedIndex=1, selectedSubIndex=1 and
     * selectedChildList = the child list of sub-area 9.
     */
    private fun parseData() {
        val applyData = applyDataList
        if (applyData == null) {
            applyList = null
            childMap = null
            return
        }

        applyList = ArrayList<ApplyDataBean>()
        childMap = LinkedHashMap<Int, List<ApplyDataBean>>()
        for (bean in applyData) {
            applyList!!.add(bean)

            val child = bean.child
            if (child != null && child.size > 0) {
                childMap!![bean.id] = child
            }
        }

        try {
            if (areaId != 0 && subAreaId != 0) {
                for (i in applyList!!.indices) {
                    val areaBean = applyList!![i]
                    if (areaId == areaBean.id) {
                        selectedIndex = i
                        val childList = childMap!![areaBean.id]

                        // If no child id matches, selectedSubIndex keeps its earlier value. An
                        // out-of-range index then lands in the catch below, which only logs it.
                        if (!childList.isNullOrEmpty()) {
                            for (j in childList.indices) {
                                if (childList[j].id == subAreaId) {
                                    selectedSubIndex = j
                                }
                            }
                            selectedChildList = childList[selectedSubIndex].child
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(this, "keepon parseData err ", e)
        }
    }

    /**
     * Selected tvSave means the locked state, so a tap unlocks the form. Otherwise the tap is a
     * submit attempt.
     */
    private fun toggleEditMode() {
        if (binding.tvSave.isSelected) {
            setLayoutEditable(true)
        } else {
            submitProxySignMessage()
        }
    }

    private fun setSelectedArea(province: String?, areaId: Int, city: String?, subAreaId: Int, examDate: String?, applyId: Int, price: String?) {
        this.province = province
        this.areaId = areaId
        this.city = city
        this.subAreaId = subAreaId
        this.examDate = examDate
        this.applyId = applyId
        this.price = price
    }

    /**
     * Builds "province-city" and skips the dash when the city is empty. Example: province "P" and
     * city "C" give "P-C", and province "P" with city "" gives "P". It also re-sends the price.
     */
    private fun refreshAreaText() {
        val city = this.city
        val cityText = if (!TextUtils.isEmpty(city)) "-$city" else city
        binding.tvSignArea.text = province + cityText
        binding.tvExamDate.text = examDate
        notifyPriceChange()
    }

    /**
     * Parses the price string as a double before calling the listener. An empty price, such as
     * after a reset in setDefaultProxySignList, throws NumberFormatException, which is caught, so
     * the listener is not called.
     */
    private fun notifyPriceChange() {
        val cl = priceChangeListener
        val p = price
        if (cl != null && p != null) {
            try {
                cl.onPriceChanged(goodsId, cartId, java.lang.Double.parseDouble(p))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Without option data it shows a toast. It also asks the host to clear the entry through
     * onClear, but only when both goodsId and cartId are non-zero, meaning bindGoods has run with
     * real ids.
     */
    private fun showAreaPicker() {
        parseData()

        if (applyList == null) {
            ToastUtils2.showToast(context, "获取报名信息失败,请重试")
            saveListener?.takeIf { goodsId != 0 && cartId != 0 }?.onClear(goodsBean)
            return
        }

        // Preselection must be set before initData, so the dialog opens on the saved area and
        // sub-area.
        val areaDialog = AreaPickerDialog(context, applyList, childMap).apply {
            setSelectedPosition(selectedIndex, selectedSubIndex)
            setOnAreaSelectedListener { province, areaId, city, subAreaId, selectedChildList ->
                onAreaSelected(province, areaId, city, subAreaId, selectedChildList)
            }
            initData()
        }
        areaDialog.show()
    }

    /**
     * Changes only the exam-date fields, the price and the remark. The area and sub-area stay as
     * they were, and the price listener hears the new price right away.
     */
    private fun showApplyPicker(list: List<ApplyDataBean>?) {
        if (list == null) {
            return
        }

        CallServiceDialog<ApplyDataBean>(context).apply {
            setItems(list)
            setOnItemClickListener { buttonItem, position ->
                val bean = list[position]
                binding.tvExamDate.text = bean.name
                examDate = bean.name
                applyId = bean.id
                price = bean.price
                setRemarkTips(bean.remark)
                notifyPriceChange()
            }
            showDialog()
        }
    }

    /**
     * The remark title and body are shown or hidden together. An empty or null text hides both.
     */
    private fun setRemarkTips(text: String?) {
        if (TextUtils.isEmpty(text)) {
            binding.tvRemark.visibility = View.GONE
            binding.tvRemarkTitle.visibility = View.GONE
        } else {
            binding.tvRemark.visibility = View.VISIBLE
            binding.tvRemarkTitle.visibility = View.VISIBLE
            binding.tvRemark.text = text
        }
    }

    /**
     * Stores the ids before loading defaults, because setDefaultProxySignList ends in
     * setLayoutEditable, which writes to goodsBean.
     */
    fun bindGoods(goodsBean: GoodsBean, bean: ParamsBean?) {
        setGoodsIdAndCartId(goodsBean)
        setDefaultProxySignList(bean)
    }

    /**
     * Reports tvSave's selected flag, which setLayoutEditable(false) sets and
     * setLayoutEditable(true) clears.
     */
    val isEditing: Boolean
        get() {
            return binding.tvSave.isSelected
        }

    /**
     * This getter and setter pair shares its field with setOnPriceChangeListener, so whichever
     * setter runs last wins.
     */
    fun getMOnPriceChangeListener(): PriceChangeListener? {
        return priceChangeListener
    }

    fun setMOnPriceChangeListener(priceChangeListener: PriceChangeListener?) {
        this.priceChangeListener = priceChangeListener
    }

    fun getMOnSaveProxySignMessageListener(): SaveProxySignListener? {
        return saveListener
    }

    fun setMOnSaveProxySignMessageListener(listener: SaveProxySignListener?) {
        saveListener = listener
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops: name, phone
     * and email must be non-empty, then the phone format, then the email format, then the
     * agreement tick. The field values are stored even when a check fails.
     */
    fun submitProxySignMessage() {
        username = binding.etName.text?.toString()
        telephone = binding.etPhone.text?.toString()
        email = binding.etEmail.text?.toString()
        if (TextUtils.isEmpty(username)) {
            ToastUtils2.showToast(context, "姓名不能为空！")
            return
        }

        if (TextUtils.isEmpty(telephone)) {
            ToastUtils2.showToast(context, "手机号不能为空！")
            return
        }

        if (TextUtils.isEmpty(email)) {
            ToastUtils2.showToast(context, "邮箱不能为空！")
            return
        }

        if (!TextFormatUtils.isMobileNumber(telephone)) {
            ToastUtils2.showToast(context, "请填入正确的11位手机号码")
            return
        }

        // Requires a local part of letters and digits, with single separators allowed between
        // runs, and a domain of labels that each allow one inner hyphen segment, ending in a
        // top-level part of at least two letters. Example: "a.b@c-d.com" matches, and "a@b" fails
        // because it has no dot.
        val emailReg = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"
        if (!Pattern.matches(emailReg, email)) {
            ToastUtils2.showToast(context, "邮箱格式不正确，检查后重新输入")
            return
        }

        if (!binding.ivAgreement.isSelected) {
            ToastUtils2.showToast(context, "请输入完整信息!")
            return
        }

        // If either the listener or goodsBean is missing, the form stays editable and nothing is
        // sent. Otherwise the form locks before onSave, with isSubmit true and no callback.
        if (saveListener != null && goodsBean != null) {
            setLayoutEditable(false)
            saveListener!!.onSave(goodsBean, username, telephone, email, price,
                    province, areaId, city, subAreaId, examDate, applyId, true, null)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        val id = view?.id
        // Errors thrown while the area picker is being built are printed and swallowed, so a tap
        // cannot crash the host.
        if (id == R.id.layout_sign_area) {
            try {
                showAreaPicker()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == R.id.layout_exam_date) {
            // selectedChildList becomes non-null only through an area selection, or through
            // parseData finding a saved sub-area.
            if (selectedChildList == null) {
                ToastUtils2.showToast(context, "请先选择报名地区")
            } else {
                showApplyPicker(selectedChildList)
            }
        } else if (id == R.id.iv_clear_name) {
            binding.etName.setText("")
        } else if (id == R.id.iv_clear_phone) {
            binding.etPhone.setText("")
        } else if (id == R.id.iv_clear_email) {
            binding.etEmail.setText("")
        } else if (id == R.id.layout_agreement) {
            // ivAgreement's selected flag is the agreement state that submitProxySignMessage
            // checks.
            binding.ivAgreement.run { isSelected = !isSelected }
        } else if (id == R.id.tv_save) {
            toggleEditMode()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The host reports whether adding the entry to the cart worked. A failure reopens the form so
     * the user can try again.
     */
    fun setAddApplyToCartSuccessFul(isSuccess: Boolean) {
        if (isSuccess) {
            setLayoutEditable(false)
        } else {
            setLayoutEditable(true)
        }
    }

    fun setApplyData(list: List<ApplyDataBean>?) {
        this.applyDataList = list
    }

    /**
     * 根据是否有报名信息设置布局
     */
    fun setDefaultProxySignList(bean: ParamsBean?) {
        // skuIds is read by position: index 0 is the area, 1 the sub-area and 2 the apply id.
        // Extra entries are ignored, and a shorter list leaves the remaining ids as they were.
        if (bean != null) {
            val skuIds = bean.skuIds
            if (skuIds != null) {
                for (i in skuIds.indices) {
                    when (i) {
                        0 -> areaId = skuIds[i]
                        1 -> subAreaId = skuIds[i]
                        2 -> applyId = skuIds[i]
                    }
                }
            }
            province = bean.province
            city = bean.city
            examDate = bean.examdate
            username = bean.username
            telephone = bean.telephone
            email = bean.email
            price = bean.price

            // Saved data is taken as already agreed to, and the form starts locked.
            fillInputs()
            binding.ivAgreement.isSelected = (true)
            setLayoutEditable(false)
        } else {
            // The reset clears everything except goodsBean and the ids set by setGoodsIdAndCartId.
            areaId = 0
            subAreaId = 0
            applyId = 0
            province = ""
            city = ""
            examDate = ""
            price = ""
            username = ""
            telephone = ""
            email = null

            fillInputs()
            binding.ivAgreement.isSelected = false
            setLayoutEditable(true)
            // This must come after setLayoutEditable(true), which makes the clear icons visible.
            // An empty form then shows none.
            binding.ivClearName.visibility = View.GONE
            binding.ivClearPhone.visibility = View.GONE
            binding.ivClearEmail.visibility = View.GONE
        }
    }

    /**
     * The stored goodsBean is the instance whose isProxySignMessageSubmit flag setLayoutEditable
     * updates, and the one passed to onSave and onClear.
     */
    fun setGoodsIdAndCartId(goodsBean: GoodsBean) {
        this.goodsId = goodsBean.id
        this.parentGoodsId = goodsBean.parentGoodsId
        this.cartId = goodsBean.cartId
        this.goodsBean = goodsBean
    }

    /**
     * 是否允许编辑
     */
    fun setLayoutEditable(editable: Boolean) {
        // Editable mode enables the two picker rows and makes the three inputs focusable. It
        // clears tvSave's selected flag, reports onEditModeChanged(false) and marks the goods as
        // not submitted. The locked branch does the reverse.
        if (editable) {
            binding.tvSave.text = "保存报名信息"
            binding.tvSave.isSelected = false
            binding.layoutSignArea.isEnabled = true
            binding.layoutExamDate.isEnabled = true
            binding.etName.isFocusable = true
            binding.etEmail.isFocusable = true
            binding.etPhone.isFocusable = true
            binding.etName.isFocusableInTouchMode = true
            binding.etEmail.isFocusableInTouchMode = true
            binding.etPhone.isFocusableInTouchMode = true
            binding.ivClearEmail.visibility = View.VISIBLE
            binding.ivClearName.visibility = View.VISIBLE
            binding.ivClearPhone.visibility = View.VISIBLE
            priceChangeListener?.onEditModeChanged(false)
            goodsBean?.isProxySignMessageSubmit = false
        } else {
            binding.tvSave.isSelected = true
            binding.tvSave.text = "编辑"
            binding.layoutSignArea.isEnabled = false
            binding.layoutExamDate.isEnabled = false
            binding.etName.isFocusable = false
            binding.etEmail.isFocusable = false
            binding.etPhone.isFocusable = false
            binding.etName.isFocusableInTouchMode = false
            binding.etEmail.isFocusableInTouchMode = false
            binding.etPhone.isFocusableInTouchMode = false
            binding.ivClearEmail.visibility = View.GONE
            binding.ivClearName.visibility = View.GONE
            binding.ivClearPhone.visibility = View.GONE
            priceChangeListener?.onEditModeChanged(true)
            goodsBean?.isProxySignMessageSubmit = true
        }
    }

    /**
     * Writes the same field as setMOnPriceChangeListener.
     */
    fun setOnPriceChangeListener(priceChangeListener: PriceChangeListener?) {
        this.priceChangeListener = priceChangeListener
    }

    /**
     * Writes the same field as setMOnSaveProxySignMessageListener.
     */
    fun setOnSaveProxySignMessageListener(saveListener: SaveProxySignListener?) {
        this.saveListener = saveListener
    }

    /**
     * An empty or null name leaves the label in whatever state it had before.
     */
    fun setProxySignGoodsName(goodsName: String?) {
        if (!TextUtils.isEmpty(goodsName)) {
            binding.tvGoodsName.visibility = View.VISIBLE
            binding.tvGoodsName.text = " - " + goodsName!!
        }
    }

    /**
     * Implemented by the host. onPriceChanged gets the goods and cart ids with the parsed price,
     * and onEditModeChanged gets true when the form locks.
     */
    interface PriceChangeListener {
        fun onPriceChanged(goodsId: Int, cartId: Int, price: Double)

        fun onEditModeChanged(isSaved: Boolean)
    }

    /**
     * Implemented by the host. onSave gets the full entry, and onClear is called when option data
     * is missing for a bound cart item.
     */
    interface SaveProxySignListener {
        fun onSave(goodsBean: GoodsBean?, username: String?, telephone: String?, email: String?, price: String?, province: String?, areaId: Int, city: String?, subAreaId: Int, examDate: String?, applyId: Int, isSubmit: Boolean, callback: ProxySignCallback?)

        fun onClear(goodsBean: GoodsBean?)
    }
}
