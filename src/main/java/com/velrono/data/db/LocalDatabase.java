/*
 * A process-wide SQLite helper. It opens the database once, creates the schema on first open, and
 * wraps the connection for greenDAO. init builds the single instance, and getInstance hands it
 * out. The two DAOs share the one wrapped Database, so their writes go through the same
 * connection. onCreate creates the two DAO tables and five generic JSON tables, each keyed by user
 * and item key.
 */
package com.velrono.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrono.data.db.dao.LessonDetailDao;
import com.velrono.data.db.entity.DBPlayRecordDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The data layer's local database: the greenDAO DAOs, and tables that keep the user's goods,
 * lessons, e-books, homework and question records as JSON rows. Opened by LocalDbHelperImpl.
 */
public class LocalDatabase extends SQLiteOpenHelper {
    private static final String NAME = "velrono_data.db";
    /**
     * Stays null until init runs. Callers of getInstance must call init first, or they get null.
     */
    private static LocalDatabase instance;

    private final Database db;
    private final LessonDetailDao lessonDetailDao;
    private final DBPlayRecordDao playRecordDao;

    private LocalDatabase(Context context) {
        super(context, NAME, null, 1);
        // getWritableDatabase runs onCreate on a new file before returning, so the tables exist
        // before the DAOs below are built over this connection.
        db = new StandardDatabase(getWritableDatabase());
        lessonDetailDao = new LessonDetailDao(new DaoConfig(db, LessonDetailDao.class));
        playRecordDao = new DBPlayRecordDao(new DaoConfig(db, DBPlayRecordDao.class));
    }

    /**
     * The method is synchronized, so concurrent first calls create only one instance. Later calls
     * do nothing, even with a different context. The application context is kept so that no
     * Activity is held.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new LocalDatabase(context.getApplicationContext());
        }
    }

    public static LocalDatabase getInstance() {
        return instance;
    }

    public LessonDetailDao getLessonDetailDao() {
        return lessonDetailDao;
    }

    public DBPlayRecordDao getDBPlayRecordDao() {
        return playRecordDao;
    }

    public Database getDatabase() {
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Database database = new StandardDatabase(sqLiteDatabase);
        LessonDetailDao.createTable(database);
        DBPlayRecordDao.createTable(database);
        // Each of these tables holds at most one row per USER_ID and ITEM_KEY pair. SORT defaults
        // to 0 when a row omits it.
        for (String table : new String[]{"USER_GOODS", "LESSON", "EBOOK", "HOMEWORK", "QUESTION_RECORD"}) {
            database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (USER_ID INTEGER NOT NULL, ITEM_KEY TEXT NOT NULL, "
                    + "SORT INTEGER NOT NULL DEFAULT 0, JSON TEXT, PRIMARY KEY (USER_ID, ITEM_KEY))");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
