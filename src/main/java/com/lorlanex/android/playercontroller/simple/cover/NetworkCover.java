package com.lorlanex.android.playercontroller.simple.cover;

import databinding.IntegrationPresenterImpl;

import session.UserSession;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BasePlayListItem;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import playerbase.receiver.b_2;
import playerbase.receiver.m_2;

/**
 * Shows a blocking cover only for remote sources when the network is absent or not Wi-Fi, and
 * publishes its visibility as "network_cover_show" through C(); SpeedCover hides itself when that
 * flag turns true.
 */
public class NetworkCover extends b_2 {

    private IntegrationPresenterImpl binding;

    /**
     * Once set, later non-Wi-Fi states keep the cover hidden. It is cleared whenever the cover
     * becomes visible again, so after a NO_NET state the user is asked again on mobile data.
     */
    private boolean userContinued = false;
    /**
     * Filled from event -99019 ("int_arg1") or from -99001 (the item's duration cast to int). It
     * is sent as "int_data" with continue, always-continue and retry.
     */
    private int playIndex;

    private m_2.a_2 eventListener = new m_2.a_2() {
        @Override
        public String[] a() {
            return new String[]{"complete_show", "isLandscape"};
        }

        @Override
        public void b(String event, Object data) {
            if (event.equals("complete_show")) {
                // Only true hides the cover. False is ignored, so the cover does not reappear by
                // itself.
                if ((boolean) data) {
                    setCoverVisible(false);
                }
            } else if (event.equals("isLandscape")) {
                // Data must be a Boolean here; anything else throws on the cast or unboxing.
                boolean isLandscape = (boolean) data;
                adjustLayoutForOrientation(isLandscape);
            }
        }
    };

    @Override
    public int l() {
        return K(28);
    }

    public NetworkCover(Context context) {
        super(context);
    }

    @Override
    public void p() {
        super.p();
        // p() registers the listener and v() removes the same instance. Keep them paired so it is
        // never registered twice or left registered.
        C().v(eventListener);
    }

    @Override
    public void u(String key, Object data) {
        super.u(key, data);
        if ("network_state".equals(key)) {
            // The payload must be an IntegrationUserCallback, or the cast throws.
            NetworkUtils.NetworkType netState = (NetworkUtils.NetworkType) data;
            handleNetworkState(netState);
        }
    }

    @Override
    public void v() {
        super.v();
        C().u(eventListener);
    }


