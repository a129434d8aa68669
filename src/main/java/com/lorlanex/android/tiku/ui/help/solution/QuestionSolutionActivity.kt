/*
 * Shows one help-center solution: a title, an HTML body in a WebView, useful and useless feedback
 * buttons, and a tappable contact-service link. onCreate builds the views, attaches a
 * HelpCenterSolutionPresenter and asks it for the solution whose id arrived under "extra_id". The
 * presenter answers through showSolution or onLoadError. Each feedback tap sends a submit request
 * and updates which button looks selected. questionId is the state shared by the first load, the
 * retry handler and both feedback handlers.
 */
package com.lorlanex.android.tiku.ui.help.solution

import databinding.ActivityQuestionSolutionBinding
import router.Router2
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.didi.drouter.annotation.Router
import com.velrono.data.server.helpcenter.response.HotProblemDetailRes
import com.lorlanex.android.platform.widgets.HqWebView
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.yy.android.educommon.log.Logger

@Router(path = "/questionSolution")
class QuestionSolutionActivity : BaseActivity(), SolutionContract.View2 {
    private lateinit var binding: ActivityQuestionSolutionBinding
    private lateinit var presenter: SolutionContract.Presenter<SolutionContract.View2>
    /**
     * Stays 0 when the intent has no "extra_id", and that 0 is then passed on to the API calls.
     */
    private var questionId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuestionSolutionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        presenter = HelpCenterSolutionPresenter(ApiFactory.getInstance().helpCenterApi)
        presenter.onAttach(this)

        questionId = intent.getIntExtra("extra_id", 0)
        presenter.loadSolution(questionId)
    }

    private fun initViews() {
        // 初始化都不选中
        binding.tvUseful.isSelected = false
        binding.tvUseless.isSelected = false

        // Stored in the base-class field so that onLoadError and the WebView error callback can
        // switch this view.
        mLoadingDataStatusView = binding.loadingStatusView
        // The selection changes right away and does not wait for the result; onSubmitSuccess and
        // onSubmitError do nothing.
        binding.tvUseful.setOnClickListener {
            presenter.submitFeedback(1, questionId)
            binding.tvUseful.isSelected = true
            binding.tvUseless.isSelected = false
        }

        binding.tvUseless.setOnClickListener {
            presenter.submitFeedback(0, questionId)
            binding.tvUseful.isSelected = false
            binding.tvUseless.isSelected = true
        }

        // A ClickableSpan reacts to taps only when the TextView has a LinkMovementMethod.
        binding.tvContactService.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableStringBuilder("问题仍未解决？")
        val strClick = SpannableString("联系客服")
        // All three spans cover only the appended text from 0 to its length, so the leading
        // question keeps its normal style and cannot be tapped.
        strClick.setSpan(ForegroundColorSpan(Color.parseColor("#FF366DE8")), 0, strClick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strClick.setSpan(UnderlineSpan(), 0, strClick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strClick.setSpan(QuestionSolutionClickableSpan(), 0, strClick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(strClick)
        binding.tvContactService.text = builder

        setupWebView(binding.tvSolution)
    }

    override fun onDestroy() {
        presenter.onDetach()
        binding.tvSolution.destroy()
        super.onDestroy()
    }

    override fun onSubmitSuccess() {

    }

    override fun onSubmitError(e: Throwable) {

    }

    /**
     * Shows the empty view and makes it a retry button that reloads the same questionId.
     */
    override fun onLoadError(e: Throwable) {
        mLoadingDataStatusView.showEmptyView()
        mLoadingDataStatusView.setOnClickListener {
            presenter.loadSolution(questionId)
        }
    }

    override fun showSolution(data: HotProblemDetailRes.Data?) {

        if (data != null) {
            binding.tvTitle.text = "Q：${data.title}"
            // Html.fromHtml decodes the content, and its string form is then loaded as text/html
            // with no base URL.
            val html = Html.fromHtml(data.content).toString()
            binding.tvSolution.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", null, null)
        }
    }

    private fun setupWebView(webView: WebView) {
        val webSettings = webView.settings
        webSettings.defaultTextEncodingName = "UTF-8"
        // Together with loadWithOverviewMode, the page is laid out at its own width and scaled
        // down to fit the screen.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.builtInZoomControls = false

        webView.webChromeClient = QuestionSolutionWebChromeClient()

        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Only an HqWebView gets the page adjustment; a plain WebView skips it.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // 页面加载完成后交给 HqWebView 调整显示
                if (view is HqWebView) {
                    view.fixPage()
                }
            }

            // This overload swaps the WebView for the network-error view; the overload below only
            // logs.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Logger.d(this, "errorCode is $errorCode")
                mLoadingDataStatusView.showNetErrorView()
                mLoadingDataStatusView.visibility=View.VISIBLE
                view.visibility=View.GONE
            }

            // Calling cancel stops the load of a resource whose certificate fails, instead of
            // going on with it.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // 证书校验失败时不继续加载
                handler.cancel()
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                Logger.d(this, "errorCode is ${error.description} ${error.errorCode}")
            }

            // Returning true means the WebView never opens a clicked link itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return true
            }

        }
        // The back key is used up only on ACTION_DOWN and only when the WebView has history;
        // otherwise false lets the activity handle back.
        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                if (keyEvent!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                    && webView.canGoBack()
                ) {
                    webView.goBack()
                    return true
                }
                return false
            }
        })
    }

    companion object {

        /**
         * 启动问题解析页
         *
         * @param context
         * @param id   问题 id
         */
        @JvmStatic
        fun start(context: Context, id: Int) {
            Router2.route("/questionSolution")
                    .withInt("extra_id", id)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate(context)
        }

    }
}
