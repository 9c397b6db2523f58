/*
 * Holds all of the module's SQLite access as static methods over one shared helper, with sections
 * for login, user info, watch history and cached courses, chapters and videos. Each public method
 * gets the database through db(), builds ContentValues or runs a query, and maps each row to an
 * entity through str(). Writes use plain insert or update on login and user_info, and
 * insert-or-replace on the keyed tables, so saving the same key again overwrites the row. Cached
 * courses are scoped to the current user id read from user_info, so that table has to be filled
 * before getAllDlBkInfo returns that user's courses.
 */
package com.zjjy.comment.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：登录信息、当前用户、观看记录、视频缓存记录。login、user_info 各只有当前登录的一行。
 */
public class DBManager {
    private static final String DB_NAME = "zjjy.db";
    private static final int DB_VERSION = 1;
    /**
     * Shared by every call and created lazily in db(); access goes through the synchronized db()
     * method.
     */
    private static Helper helper;

    private static class Helper extends SQLiteOpenHelper {
        final Context appContext;

        Helper(Context appContext) {
            super(appContext, DB_NAME, null, DB_VERSION);
            this.appContext = appContext;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // login and user_info have no primary key, so each insert adds a row; the update
            // methods have no where clause and rewrite every row, and the getters read one row.
            db.execSQL("CREATE TABLE login (id TEXT, token TEXT, refreshToken TEXT, tokenExpire TEXT)");
            db.execSQL("CREATE TABLE user_info (id TEXT, phone TEXT, nickName TEXT, realName TEXT, icon TEXT, identity TEXT)");
            // sectionId is the key, so a replace drops the old row and inserts a new one with a
            // new rowid, which normally places it last when read in rowid order.
            db.execSQL("CREATE TABLE watch_history (sectionId TEXT PRIMARY KEY, recordTime TEXT, leanDuration TEXT)");
            // The composite key lets two users each cache the same course as separate rows.
            db.execSQL("CREATE TABLE dl_bk_info (userId TEXT, bkId TEXT, bkCover TEXT, bkName TEXT, endTime TEXT, PRIMARY KEY (userId, bkId))");
            db.execSQL("CREATE TABLE dl_chapter (chapterId TEXT PRIMARY KEY, bkId TEXT, chapterName TEXT, sort INTEGER)");
            // The key is (chapterId, mediaId), so the same video can be cached once under each
            // chapter, and status is kept as text holding the enum name.
            db.execSQL("CREATE TABLE dl_media_info (mediaId TEXT, courseSeriesId TEXT, chapterId TEXT, title TEXT, coverUrl TEXT, quality TEXT,"
                    + " format TEXT, savePath TEXT, size INTEGER, progress INTEGER, status TEXT, PRIMARY KEY (chapterId, mediaId))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Uses the application context so the helper does not hold an Activity. The helper is rebuilt
     * only if a different application context is passed in.
     */
    private static synchronized SQLiteDatabase db(Context context) {
        Context app = context.getApplicationContext();
        if (helper == null || helper.appContext != app) {
            helper = new Helper(app);
        }
        // getWritableDatabase opens or creates the file on first use, which runs onCreate, and
        // returns the helper's cached database on later calls.
        return helper.getWritableDatabase();
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the cursor,
     * instead of returning -1.
     */
    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    // ---------- 登录 ----------

    public static void insertLogin(Context context, LoginEntity entity) {
        // Adds a row without removing earlier ones, so each call adds another login row.
        db(context).insert("login", null, loginValues(entity));
    }

    public static void updateLogin(Context context, LoginEntity entity) {
        // The null where clause matches every row; on an empty table nothing is written and no row
        // is created.
        db(context).update("login", loginValues(entity), null, null);
    }

    public static void delLogin(Context context) {
        db(context).delete("login", null, null);
    }

    private static ContentValues loginValues(LoginEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put("id", entity.getId());
        cv.put("token", entity.getToken());
        cv.put("refreshToken", entity.getRefreshToken());
        cv.put("tokenExpire", entity.getTokenExpire());
        return cv;
    }

    /**
     * 未登录时为 null。
     */
    public static LoginEntity getLogin(Context context) {
        // The limit "1" and the lack of an order mean one arbitrary row is returned if several
        // exist.
        try (Cursor c = db(context).query("login", null, null, null, null, null, null, "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            LoginEntity entity = new LoginEntity();
            entity.setId(str(c, "id"));
            entity.setToken(str(c, "token"));
            entity.setRefreshToken(str(c, "refreshToken"));
            entity.setTokenExpire(str(c, "tokenExpire"));
            return entity;
        }
    }

    /**
     * Returns null when there is no login row, and also when the stored token is null.
     */
    public static String getToken(Context context) {
        LoginEntity login = getLogin(context);
        return login == null ? null : login.getToken();
    }

    public static String getRefreshToken(Context context) {
        LoginEntity login = getLogin(context);
        return login == null ? null : login.getRefreshToken();
    }

    // ---------- 用户信息 ----------

    public static void insertUserInfo(Context context, UserInfoEntity entity) {
        db(context).insert("user_info", null, userValues(entity));
    }

    public static void updateUserInfo(Context context, UserInfoEntity entity) {
        db(context).update("user_info", userValues(entity), null, null);
    }

    public static void delUserInfo(Context context) {
        db(context).delete("user_info", null, null);
    }

    private static ContentValues userValues(UserInfoEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put("id", entity.getId());
        cv.put("phone", entity.getPhone());
        cv.put("nickName", entity.getNickName());
        cv.put("realName", entity.getRealName());
        cv.put("icon", entity.getIcon());
        cv.put("identity", entity.getIdentity());
        return cv;
    }

    /**
     * 没有用户信息时为 null。
     */
    public static UserInfoEntity getUser(Context context) {
        try (Cursor c = db(context).query("user_info", null, null, null, null, null, null, "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            UserInfoEntity entity = new UserInfoEntity();
            entity.setId(str(c, "id"));
            entity.setPhone(str(c, "phone"));
            entity.setNickName(str(c, "nickName"));
            entity.setRealName(str(c, "realName"));
            entity.setIcon(str(c, "icon"));
            entity.setIdentity(str(c, "identity"));
            return entity;
        }
    }

    public static String getUserId(Context context) {
        UserInfoEntity user = getUser(context);
        return user == null ? null : user.getId();
    }

    public static String getPhone(Context context) {
        UserInfoEntity user = getUser(context);
        // Unlike getUserId, this and the two getters below return "" rather than null when there
        // is no user or no value.
        return user == null || user.getPhone() == null ? "" : user.getPhone();
    }

    public static String getNickName(Context context) {
        UserInfoEntity user = getUser(context);
        return user == null || user.getNickName() == null ? "" : user.getNickName();
    }

    public static String getIcon(Context context) {
        UserInfoEntity user = getUser(context);
        return user == null || user.getIcon() == null ? "" : user.getIcon();
    }

    // ---------- 观看记录 ----------

    /**
     * 同一课次只保留最新一条，按写入先后排列，最后一条是最近观看的。
     */
    public static void insertHistory(Context context, WatchHistoryEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put("sectionId", entity.getSectionId());
        cv.put("recordTime", entity.getRecordTime());
        cv.put("leanDuration", entity.getLeanDuration());
        // Replacing on a sectionId conflict keeps one row per section and moves it to the end of
        // the rowid order.
        db(context).insertWithOnConflict("watch_history", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static List<WatchHistoryEntity> getAllWatchHistory(Context context) {
        List<WatchHistoryEntity> list = new ArrayList<>();
        try (Cursor c = db(context).query("watch_history", null, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(new WatchHistoryEntity(str(c, "sectionId"), str(c, "recordTime"), str(c, "leanDuration")));
            }
        }
        return list;
    }

    public static void delHistory(Context context, WatchHistoryEntity entity) {
        db(context).delete("watch_history", "sectionId = ?", new String[]{entity.getSectionId()});
    }

    // ---------- 视频缓存 ----------

    public static void insertBkInfo(Context context, DlBkinfoEntity entity) {
        ContentValues cv = new ContentValues();
        // A null user id is saved as "", which matches getAllDlBkInfo's lookup when no user is
        // stored, since that lookup also turns null into "".
        cv.put("userId", nullToEmpty(entity.getUserId()));
        cv.put("bkId", entity.getBkId());
        cv.put("bkCover", entity.getBkCover());
        cv.put("bkName", entity.getBkName());
        cv.put("endTime", entity.getEndTime());
        db(context).insertWithOnConflict("dl_bk_info", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 当前用户缓存的课程。
     */
    public static List<DlBkinfoEntity> getAllDlBkInfo(Context context) {
        List<DlBkinfoEntity> list = new ArrayList<>();
        // Calls getUserId first, which runs a second query on user_info.
        try (Cursor c = db(context).query("dl_bk_info", null, "userId = ?", new String[]{nullToEmpty(getUserId(context))},
                null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(new DlBkinfoEntity(str(c, "userId"), str(c, "bkId"), str(c, "bkCover"), str(c, "bkName"), str(c, "endTime")));
            }
        }
        return list;
    }

    public static void insertChapter(Context context, DlChapterEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put("chapterId", entity.getChapterId());
        cv.put("bkId", entity.getBkId());
        cv.put("chapterName", entity.getChapterName());
        cv.put("sort", entity.getSort());
        db(context).insertWithOnConflict("dl_chapter", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static List<DlChapterEntity> getAllChapterByBk(Context context, String bkId) {
        List<DlChapterEntity> list = new ArrayList<>();
        // Rows are ordered by sort, and rows with the same sort value stay in insertion (rowid)
        // order.
        try (Cursor c = db(context).query("dl_chapter", null, "bkId = ?", new String[]{nullToEmpty(bkId)}, null, null, "sort, rowid")) {
            while (c.moveToNext()) {
                // The constructor takes bkId first and chapterId second, which is not the column
                // order in the table.
                list.add(new DlChapterEntity(str(c, "bkId"), str(c, "chapterId"), str(c, "chapterName"), c.getInt(c.getColumnIndexOrThrow("sort"))));
            }
        }
        return list;
    }

    /**
     * 新增或更新一条视频缓存记录（同一章节下的同一视频只有一条）。
     */
    public static void insertDlInfo(Context context, AliyunDownloadMediaInfo info) {
        ContentValues cv = new ContentValues();
        cv.put("mediaId", info.getMediaId());
        cv.put("courseSeriesId", info.getCourseSeriesId());
        cv.put("chapterId", info.getChapterId());
        cv.put("title", info.getTitle());
        cv.put("coverUrl", info.getCoverUrl());
        cv.put("quality", info.getQuality());
        cv.put("format", info.getFormat());
        cv.put("savePath", info.getSavePath());
        cv.put("size", info.getSize());
        cv.put("progress", info.getProgress());
        cv.put("status", info.getStatus().name());
        // Replacing on the (chapterId, mediaId) key overwrites progress and status and gives the
        // row a new rowid, so queryDlInfo's rowid order changes after each update.
        db(context).insertWithOnConflict("dl_media_info", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void delDlInfo(Context context, AliyunDownloadMediaInfo info) {
        // Null ids are matched as empty strings.
        db(context).delete("dl_media_info", "chapterId = ? AND mediaId = ?",
                new String[]{nullToEmpty(info.getChapterId()), nullToEmpty(info.getMediaId())});
    }

    public static List<AliyunDownloadMediaInfo> getAllDlInfoByChapter(Context context, String chapterId) {
        return queryDlInfo(context, "chapterId = ?", new String[]{nullToEmpty(chapterId)});
    }

    public static List<AliyunDownloadMediaInfo> getAllDlInfoByChapterStatus(Context context, String chapterId, AliyunDownloadMediaInfo.Status status) {
        // The status is compared by its enum name, the same form insertDlInfo stores; a null
        // status throws NullPointerException at status.name().
        return queryDlInfo(context, "chapterId = ? AND status = ?", new String[]{nullToEmpty(chapterId), status.name()});
    }

    /**
     * Shared row mapper for both dl_media_info lookups; results are in rowid order, and vidAuth is
     * never filled.
     */
    private static List<AliyunDownloadMediaInfo> queryDlInfo(Context context, String selection, String[] args) {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        try (Cursor c = db(context).query("dl_media_info", null, selection, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                info.setMediaId(str(c, "mediaId"));
                info.setCourseSeriesId(str(c, "courseSeriesId"));
                info.setChapterId(str(c, "chapterId"));
                info.setTitle(str(c, "title"));
                info.setCoverUrl(str(c, "coverUrl"));
                info.setQuality(str(c, "quality"));
                info.setFormat(str(c, "format"));
                info.setSavePath(str(c, "savePath"));
                info.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
                info.setProgress(c.getInt(c.getColumnIndexOrThrow("progress")));
                // valueOf throws IllegalArgumentException for a stored name that is not a current
                // Status constant, and NullPointerException for a null column.
                info.setStatus(AliyunDownloadMediaInfo.Status.valueOf(str(c, "status")));
                list.add(info);
            }
        }
        return list;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
