package com.lorlanex.android.tiku.ui.mall

import android.content.Context
import android.net.Uri
import router.RedirectHandler

class RecommendCourseSchemeHandler : RedirectHandler() {

    companion object {
        private const val RECOMMEND_COURSE_ROUTER = "app://redirect/recommendCourse"
    }

    override fun handleRedirectUrl(context: Context?, url: String?): Boolean {
        if (url!!.startsWith(RECOMMEND_COURSE_ROUTER)) {
            val uri = Uri.parse(url)
            val groupIds = uri.getQueryParameter("groupIds")
            var title = uri.getQueryParameter("title")
            // A missing or empty title falls back to the default label, while groupIds is passed
            // on even when it is null.
            if (title.isNullOrEmpty()) title = "推荐课程"
            RecommendCourseListActivity.start(context, groupIds, title)
            return true
        }
        return super.handleRedirectUrl(context, url)
    }
}
