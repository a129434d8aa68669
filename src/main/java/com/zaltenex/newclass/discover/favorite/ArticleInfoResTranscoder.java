/*
 * Glide transcoder that reduces an ArticleInfoRes to its first ArticleInfo. When the content or
 * summary is a .js address on the first host, it swaps in the second host and converts that
 * address to HTML with HtmlUtils. The content's HTML goes into contentHtml, while the summary's
 * HTML overwrites summary itself.
 */
package com.zaltenex.newclass.discover.favorite;

import android.text.TextUtils;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.response.ArticleInfoRes;
import com.lorlanex.android.platform.utils.HtmlUtils;

/**
 * 取出响应中的第一篇图文，并把js地址形式的正文和摘要转成html
 */
public class ArticleInfoResTranscoder implements ResourceTranscoder<ArticleInfoRes, ArticleInfo> {

    @Nullable
    @Override
    public Resource<ArticleInfo> transcode(@NonNull Resource<ArticleInfoRes> toTranscode, @NonNull Options options) {
        ArticleInfoRes infoRes = toTranscode.get();
        // A null or empty data list yields a null resource, so no ArticleInfo reaches the target;
        // only the first entry is used.
        if (infoRes.getData() != null && infoRes.getData().size() > 0) {
            ArticleInfo info = infoRes.getData().get(0);
            //替换图文的ossurl
            String ossUrl = "legacy-cdn.example";
            String tartgetOssUrl = "oss-cdn.example";
            // All three checks must hold. For example, content ending in .js that contains the
            // first host becomes the same address on the second host. Content without the .js
            // suffix is left as is, and contentHtml is not set here.
            if (!TextUtils.isEmpty(info.content)
                    && info.content.endsWith(".js")
                    && info.content.contains(ossUrl)) {
                info.content = info.content.replace(ossUrl, tartgetOssUrl);
                info.contentHtml = HtmlUtils.convertJsToHtml(info.content);
            }
            if (!TextUtils.isEmpty(info.summary)
                    && info.summary.endsWith(".js")
                    && info.summary.contains(ossUrl)) {
                info.summary = info.summary.replace(ossUrl, tartgetOssUrl);
                // Unlike content, the converted HTML replaces the summary field, so the script
                // address is lost after this step.
                info.summary = HtmlUtils.convertJsToHtml(info.summary);
            }
            return new SimpleResource<>(info);
        }
        return null;
    }
}
