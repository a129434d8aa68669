package com.zaltenex.newclass.protocol.funsupervision;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The course service agreement on the order page: loaded for the order's goods, shown with its
 * "agree" box; an order that has one is created only once it is agreed to.
 */
public interface ProtocolPresenter {

    interface EventListener {
        /** The goods have no agreement. */
        void onNoProtocol();

        void onProtocolViewCreated(@NonNull ProtocolDetailView view);

        void onProtocolReadChanged(boolean hasFundSupervisionRead);
    }

    void setEventListener(EventListener listener);

    void loadProtocols(List<Integer> goodsIds, @Nullable Long fundId);

    boolean isProtocolRequired();

    boolean isProtocolAgreed();

    void agreeProtocol();

    void onDetach();
}
