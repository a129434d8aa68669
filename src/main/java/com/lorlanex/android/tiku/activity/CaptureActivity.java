/*
 * Scans barcodes with the camera and shows a title bar with back and recent buttons. In onCreate
 * the views are bound, then a barcode view and a CaptureManager are set up that take their
 * settings from the launching intent and start decoding. A custom framed viewfinder and a
 * repositioned status text are added. Lifecycle and key events are passed on to the manager and
 * the barcode view. The flashlight button is hidden when the device has no camera flash, and its
 * label follows the torch callbacks.
 */
package com.lorlanex.android.tiku.activity;

import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.platform.BaseActivity;
import com.android.tiku.architect.ui.FrameViewfinderView;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

/**
 * Acts as its own click listener and torch listener, so the torch callbacks can update the
 * flashlight button text.
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener, CompoundBarcodeView.TorchListener {

    /**
     * Created in setUpCaptureView from onCreate. The lifecycle methods below depend on it being
     * set.
     */
    private CaptureManager captureManager;
    private CompoundBarcodeView barcodeView;
    private Button flashlightButton;
    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @BindView(R.id.tv_middle_title)
    TextView tv_middle_title;
    @BindView(R.id.iv_right_title)
    ImageView mRecent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        initTitleBar();
        setUpCaptureView(savedInstanceState);
    }

    private void initTitleBar() {
        ((View) mTvArrowTitle.getParent()).setBackgroundResource(R.drawable.title_bg_selector);
        tv_middle_title.setText("扫码看解析");
        mTvArrowTitle.setOnClickListener(this);
        mRecent.setOnClickListener(this);
    }

    /**
     * The torch listener is registered before decoding starts. The manager is created from the
     * intent and the saved state before decode is called. setupViewfinder and adjustStatusMargin
     * run last, so they change views that the barcode view already holds.
     */
    private void setUpCaptureView(Bundle savedInstanceState) {
        barcodeView = (CompoundBarcodeView) findViewById(R.id.barcode_scanner);
        barcodeView.setTorchListener(this);
        // if the device does not have flashlight in its camera,
        // then remove the switch flashlight button...
        flashlightButton = (Button) findViewById(R.id.btn_flashlight);
        if (!hasFlashlight()) {
            flashlightButton.setVisibility(View.GONE);
        }

        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

        setupViewfinder();
        adjustStatusMargin();
    }

    private void setupViewfinder() {
        // The layout must give the barcode view a FrameViewfinderView, or this cast throws
        // ClassCastException.
        FrameViewfinderView framingViewFinder = (FrameViewfinderView) barcodeView.getViewFinder();
        //设置取景框四个角的bitmap
        framingViewFinder.setFrameEdge(
                BitmapFactory.decodeResource(getResources(), R.drawable.scan_frame));
    }

    private void adjustStatusMargin() {
        TextView status = barcodeView.getStatusView();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) status.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        float shrink = 250;
        // Puts the status text below the middle of a 250 dp area. On a screen with density 2, 250
        // dp is 500 px, so the top margin is 500 / 2 + 60 = 310 px.
        lp.topMargin = (int) (DensityUtils.dp2px(this, shrink) / 2f + 60);
        status.requestLayout();
        status.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the manager's camera preview along with the activity, after the platform's
        // onResume.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the manager along with the activity so that it is not running while the screen is
        // hidden.
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the manager add its own state to the bundle, which initializeFromIntent reads back
        // on recreation.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view sees key presses first. The activity handles them only when the barcode
        // view does not consume them.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Check if the device's camera has a Flashlight.
     * @return true if there is Flashlight, otherwise false.
     */
    private boolean hasFlashlight() {
        // Checks the camera flash feature on the application context.
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 切换闪光灯
     */
    public void switchFlashlight(View view) {
        // Picks the action from the button's current text. It turns the torch on only when the
        // button reads the turn-on string. onTorchOn and onTorchOff keep that text in step with
        // the torch.
        if (getString(R.string.turn_on_flashlight).equals(flashlightButton.getText())) {
            barcodeView.setTorchOn();
        } else {
            barcodeView.setTorchOff();
        }
    }

    @Override
    public void onTorchOn() {
        // After the torch turns on, the button offers to turn it off, so the next tap of
        // switchFlashlight takes the off branch.
        flashlightButton.setText(R.string.turn_off_flashlight);
    }

    @Override
    public void onTorchOff() {
        flashlightButton.setText(R.string.turn_on_flashlight);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        switch (id){
            // The recent button only writes a log line. The back arrow closes the screen.
            case R.id.iv_right_title:
                LogUtils.i(this, "capture, right click--recent");
                break;
            case R.id.tv_arrow_title:
                finish();
                break;

        }
    }

}
