/*
 * Blocks playback of a remote source with a prompt whose content depends on the network type. With
 * no network it offers retry. With any type other than Wi-Fi it offers to continue and pauses or
 * stops playback, unless the user has already chosen to continue. The state is re-checked on
 * producer "network_state" data, on attach and on player event -99001. Both continue buttons send
 * receiver event -112 carrying playIndex, and the always-continue button also records mobile
 * playback permission in UserSession. The group values "complete_show" and "isLandscape" hide the
 * cover and resize its controls.
 */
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

import playerbase.receiver.BaseCover;
import playerbase.receiver.BaseReceiverGroup;
import playerbase.event.BundlePool;

/**
 * Shows a blocking cover only for remote sources when the network is absent or not Wi-Fi, and
 * publishes its visibility as "network_cover_show" through getGroupValue(); SpeedCover hides itself when that
 * flag turns true.
 */
public class NetworkCover extends BaseCover {

    /**
     * Created in onCreateCoverView, and dereferenced by handleNetworkState and
     * adjustLayoutForOrientation, which therefore need the view to exist first.
     */
    private IntegrationPresenterImpl binding;

    /**
     * Set by either continue button and cleared whenever setCoverVisible(true) runs. For example,
     * after a tap on continue, a later non-Wi-Fi check hides the cover instead of prompting; a
     * NO_NET state shows the cover and clears the flag, so the next mobile state prompts again.
     */
    private boolean userContinued = false;
    /**
     * Recorded in onPlayerEvent and sent as "int_data" with every pause, stop, retry and continue
     * request.
     */
    private int playIndex;

    /**
     * Both values are cast to boolean, so the group must store Booleans under these keys. A false
     * "complete_show" is ignored rather than re-showing the cover.
     */
    private BaseReceiverGroup.ValueListener eventListener = new BaseReceiverGroup.ValueListener() {
        @Override
        public String[] getFilterKeys() {
            return new String[]{"complete_show", "isLandscape"};
        }

        @Override
        public void onValueUpdate(String event, Object data) {
            if (event.equals("complete_show")) {
                if ((boolean) data) {
                    setCoverVisible(false);
                }
            } else if (event.equals("isLandscape")) {
                boolean isLandscape = (boolean) data;
                adjustLayoutForOrientation(isLandscape);
            }
        }
    };

    @Override
    public int getCoverLevel() {
        return levelMedium(28);
    }

