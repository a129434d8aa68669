/*
 * Collects real-name verification details (name, ID number, phone, address, an optional bank card,
 * sex, and front and back ID photos) and submits them through a save presenter, while a status
 * frame shows the submitted, reviewing or failed state. Text watchers, the sex rows and the retry
 * path all write into the shared uploadBean. Picked images go to frontImagePath and backImagePath,
 * and the submit call passes both paths together with uploadBean. The same btnSubmit first
 * validates the edit page and then submits from the photo page, depending on which page is
 * visible. cardSide must be set before the picker opens, so that the returned image goes to the
 * right side.
 */
package com.lorlanex.android.distribution.ui.activity

import session.UserSession
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.lorlanex.android.distribution.data.bean.DistributionApplySaveUploadBean
import com.lorlanex.android.distribution.data.response.DistributionRealApplyStatusRes.RealApplyStatusInfo
import com.lorlanex.android.distribution.ui.presenter.RealApplySavePresenter
import com.lorlanex.android.distribution.ui.presenter.RealApplyStatusPresenter
import com.lorlanex.android.distribution.ui.presenter.RealNameStatusContract
import com.lorlanex.android.distribution.ui.presenter.SubmitContract
import com.lorlanex.android.distribution.widget.SimpleTextWatcher
import com.lorlanex.android.platform.AppBasePermissionActivity
import com.lorlanex.android.platform.utils.NetSpeedFormatter
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.UriUtils
import com.lorlanex.android.platform.widgets.PhotoPicker
import com.yy.android.educommon.log.Logger
import databinding.ActivityDistributionRealVerificationBinding
import api.DistributionApiProvider
import com.lorlanex.android.platform.utils.permission.PermissionDelegate
import errors.ServerException
import resources.R

/**
 * Acts as the view for both presenters, receiving the submit result and the status query result
 * through the two contract callbacks.
 */
