/*
 * Routes store-app links to whichever of two store apps is installed, checked by package name.
 * When the preferred app is missing, each shop-page form is rewritten to the other app's shop URL
 * with the same shop id. Other tbopen and tmall links open only in their own app. Each matched
 * prefix returns true even when no app is installed, so the WebView never tries to load these
 * schemes.
 */
package com.lorlanex.android.tiku.ui.browse.interceptor;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.lorlanex.android.tiku.utils.AppUtils;
import com.yy.android.educommon.log.Logger;

public class ShopAppInterceptor implements WebInterceptor {
    @Override
    public boolean intercept(Context context, WebView view, String url) {
        if (url.startsWith("tmall://page.tm/shop?shopId")) {
            Uri uri = Uri.parse(url);
            if (AppUtils.isAppInstalled(context, "com.tmall.wireless") != null) {
                AppLinkLauncher.open(context, url);
            } else {
                Logger.warn("TMallTaoBaoAppShopInterceptor", "您还没有安装天猫客户端！");
                // For example, shopId=42 becomes the taobao shop_index.htm URL with shop_id=42.
                String shopId = uri.getQueryParameter("shopId");
                if (AppUtils.isAppInstalled(context, "com.taobao.taobao") != null) {
                    AppLinkLauncher.open(context, "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + shopId);
                } else {
                    Logger.warn("TMallTaoBaoAppShopInterceptor", "您还没有安装淘宝客户端！");
                }
            }
            return true;
        }
        // A taobao shop link prefers the tmall app, rewritten to its shop page with the same id.
        // It opens as-is only when that app is missing.
        if (url.startsWith("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id")) {
            Uri uri = Uri.parse(url);
            String shopId = uri.getQueryParameter("shop_id");
            if (AppUtils.isAppInstalled(context, "com.tmall.wireless") != null) {
                AppLinkLauncher.open(context, "tmall://page.tm/shop?shopId=" + shopId);
            } else {
                Logger.warn("TMallTaoBaoAppShopInterceptor", "您还没有安装天猫客户端！");
                if (AppUtils.isAppInstalled(context, "com.taobao.taobao") != null) {
                    AppLinkLauncher.open(context, url);
                } else {
                    Logger.warn("TMallTaoBaoAppShopInterceptor", "您还没有安装淘宝客户端！");
                }
            }
            return true;
        }

        if (url.startsWith("tbopen")) {
            if (AppUtils.isAppInstalled(context, "com.taobao.taobao") != null) {
                AppLinkLauncher.open(context, url);
            } else {
                Logger.warn("TMallTaoBaoAppShopInterceptor", "您还没有安装淘宝客户端！");
            }
            return true;
        }

        // This generic prefix check must stay after the tmall shop-page check above, because it
        // would match those links too.
        if (url.startsWith("tmall")) {
            if (AppUtils.isAppInstalled(context, "com.tmall.wireless") != null) {
                AppLinkLauncher.open(context, url);
            } else {
                Logger.warn("TMallTaoBaoAppShopInterceptor", "您还没有安装天猫客户端！");
            }
            return true;
        }
        return false;
    }
}
