/*
 * Holds what a player needs for one lesson video: ids, three quality URLs, a local file path,
 * progress, draft and paragraph data. fromLesson fills an existing instance from a DBLesson plus
 * the goods, course, sign and lesson ids, and returns that same instance. selectVideoUrl sets
 * videoUrl from a quality constant, falling back to the first non-empty quality URL.
 * resolveVideoUrl then replaces it with the local path when one exists. Calling selectVideoUrl
 * after resolveVideoUrl would overwrite the local path in videoUrl.
 */
package com.velrono.data.models;

import android.text.TextUtils;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.lorlanex.android.platform.utils.UrlUtils;

import java.util.List;

/**
 * Model for video (Lesson) related params.
 */

public class CourseRecordDetailBean {

    /**
     * Quality codes accepted by selectVideoUrl: 1 picks highUrl, 2 middleUrl, 3 standUrl.
     */
    public static final int QUALITY_HIGH = 1;
    public static final int QUALITY_MIDDLE = 2;
    public static final int QUALITY_STAND = 3;

    public static final int DEFINITION_AUTO = 0;
    public static final int DEFINITION_LOCAL = 1;

    public String videoCode;
    public String videoName;

    public String videoUrl;
    public long recordId;
    public long videoId;
    public int type;
    public int mode;
    public int sourceType;
    private int status;
    public int goodsId;
    public int courseId;
    public int lessonId;

    public String fileName;
    public boolean supportDownload;
    public boolean downloaded;
    /**
     * Starts at 0 and changes only through setDownloadState.
     */
    private int downloadState = 0;



    public int currentDef;
    public int totalCount;
    public int pageIndex;

    public String highUrl;
    public String middleUrl;
    public String standUrl;
    public String localVideoUrl;
    public long startPlayPosition;
    public boolean finished;
    public List<Long> paragraphHomeworkIds;
    public List<CSProParagraphInfo> paragraphInfos;
    public LearnSummaryModel homeworkInfo;
    public boolean updateLesson;
    public int studyProgress;
    public String draftUrl;
    public long resourceId;

    public String sign;
    public String downloadPath;
    public String remark;

    /** The lesson list's row: its id and title, study status (-1 none, 0 learning, 1 finished), labels. */
    public int id;
    public String title;
    public int studyStatus;
    public boolean primaryIconShown;
    public boolean secondaryIconShown;
    /** The exam category and sub-category the lesson belongs to, for the play records. */
    public int categoryId;
    public String categoryName;
    public int secondCategoryId;
    public String secondCategoryName;

    /**
     * Writes into the caller's instance instead of allocating one. Fields not set here, such as
     * videoUrl, videoId and paragraphInfos, keep whatever values they held before.
     */
    public static CourseRecordDetailBean fromLesson(CourseRecordDetailBean out, DBLesson dbLesson,
                                                    int goodsId, int courseId, String sign, int lessonId) {
        out.goodsId = goodsId;
        out.courseId = courseId;
        out.sign = sign;
        out.lessonId = lessonId;
        out.videoName = dbLesson.getTitle();
        out.highUrl = dbLesson.getHd_url();
        out.middleUrl = dbLesson.getMd_url();
        out.standUrl = dbLesson.getSd_url();
        out.downloaded = dbLesson.hasAddToDownload();
        out.localVideoUrl = dbLesson.getFileSavePath();
        out.updateLesson = dbLesson.isUpdateLesson();
        out.studyProgress = dbLesson.getStudy_progress();
        // draftUrl is assigned only when the lesson has a draft, so a reused bean otherwise keeps
        // its earlier draftUrl. The stored value is passed through UrlUtils.toFullUrl first.
        if (!TextUtils.isEmpty(dbLesson.getCurrentDraft())) {
            out.draftUrl = UrlUtils.toFullUrl(dbLesson.getCurrentDraft());
        }
        out.resourceId = dbLesson.getResource_id();
        return out;
    }

    /**
     * 有本地视频时优先使用本地地址
     */
    public String resolveVideoUrl() {
        // The local path is also copied into videoUrl, so later reads of the field see it. With no
        // local path, the current videoUrl is returned unchanged and may be null.
        if (!TextUtils.isEmpty(localVideoUrl)) {
            videoUrl = localVideoUrl;
            return localVideoUrl;
        }

        return videoUrl;
    }

    public int getDownloadState() {
        return downloadState;
    }

    /**
     * True when at least one of the three quality URLs is non-empty.
     */
    public boolean hasDownloadUrl() {
        return !(TextUtils.isEmpty(highUrl)
                && TextUtils.isEmpty(middleUrl)
                && TextUtils.isEmpty(standUrl));
    }

    // 根据byResourceId将对应的paragraphInfo进行更新
    public boolean updateParagraphInfos(long byResourceId, List<CSProParagraphInfo> infos) {
        // Returns whether the ids matched; on a mismatch the current paragraphInfos are left
        // untouched.
        boolean yes = this.resourceId == byResourceId;
        if (yes) this.paragraphInfos = infos;
        return yes;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void selectVideoUrl(int playQuality) {
        // An unknown quality code changes nothing here, so videoUrl keeps its prior value.
        switch (playQuality) {
            case QUALITY_HIGH:
                videoUrl = highUrl;
                break;
            case QUALITY_MIDDLE:
                videoUrl = middleUrl;
                break;
            case QUALITY_STAND:
                videoUrl = standUrl;
                break;
        }

        // For example, QUALITY_MIDDLE with an empty middleUrl and a set highUrl ends with highUrl.
        // If all three URLs are empty, videoUrl stays empty.
        if (TextUtils.isEmpty(videoUrl)) {
            if (!TextUtils.isEmpty(highUrl)) {
                videoUrl = highUrl;
            } else if (!TextUtils.isEmpty(middleUrl)) {
                videoUrl = middleUrl;
            } else if (!TextUtils.isEmpty(standUrl)) {
                videoUrl = standUrl;
            }
        }
    }

    @Override
    public String toString() {
        // The labels carry an m prefix that the field names lack, and many fields are left out.
        return "CourseRecordDetailBean{" +
                "mGoodsId=" + goodsId +
                ", mCourseId=" + courseId +
                ", mLessonId=" + lessonId +
                ", mVideoName='" + videoName + '\'' +
                ", mVideoUrl='" + videoUrl + '\'' +
                ", mDownloadPath='" + downloadPath + '\'' +
                ", mSupportDownload=" + supportDownload +
                ", isDownloaded=" + downloaded +
                ", mCurrentDef=" + currentDef +
                ", mParagraphHomeworkIds=" + paragraphHomeworkIds +
                ", mHighUrl='" + highUrl + '\'' +
                ", mMiddleUrl='" + middleUrl + '\'' +
                ", mStandUrl='" + standUrl + '\'' +
                ", mLocalVideoUrl='" + localVideoUrl + '\'' +
                ", mStartPlayPosition=" + startPlayPosition +
                ", mDraftUrl='" + draftUrl + '\'' +
                '}';
    }
}
