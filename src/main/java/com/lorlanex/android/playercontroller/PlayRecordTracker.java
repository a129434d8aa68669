/*
 * Stores and reads per-user video playback records in the local greenDAO database. Each static
 * finder builds a fresh query through getRecordQueryBuilder and filters by user plus some mix of
 * lesson, course, goods, eid, resource or watch type. It sorts by watch time, newest first, and
 * returns the newest match or null. The three save methods upsert on user, course and lesson: they
 * overwrite an existing row through copyRecord or insert a new one. The instance side reads player
 * state from a PlaybackInfo: saveCurrentProgress snapshots it and writes it on the IO scheduler,
 * and getSavedPosition returns the last stored position for the lesson.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.util.Log;

import account.UserAccountManager;

import com.velrono.data.db.LocalDatabase;
import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.db.entity.DBPlayRecordDao;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.storage.DataStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 播放记录追踪器
 * 用于记录视频播放记录
 */
public class PlayRecordTracker extends PlayerBaseController {

    /**
     * Supplies ids, names and playback position; it must be non-null before getSavedPosition or
     * saveCurrentProgress runs, and setPlaybackInfo can replace it.
     */
    PlaybackInfo provider;

    public PlayRecordTracker(Context ctx, PlaybackInfo p) {
        super(ctx);
        this.provider = p;
    }

    /**
     * Builds an unsaved entity. liveProductId is set only when positive, so the 0 passed by
     * saveRecord and saveRecordWithResource leaves the entity's default value.
     */
    public static DBPlayRecord createRecord(int lid, int cid, int eid, String userId, long position, String name, String subjectName, String courseName, long watchTime, int watchType, int goodsId, int liveProductId, long resourceId) {
        DBPlayRecord d = new DBPlayRecord();
        d.setLid(lid);
        d.setCid(cid);
        d.setEid(eid);
        d.setUserId(userId);
        d.setPosition(position);
        d.setName(name);
        d.setSubjectName(subjectName);
        d.setCourseName(courseName);
        d.setWatchTime(watchTime);
        d.setWatchType(watchType);
        d.setGoodsId(goodsId);
        d.setResourceId(resourceId);
        if (liveProductId > 0) {
            d.setLiveProductId(liveProductId);
        }

        return d;
    }

    /**
     * Copies every field except the row key from record into target, so updating target rewrites
     * the existing row instead of adding one. A non-positive liveProductId in record keeps the
     * value already in target.
     */
    public static void copyRecord(DBPlayRecord target, DBPlayRecord record) {
        target.setLid(record.getLid());
        target.setCid(record.getCid());
        target.setEid(record.getEid());
        target.setUserId(record.getUserId());
        target.setPosition(record.getPosition());
        target.setName(record.getName());
        target.setSubjectName(record.getSubjectName());
        target.setCourseName(record.getCourseName());
        target.setWatchTime(record.getWatchTime());
        target.setWatchType(record.getWatchType());
        target.setGoodsId(record.getGoodsId());
        target.setResourceId(record.getResourceId());
        if (record.getLiveProductId() > 0)
            target.setLiveProductId(record.getLiveProductId());
    }

    /**
     * Newest record of the user across all lessons and courses; null when the user has none.
     */
    public static DBPlayRecord findLatestRecord(String userId) {
        List<DBPlayRecord> l = getRecordQueryBuilder().where(DBPlayRecordDao.Properties.UserId.eq(userId)).orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (l.size() > 0) {
            return l.get(0);
        }
        return null;
    }

    /**
     * Newest record of this lesson for the user, used by getSavedPosition; findRecordByLidAndUser
     * runs the same query.
     */
    public static DBPlayRecord findRecordByLid(String userId, int lid) {
        List<DBPlayRecord> l = getRecordQueryBuilder().where(DBPlayRecordDao.Properties.Lid.eq(lid), DBPlayRecordDao.Properties.UserId.eq(userId)).orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (l.size() > 0) {
            return l.get(0);
        }
        return null;
    }

    /**
     * All three save methods use this lookup as the upsert key; if several rows share user, course
     * and lesson, the newest by watch time is the one updated.
     */
    public static DBPlayRecord findRecordByCid(String userId, int cid, int lid) {
        List<DBPlayRecord> l = getRecordQueryBuilder().where(DBPlayRecordDao.Properties.UserId.eq(userId), DBPlayRecordDao.Properties.Cid.eq(cid), DBPlayRecordDao.Properties.Lid.eq(lid)).orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (l.size() > 0) {
            return l.get(0);
        }
        return null;
    }

    /**
     * Matches lesson and resource together, so the same lesson played from a different resource is
     * not returned.
     */
    public static DBPlayRecord findRecordByResourceId(String userId, int lid, long resourceId) {
        List<DBPlayRecord> l = getRecordQueryBuilder().
                where(DBPlayRecordDao.Properties.Lid.eq(lid), DBPlayRecordDao.Properties.ResourceId.eq(resourceId), DBPlayRecordDao.Properties.UserId.eq(userId)).
                orderDesc(DBPlayRecordDao.Properties.WatchTime).
                list();

        if (l.size() > 0) {
            return l.get(0);
        }

        return null;
    }

