/*
 * Checks the MMKVUtils and SpUtil key-value stores and the tables behind DBManager's static
 * methods, under Robolectric with the application context. Each test writes keys or rows, changes
 * them and reads them back. Together they fix the defaults after a clear, the updates made in
 * place, the one row kept per key, the filtering by user, chapter or status, and the ordering of
 * results.
 */
package com.zjjy.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.DlBkinfoEntity;
import com.zjjy.comment.db.DlChapterEntity;
import com.zjjy.comment.db.LoginEntity;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.db.WatchHistoryEntity;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stores every screen reads its state from: key-value settings and the SQLite rows of DBManager.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keyValuesKeepTheirTypeAndFallBackToDefaults() {
        MMKVUtils kv = MMKVUtils.getInstance();
        kv.put("classify_id", "3");
        kv.put("count", 7);
        kv.put("first", true);
        assertEquals("3", kv.getString("classify_id"));
        assertEquals(7, kv.getInt("count"));
        kv.clear("classify_id");
        kv.clear("count");
        kv.clear("first");
        // Once cleared, each typed getter falls back to its empty value: "", 0 or false.
        assertEquals("", kv.getString("classify_id"));
        assertEquals(0, kv.getInt("count"));
        assertFalse(kv.getBoolean("first"));

        // For unset keys SpUtil returns the default passed in, and the default's type picks the
        // return type.
        assertEquals(5, SpUtil.getParam(context, "n", 5));
        assertEquals("none", SpUtil.getParam(context, "s", "none"));
        SpUtil.setParam(context, "n", 9);
        SpUtil.setParam(context, "s", 12L);
        assertEquals(9, SpUtil.getParam(context, "n", 0));
        // A Long stored under "s" comes back as the String "12" when read with a String default.
        assertEquals("12", SpUtil.getParam(context, "s", ""));
    }

    @Test
    public void loginAndUserRowsUpdateInPlaceAndClearOnLogout() {
        // With no login stored, the token is null but the phone is "", so callers must handle both
        // empty forms.
        assertNull(DBManager.getToken(context));
        assertEquals("", DBManager.getPhone(context));
        LoginEntity login = new LoginEntity();
        login.setId("u1");
        login.setToken("t1");
        login.setRefreshToken("r1");
        DBManager.insertLogin(context, login);
        login.setToken("t2");
        // updateLogin replaces the token and keeps the refresh token, so the row is updated rather
        // than duplicated.
        DBManager.updateLogin(context, login);
        assertEquals("t2", DBManager.getToken(context));
        assertEquals("r1", DBManager.getRefreshToken(context));

        UserInfoEntity user = new UserInfoEntity();
        user.setId("u1");
        user.setPhone("13800000001");
        DBManager.insertUserInfo(context, user);
        user.setNickName("小王");
        DBManager.updateUserInfo(context, user);
        assertEquals(Arrays.asList("u1", "13800000001", "小王"),
                Arrays.asList(DBManager.getUserId(context), DBManager.getPhone(context), DBManager.getNickName(context)));

        DBManager.delLogin(context);
        DBManager.delUserInfo(context);
        // After delLogin and delUserInfo, the login and user id read back as null.
        assertNull(DBManager.getLogin(context));
        assertNull(DBManager.getUserId(context));
    }

    @Test
    public void watchHistoryKeepsOneRowPerLessonWithTheLatestLast() {
        DBManager.insertHistory(context, new WatchHistoryEntity("s1", "100", "10"));
        DBManager.insertHistory(context, new WatchHistoryEntity("s2", "200", "20"));
        // A second insert for section s1 replaces its first row instead of adding one. It moves s1
        // after s2, with the newer value 30.
        DBManager.insertHistory(context, new WatchHistoryEntity("s1", "300", "30"));
        List<WatchHistoryEntity> all = DBManager.getAllWatchHistory(context);
        assertEquals(Arrays.asList("s2", "s1"), Arrays.asList(all.get(0).getSectionId(), all.get(1).getSectionId()));
        assertEquals("30", all.get(1).getLeanDuration());
        DBManager.delHistory(context, all.get(0));
        assertEquals(1, DBManager.getAllWatchHistory(context).size());
    }

    @Test
    public void cachedCoursesBelongToTheUserAndLessonsToTheirChapterAndStatus() {
        UserInfoEntity user = new UserInfoEntity();
        user.setId("u1");
        DBManager.insertUserInfo(context, user);
        // The row for u2 is filtered out because only u1 is stored as the current user.
        DBManager.insertBkInfo(context, new DlBkinfoEntity("u1", "b1", "", "刑法", ""));
        DBManager.insertBkInfo(context, new DlBkinfoEntity("u2", "b2", "", "民法", ""));
        List<DlBkinfoEntity> courses = DBManager.getAllDlBkInfo(context);
        assertEquals(1, courses.size());
        assertEquals("b1", courses.get(0).getBkId());

        DBManager.insertChapter(context, new DlChapterEntity("b1", "c2", "第二章", 2));
        // Chapters are inserted out of order. They come back sorted by the last constructor value,
        // so c1 precedes c2.
        DBManager.insertChapter(context, new DlChapterEntity("b1", "c1", "第一章", 1));
        List<DlChapterEntity> chapters = DBManager.getAllChapterByBk(context, "b1");
        assertEquals(Arrays.asList("c1", "c2"), Arrays.asList(chapters.get(0).getChapterId(), chapters.get(1).getChapterId()));

        AliyunDownloadMediaInfo m1 = media("m1", AliyunDownloadMediaInfo.Status.Start, 40);
        AliyunDownloadMediaInfo m2 = media("m2", AliyunDownloadMediaInfo.Status.Complete, 100);
        DBManager.insertDlInfo(context, m1);
        DBManager.insertDlInfo(context, m2);
        m1.setStatus(AliyunDownloadMediaInfo.Status.Complete);
        m1.setProgress(100);
        // Reinserting m1 updates its row. The chapter still has two entries, and both now count as
        // Complete.
        DBManager.insertDlInfo(context, m1);
        assertEquals(2, DBManager.getAllDlInfoByChapter(context, "c1").size());
        assertEquals(2, DBManager.getAllDlInfoByChapterStatus(context, "c1", AliyunDownloadMediaInfo.Status.Complete).size());
        assertEquals(0, DBManager.getAllDlInfoByChapterStatus(context, "c1", AliyunDownloadMediaInfo.Status.Start).size());
        DBManager.delDlInfo(context, m2);
        List<String> left = new ArrayList<>();
        for (AliyunDownloadMediaInfo m : DBManager.getAllDlInfoByChapter(context, "c1")) {
            left.add(m.getMediaId() + ":" + m.getProgress());
        }
        assertEquals(Arrays.asList("m1:100"), left);
    }

    /**
     * Every media entry built here belongs to chapter c1, so the chapter queries above see all of
     * them.
     */
    private static AliyunDownloadMediaInfo media(String id, AliyunDownloadMediaInfo.Status status, int progress) {
        AliyunDownloadMediaInfo m = new AliyunDownloadMediaInfo();
        m.setMediaId(id);
        m.setChapterId("c1");
        m.setStatus(status);
        m.setProgress(progress);
        return m;
    }
}
