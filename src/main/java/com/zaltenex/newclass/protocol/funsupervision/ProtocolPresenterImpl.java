/*
 * Loads the agreements of a list of goods off the main thread and picks the first one flagged
 * main. For that one it builds an agree view that the listener places on the page. The view
 * reference is the shared state: isProtocolRequired and isProtocolAgreed read it, and
 * agreeProtocol ticks its box. Results and failures arrive on the main thread, and onDetach
 * disposes the request so no later callback reaches the listener.
 */
package com.zaltenex.newclass.protocol.funsupervision;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lorlanex.android.platform.BaseActivity;
import com.zaltenex.newclass.pay.data.repository.PayRepository;
import com.zaltenex.newclass.protocol.funsupervision.data.entity.FundSuperVisionProtocol;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * Asks the server for the goods' agreements; the main one is shown in a {@link ProtocolDetailView}
 * that the page places, and is then required. Without one, or while it loads, none is required.
 */
public class ProtocolPresenterImpl implements ProtocolPresenter {

    private final BaseActivity activity;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private EventListener listener;
    /**
     * Null until a main agreement arrives, and it stays null when none is found or the request
     * fails, which is what lets the order go ahead without an agreement.
     */
    private ProtocolDetailView protocolView;

    public ProtocolPresenterImpl(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadProtocols(List<Integer> goodsIds, @Nullable Long fundId) {
        // The ids are sent as one comma-joined string, so [3, 7] becomes "3,7".
        disposables.add(PayRepository.getInstance().getApi()
                .getGoodsAgreementList(UserSession.getInstance().getHqToken(), TextUtils.join(",", goodsIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    FundSuperVisionProtocol main = null;
                    // An unsuccessful response or a null data list leaves main null, the same
                    // outcome as a list with no main entry.
                    if (res.isSuccessful() && res.data != null) {
                        for (FundSuperVisionProtocol protocol : res.data) {
                            // Only the first entry whose isMain is 1 is taken; any later main
                            // entries are ignored.
                            if (protocol.isMain() == 1) {
                                main = protocol;
                                break;
                            }
                        }
                    }
                    if (main == null) {
                        if (listener != null) {
                            listener.onNoProtocol();
                        }
                        return;
                    }
                    protocolView = new ProtocolDetailView(activity);
                    // The check listener is attached before the view is handed out, so every tick
                    // or untick after placement reaches the page.
                    protocolView.getMBinding().checkBox.setOnCheckedChangeListener((box, checked) -> {
                        if (listener != null) {
                            listener.onProtocolReadChanged(checked);
                        }
                    });
                    if (listener != null) {
                        listener.onProtocolViewCreated(protocolView);
                    }
                    // With null content the view is still shown, only without text.
                    if (main.getContent() != null) {
                        protocolView.loadHtmlContent(main.getContent());
                    }
                }, e -> {
                    // A failed request is reported as no agreement rather than as an error.
                    if (listener != null) {
                        listener.onNoProtocol();
                    }
                }));
    }

    @Override
    public boolean isProtocolRequired() {
        return protocolView != null;
    }

    @Override
    public boolean isProtocolAgreed() {
        // With no view there is nothing to agree to, so this counts as agreed and does not hold
        // the order back.
        return protocolView == null || protocolView.isAgreeChecked();
    }

    @Override
    public void agreeProtocol() {
        if (protocolView != null) {
            protocolView.setAgreeChecked(true);
        }
    }

    @Override
    public void onDetach() {
        // A disposed CompositeDisposable also disposes anything added later, so a loadProtocols
        // call after this never delivers.
        disposables.dispose();
    }
}