    public NetworkCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // addListener registers the listener and removeListener removes the same instance. Keep
        // them paired so it is never registered twice or left registered.
        getGroupValue().addListener(eventListener);
    }

    @Override
    public void onProducerData(String key, Object data) {
        super.onProducerData(key, data);
        // Other producer keys are passed only to super.
        if ("network_state".equals(key)) {
            // The payload must be a NetworkUtils.NetworkType, or the cast throws.
            NetworkUtils.NetworkType netState = (NetworkUtils.NetworkType) data;
            handleNetworkState(netState);
        }
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().removeListener(eventListener);
    }


    @Override
    protected View onCreateCoverView(Context context) {
        binding = IntegrationPresenterImpl.inflate(LayoutInflater.from(context));

        // Continue hides the cover and suppresses the non-Wi-Fi prompt until the cover is shown
        // again, then asks the group to resume via event -112 with playIndex.
        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                setCoverVisible(false);
                userContinued = true;
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_data", playIndex);
                notifyReceiverEvent(-112, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Differs from continue by adding "autoPlay" true to the event and persisting mobile
        // playback permission through UserSession.
        binding.alwaysContinueButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                setCoverVisible(false);
                userContinued = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("autoPlay", true);
                bundle.putInt("int_data", playIndex);
                notifyReceiverEvent(-112, bundle);
                UserSession.getInstance().setMobilePlayAllowed(context, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.retryButton.setOnClickListener(this::onRetryClick);
        return binding.getRoot();
    }

    /**
     * Re-evaluates the current network on attach, since no "network_state" data may have arrived
     * yet. Sizing starts as portrait until an "isLandscape" value says otherwise.
     */
    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        handleNetworkState(NetworkUtils.getNetworkType(getContext()));

        // 初始化布局
        adjustLayoutForOrientation(false);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Codes -99006 and -99004 hide the cover, -99019 only records the index, and -99001
        // records it and re-checks the network.
        switch (eventCode) {
            case -99006:
            case -99004:
                setCoverVisible(false);
                break;
            case -99019:
                // The bundle must be non-null here, or getInt throws.
                playIndex = bundle.getInt("int_arg1");
                break;
            case -99001:
                // The bundle must carry a BasePlayListItem under "parcelable_data"; a missing item
                // makes getDuration throw.
                BasePlayListItem information = bundle.getParcelable("parcelable_data");
                playIndex = (int) information.getDuration();
                NetworkUtils.NetworkType network = NetworkUtils.getNetworkType(getContext());
                handleNetworkState(network);
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    /**
     * Any connected type, mobile included, counts as connected here. With no network only the
     * toast appears and the cover stays up.
     */
    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        if (NetworkUtils.getNetworkType(getContext()) ==
                NetworkUtils.NetworkType.NO_NET) {
            ToastUtils2.showToast(getContext(), "网络未连接，请先连接网络~");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", playIndex);
            requestRetry(bundle);
            setCoverVisible(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Decision order: no getter or no data source hides the cover, a local path hides it, NO_NET
     * shows retry, any type other than Wi-Fi prompts, and Wi-Fi hides it. For example, with a
     * remote source on a mobile type, userContinued false and playback running, the continue
     * button and tip appear, retry is hidden and requestPause is called with playIndex. The NO_NET
     * branch swaps the buttons but issues no pause or stop request.
     */
    private void handleNetworkState(NetworkUtils.NetworkType network) {
        if (getPlayerStateGetter() == null || getPlayerStateGetter().getDataSource() == null) {
            setCoverVisible(false);
        } else {
            if (!BasePlayListItem.isLocalPath(getPlayerStateGetter().getDataSource())) {
                if (network == NetworkUtils.NetworkType.NO_NET) {
                    setCoverVisible(true);
                    binding.continueButton.setVisibility(View.GONE);
                    binding.retryButton.setVisibility(View.VISIBLE);
                    binding.tipText.setText("网络未连接，请检查网络设置");
                } else if (network != NetworkUtils.NetworkType.WIFI) {
                    // Once the user has continued, further non-Wi-Fi states hide the cover instead
                    // of pausing again.
                    if (!userContinued) {
                        setCoverVisible(true);
                        binding.continueButton.setVisibility(View.VISIBLE);
                        binding.tipText.setText("当前为非Wi-Fi环境，请注意流量消耗");
                        binding.retryButton.setVisibility(View.GONE);
                        Bundle bundle = BundlePool.obtain();
                        bundle.putInt("int_data", playIndex);
                        // getPlayerStateGetter().isPlaying() selects between requestPause and requestStop. Both receive playIndex.
                        if (getPlayerStateGetter().isPlaying()) {
                            requestPause(bundle);
                        } else {
                            requestStop(bundle);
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

    /**
     * Mutates the existing LayoutParams objects in place, and the casts require all four views to
     * sit inside a ConstraintLayout. The two continue buttons share each size through chained
     * assignment. Landscape gives them 176x50 dp, gives retry 125x40 dp and uses 16sp text;
     * portrait uses 125x40 dp, 98x30 dp and 12sp. Each dp value is converted to pixels by
     * DensityUtils.
     */
    private void adjustLayoutForOrientation(boolean isLandscape) {
        // 获取布局参数
        ConstraintLayout.LayoutParams backContinueParams = (ConstraintLayout.LayoutParams) binding.continueButton.getLayoutParams();
        ConstraintLayout.LayoutParams backPlayParams = (ConstraintLayout.LayoutParams) binding.alwaysContinueButton.getLayoutParams();
        ConstraintLayout.LayoutParams networkTextParams = (ConstraintLayout.LayoutParams) binding.tipText.getLayoutParams();
        ConstraintLayout.LayoutParams retryParams = (ConstraintLayout.LayoutParams) binding.retryButton.getLayoutParams();

        if (isLandscape) {
            // 横屏模式
            backPlayParams.width = backContinueParams.width = DensityUtils.dpToPx(getContext(), 176);
            backPlayParams.height = backContinueParams.height = DensityUtils.dpToPx(getContext(), 50);
            retryParams.width = DensityUtils.dpToPx(getContext(), 125);
            retryParams.height = DensityUtils.dpToPx(getContext(), 40);
            backContinueParams.topMargin = DensityUtils.dpToPx(getContext(), 25);
            networkTextParams.bottomMargin = DensityUtils.dpToPx(getContext(), 25);
            retryParams.topMargin = DensityUtils.dpToPx(getContext(), 25);
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            binding.alwaysContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            binding.retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            // 竖屏模式
            backPlayParams.width = backContinueParams.width = DensityUtils.dpToPx(getContext(), 125);
            backPlayParams.height = backContinueParams.height = DensityUtils.dpToPx(getContext(), 40);
            retryParams.width = DensityUtils.dpToPx(getContext(), 98);
            retryParams.height = DensityUtils.dpToPx(getContext(), 30);
            backContinueParams.topMargin = DensityUtils.dpToPx(getContext(), 5);
            networkTextParams.bottomMargin = DensityUtils.dpToPx(getContext(), 15);
            retryParams.topMargin = DensityUtils.dpToPx(getContext(), 5);
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.alwaysContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }


    /**
     * Single place that keeps the view and the "network_cover_show" flag in step. Call it instead
     * of setCoverVisibility so listeners see the change.
     */
    private void setCoverVisible(boolean visible) {
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("network_cover_show", visible);
        // Showing the cover clears the user's earlier choice, so the next non-Wi-Fi check prompts
        // again.
        if (visible) userContinued = false;
    }

}
