package livebook;

import android.view.View;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

/** A tap on a live of the home's live list: enter it while it is on air, else book it. */
public interface LiveBookListener {
    void onLiveBook(View view, GoodsLiveDetailBean liveDetail);
}