    public static DBPlayRecord findRecordByLidAndUser(String userId, int lid) {
        List<DBPlayRecord> l = getRecordQueryBuilder().where(DBPlayRecordDao.Properties.Lid.eq(lid), DBPlayRecordDao.Properties.UserId.eq(userId)).orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (l.size() > 0) {
            return l.get(0);
        }
        return null;
    }

    public static QueryBuilder<DBPlayRecord> getRecordQueryBuilder() {
        // Clearing the DAO's identity scope first makes the query load rows from the database
        // instead of handing back cached entity instances that may have been changed in memory.
        LocalDatabase.getInstance().getDBPlayRecordDao().detachAll();
        return LocalDatabase.getInstance().getDBPlayRecordDao().queryBuilder();
    }

    public static DBPlayRecord findRecordByCidAndUser(int cid, long userId) {
        List<DBPlayRecord> l = getRecordQueryBuilder().where(DBPlayRecordDao.Properties.UserId.eq(userId), DBPlayRecordDao.Properties.Cid.eq(cid)).orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (l.size() > 0) {
            return l.get(0);
        }
        return null;
    }

    public static DBPlayRecord findRecordByCidAndGoods(int cid, int goodsId, long userId) {
        LocalDatabase.getInstance().getDBPlayRecordDao().detachAll();
        List<DBPlayRecord> l = getRecordQueryBuilder().
                where(DBPlayRecordDao.Properties.UserId.eq(userId), DBPlayRecordDao.Properties.Cid.eq(cid), DBPlayRecordDao.Properties.GoodsId.eq(goodsId)).
                orderDesc(DBPlayRecordDao.Properties.WatchTime).
                list();

        if (l.size() > 0) {
            return l.get(0);
        }

        return null;
    }

    /**
     * Filters on eid and watch type instead of lesson or course.
     */
    public static DBPlayRecord findRecordByEidAndType(String userId, int eid, int type) {
        List<DBPlayRecord> l = getRecordQueryBuilder().
                where(DBPlayRecordDao.Properties.UserId.eq(userId), DBPlayRecordDao.Properties.Eid.eq(eid), DBPlayRecordDao.Properties.WatchType.eq(type)).
                orderDesc(DBPlayRecordDao.Properties.WatchTime).
                list();

        if (l.size() > 0) {
            return l.get(0);
        }

        return null;
    }

    public static DBPlayRecord findRecordByGoods(int goodsId, long userId) {
        LocalDatabase.getInstance().getDBPlayRecordDao().detachAll();
        List<DBPlayRecord> l = getRecordQueryBuilder().
                where(DBPlayRecordDao.Properties.UserId.eq(userId), DBPlayRecordDao.Properties.GoodsId.eq(goodsId)).
                orderDesc(DBPlayRecordDao.Properties.WatchTime).
                list();

        if (l.size() > 0) {
            return l.get(0);
        }

        return null;
    }

    /**
     * Newest record whose watch type is 0; saveCurrentProgress sends every type other than 1
     * through the course-lookup path.
     */
    public static DBPlayRecord findWatchingRecord(String userId) {
        LocalDatabase.getInstance().getDBPlayRecordDao().detachAll();
        List<DBPlayRecord> l = getRecordQueryBuilder().where(
                DBPlayRecordDao.Properties.UserId.eq(userId),
                DBPlayRecordDao.Properties.WatchType.eq(0))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (l.size() > 0) {
            return l.get(0);
        }
        return null;
    }

    /**
     * 保存视频播放记录
     * 同一用户、课程、课次的记录已存在时更新，否则插入新记录
     */
    public static void saveRecord(int lid, int cid, int eid, String userId, long position, String name,
                                  String subjectName, String courseName, final long watchTime, final int watchType, final int goodsId) {

        // Passes 0 for liveProductId and resourceId, so an update keeps the stored live product id
        // but sets resourceId to 0.
        DBPlayRecord d = createRecord(lid, cid, eid, userId, position, name, subjectName, courseName, watchTime, watchType, goodsId, 0, 0);

        DBPlayRecord exists = findRecordByCid(userId, cid, lid);
        if (exists != null) {
            // update the data
            copyRecord(exists, d);
            LocalDatabase.getInstance().getDBPlayRecordDao().update(exists);
        } else {
            LocalDatabase.getInstance().getDBPlayRecordDao().insert(d);
        }
    }

    public static void saveRecordWithResource(int lid, int cid, int eid, String userId, long position, String name,
                                  String subjectName, String courseName, final long watchTime, final int watchType, final int goodsId,
                                              long resourceId) {

        // Same upsert as saveRecord but carries resourceId; the key lookup still ignores the
        // resource, so one row per user, course and lesson holds the latest resource.
        DBPlayRecord d = createRecord(lid, cid, eid, userId, position, name, subjectName, courseName, watchTime, watchType, goodsId, 0, resourceId);

        DBPlayRecord exists = findRecordByCid(userId, cid, lid);
        if (exists != null) {
            // update the data
            copyRecord(exists, d);
            LocalDatabase.getInstance().getDBPlayRecordDao().update(exists);
        } else {
            LocalDatabase.getInstance().getDBPlayRecordDao().insert(d);
        }
    }

