/*
 * Carries the user's credit data and the banner list together as one value for the credits page
 * header. Both fields are null until their setters run.
 */
package com.zaltenex.newclass.integration.entity;

import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.study.entity.NewBannerBean;

import java.util.List;

/** The head of the credits page: the user's credits and the banners. */
public class IntegrationHeaderModel {
    private UserIntegration userIntegration;
    private List<NewBannerBean> bannerBeanList;

    public UserIntegration getUserIntegration() {
        return userIntegration;
    }

    public void setUserIntegration(UserIntegration userIntegration) {
        this.userIntegration = userIntegration;
    }

    public List<NewBannerBean> getBannerBeanList() {
        return bannerBeanList;
    }

    public void setBannerBeanList(List<NewBannerBean> bannerBeanList) {
        // Keeps the caller's list itself, not a copy.
        this.bannerBeanList = bannerBeanList;
    }
}
