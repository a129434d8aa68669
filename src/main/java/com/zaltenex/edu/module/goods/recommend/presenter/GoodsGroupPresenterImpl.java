/*
 * Holds one goods package for the panel: refreshData requests the room's goods with the launcher's
 * token and room id, numbers them and replaces the package's list, and requestGroups searches that
 * list by name. Results reach the view only while one is attached, and openUrl posts the link on
 * the event bus as a status event.
 */
package com.zaltenex.edu.module.goods.recommend.presenter;

import com.google.gson.reflect.TypeToken;
import com.zaltenex.edu.Edu;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.base.data.BaseDataRequestUtils;
import com.zaltenex.edu.base.model.HTTPBaseModel;
import com.zaltenex.edu.base.model.HTTPBaseUrl;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsDataPackage;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import event.model.StatusEvent;

/**
 * Loads the goods groups recommended in the room for the goods panel, finds them by name, and
 * hands the links the panel opens to the room.
 */
public class GoodsGroupPresenterImpl implements GoodsGroupContract.GoodsGroupPresenter {
    private final GoodsDataPackage dataPackage = new GoodsDataPackage();
    /**
     * null before attachView and after hideLoading or destroy.
     */
    private GoodsGroupContract.GoodsGroupView view;

    @Override
    public void attachView(GoodsGroupContract.GoodsGroupView view) {
        this.view = view;
    }

    @Override
    public void hideLoading() {
        view = null;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public boolean hasData() {
        // True only after a load returned at least one group.
        return !dataPackage.getAllGoodsList().isEmpty();
    }

    @Override
    public void refreshData() {
        EduLauncher launcher = Edu.INSTANCE.getLauncher();
        Map<String, String> query = new HashMap<>();
        query.put("passport", launcher.getAppToken());
        query.put("roomId", String.valueOf(launcher.getRoomid()));
        BaseDataRequestUtils.getRequestDataObservable(HTTPBaseUrl.getRoomGoodsUrl(), "GET", query,
                new TypeToken<HTTPBaseModel<List<GoodsGroupListBean>>>() { }).subscribe(res -> {
            // A response that arrives after the view is cleared is dropped, and the package keeps
            // its old list.
            if (view == null) {
                return;
            }
            if (!res.isSuccess() || res.getData() == null) {
                // A failed status or missing data shows the status message as an error and leaves
                // the package unchanged.
                view.showError(new IllegalStateException(res.getStatus().getMsg()));
                return;
            }
            List<GoodsGroupListBean> list = res.getData();
            // listIndex is 1-based: a list of three gets 1, 2 and 3.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).listIndex = i + 1;
            }
            dataPackage.setAllGoodsList(list);
            view.refresh();
        }, e -> {
            if (view != null) {
                view.showError(e);
            }
        });
    }

    /** The room's goods groups whose name holds the keyword. */
    @Override
    public void requestGroups(String keyword) {
        List<GoodsGroupListBean> found = new ArrayList<>();
        for (GoodsGroupListBean bean : dataPackage.getAllGoodsList()) {
            // Groups with no name are skipped, and an empty keyword matches every named group.
            if (bean.name != null && bean.name.contains(keyword)) {
                found.add(bean);
            }
        }
        if (view != null) {
            view.showGroupList(found);
        }
    }

    @Override
    public void openUrl(String url) {
        EventBus.getDefault().post(new StatusEvent(url, StatusEvent.VALUE_ONE));
    }

    /** Loads the goods again, as what the user bought may have changed. */
    @Override
    public void setPurchased(boolean purchased) {
        // Replaces the whole list, so listIndex values and search results follow the new load.
        refreshData();
    }

    @Override
    public GoodsDataPackage getDataPackage() {
        return dataPackage;
    }
}