    public static void saveRecordWithLive(int lid, int cid, int eid, String userId, long position, String name,
                                  String subjectName, String courseName, final long watchTime, final int watchType, final int goodsId, final int liveProductId,
                                          long resourceId) {

        // This is the only save path that records liveProductId; saveCurrentProgress uses it when
        // the watch type is 1.
        DBPlayRecord d = createRecord(lid, cid, eid, userId, position, name, subjectName, courseName, watchTime, watchType, goodsId, liveProductId, resourceId);

        DBPlayRecord exists = findRecordByCid(userId, cid, lid);
        AbstractDao<DBPlayRecord, ?> dao = LocalDatabase.getInstance().getDBPlayRecordDao();
        if (exists != null) {
            // update the data
            copyRecord(exists, d);
            dao.update(exists);
        } else {
            dao.insert(d);
        }
    }

    /**
     * 获取该视频记录的进度
     *
     * @return 进度
     */
    @Override
    public long getSavedPosition() {
        // The lookup uses only lesson and user, so the course id plays no part; the method returns
        // 0 when nothing is stored.
        int lid = provider.getLid();
        String uid = String.valueOf(UserAccountManager.getInstance().getUserId());
        DBPlayRecord record = findRecordByLid(uid, lid);
        if (record != null) {
            return record.getPosition();
        } else {
            return 0;
        }
    }

    /**
     * 当前视频进度保存
     */
    @Override
    public void saveCurrentProgress() {
        Log.i("5555555", "saveCurrentVideoPlayProgress " + provider.getCurrentPosition() + " / " + provider.getDuration());
        long position;
        // 距结尾不足10秒时进度记为0
        if (provider.getDuration() - provider.getCurrentPosition() < 10000) {
            position = 0;
        } else {
            position = provider.getCurrentPosition();
        }
        // The snapshot is taken on the calling thread, so the background write uses the player
        // values of this moment. Setting watchTime to now makes this row the newest one the
        // finders return.
        final DBPlayRecord d = new DBPlayRecord();
        d.setWatchType(provider.getWatchType());
        d.setLid(provider.getLid());
        d.setCid(provider.getCid());
        d.setEid(provider.getEid());
        d.setUserId(String.valueOf(UserAccountManager.getInstance().getUserId()));
        d.setPosition(position);
        d.setName(provider.getName());
        d.setSubjectName(provider.getSubjectName());
        d.setCourseName(provider.getCourseName());
        d.setWatchTime(System.currentTimeMillis());
        d.setWatchType(provider.getWatchType());
        d.setGoodsId(provider.getGoodsId());
        d.setLiveProductId(provider.getLiveProductId());
        d.setResourceId(provider.getResourceId());
        final long recordPosition = position;
        // The database work runs on Schedulers.io() and is observed on the main thread; every
        // observer callback is empty, so neither success nor an exception has any visible effect.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (d.getWatchType() == 1)
                    saveRecordWithLive(d.getLid(), d.getCid(), d.getEid(), d.getUserId(),
                            d.getPosition(), d.getName(), d.getSubjectName(), d.getCourseName(), d.getWatchTime(), d.getWatchType(), d.getGoodsId(), d.getLiveProductId(), d.getResourceId());
                else {
                    // For non-live playback nothing is saved when DataStorage has no such course,
                    // yet true is still emitted.
                    Course course = DataStorage.getInstance().getCourseStorage().getCourse(d.getCid(), UserAccountManager.getInstance().getUserId());
                    if (course != null) {
                        int eid = course.second_category; // 使用课程的二级分类作为 eid
                        saveRecordWithResource(d.getLid(), d.getCid(), eid, d.getUserId(), recordPosition, d.getName(), d.getSubjectName(), d.getCourseName(), d.getWatchTime(), d.getWatchType(), d.getGoodsId(), d.getResourceId());
                    }
                }

                e.onNext(true);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean p) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void setPlaybackInfo(PlaybackInfo p) {
        provider = p;
    }

    /**
     * Adds record metadata to PlayerCallback, which supplies the getCurrentPosition and
     * getDuration calls that saveCurrentProgress reads.
     */
    public interface PlaybackInfo extends PlayerCallback {

        /**
         * get course lesson id
         *
         * @return lesson id
         */
        int getLid();

        /**
         * get course id
         *
         * @return course id
         */
        int getCid();

        int getEid();

        /**
         * The value 1 selects the live save path in saveCurrentProgress; any other value goes
         * through the course lookup.
         */
        int getWatchType();

        /**
         * get the course lesson name
         *
         * @return lesson name
         */
        String getName();

        String getSubjectName();

        String getCourseName();

        int getGoodsId();

        /**
         * Written to the database only by saveRecordWithLive, and only when positive.
         */
        int getLiveProductId();

        /**
         * Written on both save paths of saveCurrentProgress but not part of the upsert key.
         */
        long getResourceId();
    }
}