    @Override
    protected View O(Context context) {
        binding = IntegrationPresenterImpl.inflate(LayoutInflater.from(context));

        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                setCoverVisible(false);
                userContinued = true;
                Bundle bundle = playerbase.event.b_2.a();
                bundle.putInt("int_data", playIndex);
                E(-112, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.alwaysContinueButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                setCoverVisible(false);
                userContinued = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("autoPlay", true);
                bundle.putInt("int_data", playIndex);
                E(-112, bundle);
                // Unlike the plain continue button, this one also records the allowance in
                // UserSession and adds "autoPlay".
                UserSession.getInstance().setMobilePlayAllowed(context, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.retryButton.setOnClickListener(this::onRetryClick);
        return binding.getRoot();
    }

    @Override
    protected void M() {
        super.M();
        // Evaluates the current network right away, so the cover is correct before any
        // "network_state" arrives.
        handleNetworkState(NetworkUtils.getNetworkType(B()));

        // 初始化布局
        adjustLayoutForOrientation(false);
    }

    @Override
    public void a(int eventCode, Bundle bundle) {
        // Hides the view only. The "network_cover_show" flag and userContinued keep their previous
        // values.
        m(View.GONE);
    }

    @Override
    public void b(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99006:
            case -99004:
                setCoverVisible(false);
                break;
            case -99019:
                playIndex = bundle.getInt("int_arg1");
                break;
            case -99001:
                // Expects a BasePlayListItem under "parcelable_data"; a missing one throws
                // NullPointerException. The int cast truncates.
                BasePlayListItem information = bundle.getParcelable("parcelable_data");
                playIndex = (int) information.getDuration();
                NetworkUtils.NetworkType network = NetworkUtils.getNetworkType(B());
                // Rechecked for every new source, because a local path never needs the cover.
                handleNetworkState(network);
                break;
        }
    }

    @Override
    public void c(int eventCode, Bundle bundle) {

    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        // Without a network the cover stays up and only a toast is shown.
        if (NetworkUtils.getNetworkType(B()) ==
                NetworkUtils.NetworkType.NO_NET) {
            ToastUtils2.showToast(B(), "网络未连接，请先连接网络~");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", playIndex);
            x(bundle);
            setCoverVisible(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides when there is no source or it is local. NO_NET shows retry. Non-Wi-Fi shows continue
     * unless the user already continued. Wi-Fi hides.
     */
    private void handleNetworkState(NetworkUtils.NetworkType network) {
        if (d() == null || d().getDataSource() == null) {
            setCoverVisible(false);
        } else {
            if (!BasePlayListItem.isLocalPath(d().getDataSource())) {
                if (network == NetworkUtils.NetworkType.NO_NET) {
                    setCoverVisible(true);
                    binding.continueButton.setVisibility(View.GONE);
                    binding.retryButton.setVisibility(View.VISIBLE);
                    binding.tipText.setText("网络未连接，请检查网络设置");
                } else if (network != NetworkUtils.NetworkType.WIFI) {
                    if (!userContinued) {
                        setCoverVisible(true);
                        binding.continueButton.setVisibility(View.VISIBLE);
                        binding.tipText.setText("当前为非Wi-Fi环境，请注意流量消耗");
                        binding.retryButton.setVisibility(View.GONE);
                        Bundle bundle = playerbase.event.b_2.a();
                        bundle.putInt("int_data", playIndex);
                        // d().a() selects between w() and t(). Both receive playIndex.
                        if (d().a()) {
                            w(bundle);
                        } else {
                            t(bundle);
                        }
                    } else {
                        setCoverVisible(false);
                    }
                } else {
                    setCoverVisible(false);
                }
            } else {
                setCoverVisible(false);
            }
        }
    }

    private void adjustLayoutForOrientation(boolean isLandscape) {
        // 获取布局参数
        ConstraintLayout.LayoutParams backContinueParams = (ConstraintLayout.LayoutParams) binding.continueButton.getLayoutParams();
        ConstraintLayout.LayoutParams backPlayParams = (ConstraintLayout.LayoutParams) binding.alwaysContinueButton.getLayoutParams();
        ConstraintLayout.LayoutParams networkTextParams = (ConstraintLayout.LayoutParams) binding.tipText.getLayoutParams();
        ConstraintLayout.LayoutParams retryParams = (ConstraintLayout.LayoutParams) binding.retryButton.getLayoutParams();

        if (isLandscape) {
            // 横屏模式
            backPlayParams.width = backContinueParams.width = DensityUtils.dpToPx(B(), 176);
            backPlayParams.height = backContinueParams.height = DensityUtils.dpToPx(B(), 50);
            retryParams.width = DensityUtils.dpToPx(B(), 125);
            retryParams.height = DensityUtils.dpToPx(B(), 40);
            backContinueParams.topMargin = DensityUtils.dpToPx(B(), 25);
            networkTextParams.bottomMargin = DensityUtils.dpToPx(B(), 25);
            retryParams.topMargin = DensityUtils.dpToPx(B(), 25);
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            binding.alwaysContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            binding.retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            // 竖屏模式
            backPlayParams.width = backContinueParams.width = DensityUtils.dpToPx(B(), 125);
            backPlayParams.height = backContinueParams.height = DensityUtils.dpToPx(B(), 40);
            retryParams.width = DensityUtils.dpToPx(B(), 98);
            retryParams.height = DensityUtils.dpToPx(B(), 30);
            backContinueParams.topMargin = DensityUtils.dpToPx(B(), 5);
            networkTextParams.bottomMargin = DensityUtils.dpToPx(B(), 15);
            retryParams.topMargin = DensityUtils.dpToPx(B(), 5);
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.alwaysContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }


    /**
     * Single place that keeps the view and the "network_cover_show" flag in step. Call it instead
     * of m() so listeners see the change.
     */
    private void setCoverVisible(boolean visible) {
        m(visible ? View.VISIBLE : View.GONE);
        C().putBoolean("network_cover_show", visible);
        if (visible) userContinued = false;
    }

}