class DistributionRealVerificationActivity : AppBasePermissionActivity(), SubmitContract.View2,
    RealNameStatusContract.View2 {

    companion object Launcher {

        /**
         * onActivityResult tells camera and album results apart by these two request codes.
         */
        const val REQUEST_TAKE_PHOTO = 0x01

        const val REQUEST_PICK_ALBUM = 0x02

        @JvmStatic
        fun start(context: Context, realApplyStatusInfo: RealApplyStatusInfo?) {
            val intent = Intent(context, DistributionRealVerificationActivity::class.java)
            realApplyStatusInfo?.let {
                intent.putExtra("extra_status_bean", realApplyStatusInfo)
            }
            context.startActivity(intent);
        }
    }

    /**
     * Both presenters are nullable, assigned at the end of onCreate and detached in onDestroy, so
     * calls made before onCreate finishes are skipped through the safe calls.
     */
    var submitPresenter: SubmitContract.Presenter<SubmitContract.View2>? = null

    var statusPresenter: RealNameStatusContract.Presenter<RealNameStatusContract.View2>? =
        null

    var applyStatusInfo: RealApplyStatusInfo? = null

    lateinit var binding: ActivityDistributionRealVerificationBinding

    /**
     * These hold local files picked in this session; when one is set, onImagePicked clears the
     * matching stored URL in uploadBean.
     */
    var frontImagePath: String? = null // 身份证正面的图片地址
    var backImagePath: String? = null // 身份证反面的图片地址

    /**
     * Set by the two photo clicks just before the picker opens and read in onImagePicked; any
     * value other than 1 is treated as the back side.
     */
    var cardSide = 1 // 1-正面 2-反面

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is cast to RealApplyStatusInfo, so a different serializable stored under the
        // same key would make the cast throw.
        applyStatusInfo = intent?.let {
            it.getSerializableExtra("extra_status_bean")?.run {
                this as RealApplyStatusInfo
            }
        }
        binding = ActivityDistributionRealVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The start state hides the status frame and the first page, leaving the edit form as the
        // visible page.
        binding.flVerifyRoot.isVisible = false
        binding.svApplySave.isVisible = true
        binding.scvEditRoot.isVisible = true
        binding.svFirstPageRoot.isVisible = false

        binding.btnSubmit.setOnClickListener(::onSubmitClick)

        // Only the verifying and failed statuses replace the form; any other status leaves the
        // edit page. Here verifying maps to the reviewing screen, while a later status callback
        // maps it to the submitted screen.
        applyStatusInfo?.let {
            if (it.isVerifying) {
                showReviewing()
            } else if (it.isVerifyFailed) {
                showVerifyFailed(it)
            }
        }
        binding.ivFrontPhoto.setOnClickListener(::onFrontPhotoClick) // 点击了身份证正面的添加图片
        binding.ivBackPhoto.setOnClickListener(::onBackPhotoClick) // 点击了身份证的反面添加图片
        initListener() // 监听首页需要的数据是否填写完性别了没有

        val savePresenter =
            RealApplySavePresenter<SubmitContract.View2>(DistributionApiProvider.getInstance());
        savePresenter.onAttach(this)
        submitPresenter = savePresenter

        val statusPresenter = RealApplyStatusPresenter<RealNameStatusContract.View2>(DistributionApiProvider.getInstance())
        statusPresenter.onAttach(this)
        this.statusPresenter = statusPresenter
    }

    /**
     * Both presenters are detached before the activity is torn down.
     */
    override fun onDestroy() {
        submitPresenter?.onDetach()
        statusPresenter?.onDetach()
        super.onDestroy()
    }

    /**
     * Submit failures are logged; a ServerException shows its own message, and every other error
     * shows a generic retry toast.
     */
    override fun onError(throwable: Throwable) {
        Logger.e(this, " onError ", throwable)
        if (throwable is ServerException) {
            ToastUtils2.show(this, throwable.message)
        } else {
            ToastUtils2.show(this, "认证失败，请重试")
        }
    }

    override fun onSubmitSuccess() {
        /**
         * 提交成功  展示 认证信息提交成功，认证信息正在审核请耐心等待。
         */
        showVerifying()
    }

    /**
     * Uses the same branching as onCreate, except that verifying shows the submitted screen. Other
     * statuses change nothing.
     */
    override fun onRealApplyStatusLoaded(realApplyStatusInfo: RealApplyStatusInfo) {
        if (realApplyStatusInfo.isVerifying) {
            showVerifying()
        } else if (realApplyStatusInfo.isVerifyFailed) {
            showVerifyFailed(realApplyStatusInfo)
        }
    }

    override fun onRealApplyStatusFailed(throwable: Throwable) {
        Logger.e(this, " onRealApplyStatusFailed ", throwable)
    }

    private fun requestStatus() {
        statusPresenter?.queryRealApplyStatus(
            UserSession.getInstance().hqToken
        )
    }

    /**
     *   认证信息提交成功
     *   认证信息正在审核，请耐心等待。
     *   返回推广首页
     */
    private fun showVerifying() {
        // Hides the whole form container; the CTA leads back to the distribution home and finishes
        // this screen.
        binding.flVerifyRoot.isVisible = true
        binding.svApplySave.isVisible = false
        binding.ivVerifyStatus.setImageResource(R.mipmap.ic_verify_submitted)
        binding.tvVerifyTitle.text = "认证信息提交成功"
        binding.tvVerifyDesc.isVisible = true
        binding.tvVerifyDesc.text = "认证信息正在审核请耐心等待"
        binding.btnVerifyCta.text = "返回推广首页"
        binding.btnVerifyCta.setOnClickListener(::onReturnHomeClick)
    }

    /**
     * 认证信息审核中
     */
    private fun showReviewing() {
        binding.flVerifyRoot.isVisible = true
        binding.svApplySave.isVisible = false
        binding.ivVerifyStatus.setImageResource(R.mipmap.ic_verify_reviewing)
        binding.tvVerifyTitle.text = "认证信息审核中…"
        binding.tvVerifyDesc.isVisible = false
        binding.btnVerifyCta.text = "返回推广首页"
        binding.btnVerifyCta.setOnClickListener(::onBackHomeClick)
    }

    /**
     * 实名信息提交失败 显示新的ui展示界面；
     */
    private fun showVerifyFailed(realApplyStatusInfo: RealApplyStatusInfo) {
        // The failure reason comes straight from auditResultDesc. The CTA closure captures this
        // status instance, so a retry refills the form from the same record.
        binding.flVerifyRoot.isVisible = true
        binding.svApplySave.isVisible = false
        binding.ivVerifyStatus.setImageResource(R.mipmap.ic_verify_failed)
        binding.tvVerifyTitle.text = "认证信息审核失败"
        binding.tvVerifyDesc.isVisible = true
        binding.tvVerifyDesc.text = realApplyStatusInfo.auditResultDesc
        binding.btnVerifyCta.text = "重新申请"
        binding.btnVerifyCta.setOnClickListener {
            onRetryApplyClick(realApplyStatusInfo, it)
        }
    }

    /**
     *  重新申请点击
     */
    private fun onRetryApplyClick(realApplyStatusInfo: RealApplyStatusInfo, view: View) {
        // The form is shown again before the null check, so a status without realApply still
        // returns the user to an empty form.
        binding.flVerifyRoot.isVisible = false
        binding.svApplySave.isVisible = true
        val realApply = realApplyStatusInfo.realApply ?: return
        // 身份证信息
        binding.inputName.setText(realApply.name)
        binding.inputPhone.setText(realApply.phone)
        binding.inputIdCard.setText(realApply.cardId)
        binding.inputAddress.setText(realApply.address)
        // The bank card field is filled only when NetSpeedFormatter.isAvailable accepts the value,
        // but uploadBean.bankCardId below is copied either way.
        if (NetSpeedFormatter.isAvailable(realApply.bankCardId)) {
            binding.inputBankCard.setText(realApply.bankCardId)
        }

        // 选择性别
        if (realApply.sex == 0) {
            binding.llMale.performClick()
        } else {
            binding.llFemale.performClick()
        }
        // 选择图片

        Glide.with(this).load(realApply.cardFront).into(binding.ivFrontPhoto)
        Glide.with(this).load(realApply.cardBack).into(binding.ivBackPhoto)

        // 修改认证信息好了
        uploadBean.name = realApply.name
        uploadBean.phone = realApply.phone
        uploadBean.cardId = realApply.cardId
        uploadBean.address = realApply.address
        uploadBean.bankCardId = realApply.bankCardId
        uploadBean.sex = realApply.sex
        uploadBean.cardFront = realApply.cardFront
        uploadBean.cardBack = realApply.cardBack
    }

    /**
     *  返回首页点击
     */
    private fun onReturnHomeClick(view: View) {
        DistributionHomeActivity.start(view.context)
        finish()
    }

    /**
     **拍照点击
     */
    private fun onFrontPhotoClick(view: View) {
        cardSide = 1
        openPhotoPicker()
    }

    private fun onBackPhotoClick(view: View) {
        cardSide = 2
        openPhotoPicker()
    }

    /**
     * Returns early when the row is already selected. Otherwise it flips both the row and icon
     * selection, sets sex to 1 and re-evaluates the first-page button.
     */
    private fun onFemaleClick(view: View) {
        if (view.isSelected) return
        binding.llMale.isSelected = false
        binding.ivMale.isSelected = false
        binding.llFemale.isSelected = true
        binding.ivFemale.isSelected = true
        uploadBean.sex = 1
        updateFirstPageButton()
    }

    /**
     * 返回首页
     */
    private fun onBackHomeClick(view: View) {
        DistributionHomeActivity.start(view.context)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the previously shown photo and path stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_PICK_ALBUM -> {
                    data?.data?.let { uri ->
                        val path = UriUtils.getPath(this, uri)
                        onImagePicked(path.toString()) // 接收到图片
                    }
                }

                REQUEST_TAKE_PHOTO -> {
                    // The camera branch exits quietly without a capture manager; capturePath must
                    // be set by then, or the non-null assertion throws.
                    val manager = imageCaptureManager ?: return
                    val path = manager.capturePath!!
                    onImagePicked(path) // 接受到的图片地址
                }
            }
        }
    }

    /**
     * Example: with cardSide 1, frontImagePath takes the new path and uploadBean.cardFront is
     * nulled, so the submission uses the local file for that side while the other side keeps
     * whatever it had.
     */
    private fun onImagePicked(path: String) {
        if (cardSide == 1) { // 表面
            frontImagePath = path
            uploadBean.cardFront = null
            Glide.with(this).load(path).into(binding.ivFrontPhoto)
        } else { // 反面
            backImagePath = path
            uploadBean.cardBack = null
            Glide.with(this).load(path).into(binding.ivBackPhoto)
        }
        updateSubmitButton()
    }

    /**
     * 性别显示
     */
    private fun onMaleClick(view: View) {
        // Mirrors onFemaleClick, writing sex 0 instead.
        if (view.isSelected) return
        binding.llMale.isSelected = true
        binding.ivMale.isSelected = true
        binding.llFemale.isSelected = false
        binding.ivFemale.isSelected = false
        uploadBean.sex = 0
        updateFirstPageButton()
    }

    /**
     * 信息填写列表
     */
    private fun onUploadFormClick(view: View) {
        if (isFirstPageEnabled()) showUploadForm()
    }

    /**
     * The first-page rule is computed entirely by uploadBean, from the fields the watchers and sex
     * clicks have written.
     */
    private fun isFirstPageEnabled() = uploadBean.isEnableButtonForFirstPage
    private fun areInputsFilled(): Boolean {
        // Each side counts as available when it has either a local path or a stored URL, so on a
        // retry a newly picked side can be combined with the stored other side.
        return (!TextUtils.isEmpty(frontImagePath) || !TextUtils.isEmpty(uploadBean.cardFront))
                && (!TextUtils.isEmpty(backImagePath) || !TextUtils.isEmpty(uploadBean.cardBack))
    }

    /**
     * 下一步点击
     */
    private fun onNextStepClick(view: View) {
        if (isFirstPageEnabled()) showSubmitForm()
    }

    /**
     * 去上传身份证点击
     */
    private fun onUploadFormButtonClick(view: View) {
        if (isFirstPageEnabled()) showUploadForm()
    }

    /**
     * 下一步点击
     */
    private fun onNextStepButtonClick(view: View) {
        if (isFirstPageEnabled()) showSubmitForm()
    }

    /**
     * 提交点击
     */
    private fun onSubmitClick(view: View) {
        // Returns early from neither branch; on the edit page this click only validates and may
        // switch pages, and only a click while the photo page is shown sends the request.
        if (binding.scvEditRoot.isVisible) {
            validateInput()
        } else {
            submitPresenter?.submitRealApply(
                UserSession.getInstance().hqToken,
                frontImagePath, backImagePath, uploadBean
            )
        }
    }

    /**
     * Single shared record for all form data; it is initialised at construction, so it exists
     * before onCreate registers the watchers that write to it.
     */
    var uploadBean = DistributionApplySaveUploadBean()

    /**
     * 信息填写列表
     */
    private fun showUploadForm() {
        // Switches btnSubmit back to the first-page enabling rule and its upload label.
        binding.scvEditRoot.isVisible = true
        binding.svFirstPageRoot.isVisible = false
        binding.btnBottomCta.isInvisible = true
        binding.flBottomCta.isVisible = true
        binding.tvBottom.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_bottom_first_step))
        binding.btnSubmit.text = "上传实名认证"
        updateFirstPageButton()
    }

    /**
     * 提交
     */
    private fun showSubmitForm() {
        // Switches btnSubmit to the photo rule, so it enables only when both sides have either a
        // local path or a stored URL.
        binding.scvEditRoot.isVisible = false
        binding.svFirstPageRoot.isVisible = true
        binding.btnBottomCta.isVisible = true
        binding.flBottomCta.isInvisible = true
        binding.tvBottom.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_bottom_second_step))
        binding.btnSubmit.text = "提交"
        updateSubmitButton()
    }

    /**
     * Two enabling rules share one button; whichever of these two methods ran last decides its
     * state.
     */
    private fun updateFirstPageButton() {
        binding.btnSubmit.isEnabled = isFirstPageEnabled()
    }

    private fun updateSubmitButton() {
        binding.btnSubmit.isEnabled = areInputsFilled()
    }

    /**
     * 注册监听
     */
    private fun initListener() {
        // A null Editable leaves the stored field unchanged, but the first-page button is still
        // re-evaluated.
        binding.etName.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    uploadBean.name = s.toString()
                }
                updateFirstPageButton()
            }
        })
        binding.etIdCard.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    uploadBean.cardId = s.toString()
                }
                updateFirstPageButton()
            }
        })
        binding.etBankCard.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    uploadBean.bankCardId = s.toString()
                }
                updateFirstPageButton()
            }
        })
        binding.etPhone.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    uploadBean.phone = s.toString()
                }
                updateFirstPageButton()
            }
        })
        binding.etAddress.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    uploadBean.address = s.toString()
                }
                updateFirstPageButton()
            }
        })

        // The first-page CTA, the bottom CTA, next-step and the bottom text each route through an
        // isFirstPageEnabled check before changing pages.
        binding.llMale.setOnClickListener(::onMaleClick)
        binding.llFemale.setOnClickListener(::onFemaleClick)
        binding.btnFirstPageCta.setOnClickListener(::onUploadFormClick)
        binding.btnBottomCta.setOnClickListener(::onUploadFormButtonClick)
        binding.btnNextStep.setOnClickListener(::onNextStepClick)
        binding.tvBottom.setOnClickListener(::onNextStepButtonClick)
    }

    /**
     * 照片的回调监听
     */
    private val photoListener = object : PhotoPicker.Listener {
        // The camera opens only after takePhotoByCheckPermission grants; the album path has no
        // permission check here.
        override fun takePhoto() {
            takePhotoByCheckPermission(object : PermissionDelegate.PermissionCallback {
                override fun onGrant() = jumToSystemCamera()
            })
        }

        override fun chooseFromAlbum() {
            jumpToSysAlbum()
        }
    }

    /**
     * 相册选择
     */
    private fun openPhotoPicker() {
        // A new picker is built on each tap and shares the single photoListener.
        val picker = PhotoPicker(this)
        picker.setListener(photoListener)
        picker.show()
    }

    private fun validateInput() {
        // The ID length must be between 15 and 18 inclusive: 14 fails, while 15 and 18 pass.
        // Checks stop at the first failure, so at most one field shows an error, and fields passed
        // earlier have theirs hidden.
        if (uploadBean.cardId.length < 15 || uploadBean.cardId.length > 18) {
            binding.etIdCard.showError()
            return
        } else {
            binding.etIdCard.hideError()
        }
        // The bank card is optional: empty passes, but a non-empty value needs at least 13
        // characters, so a 12-character entry fails.
        if (!TextUtils.isEmpty(uploadBean.bankCardId) && uploadBean.bankCardId.length < 13) {
            binding.etBankCard.showError()
            return
        } else {
            binding.etBankCard.hideError()
        }
        // The phone must be exactly 11 characters; both 10 and 12 fail.
        if (uploadBean.phone.length != 11) {
            binding.etPhone.showError()
            return
        } else {
            binding.etPhone.hideError()
        }
        // Name, address and sex are not checked here. Passing all three length checks moves the
        // user to the photo page.
        showSubmitForm()
        // 验证通过 显示提交
        // 显示提交表单
    }
}
