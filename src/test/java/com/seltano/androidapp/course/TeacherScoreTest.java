/*
 * Fills in the teacher rating form for course s301 and checks the comment the server stores. The
 * test loads the tags, confirms that submitting without an overall rating is refused, and sets
 * both ratings, a tag and a text. It then picks one image by calling the picture selector's result
 * listener directly and submits, expecting a success toast, the stored comment fields and a
 * comment state of 1.
 */
package com.seltano.androidapp.course;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjjy.comment.db.DBManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rating tags by stars (dict 92), the overall-rating check, one picture uploaded through 21 + OSS, then 126.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherScoreTest {

    @After
    public void tearDown() {
        // Glide.tearDown resets the Glide singleton so images loaded here do not leak into other
        // tests.
        com.bumptech.glide.Glide.tearDown();
    }

    @Test
    public void rateWithTagsTextAndPicture() throws Exception {
        TestSupport.server();
        TestSupport.login("13800000231");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherScoreActivity.class).putExtra("courseId", "s301");
        TeacherScoreActivity a = Robolectric.buildActivity(TeacherScoreActivity.class, intent).setup().get();
        TagFlowLayout tags = a.findViewById(R.id.one_ft);
        // Two tags are bound before any rating is set.
        TestSupport.await(() -> tags.getChildCount() == 2);
        View ok = a.findViewById(R.id.ok_btn);
        ok.performClick();
        assertEquals("请选择整体评价", ShadowToast.getTextOfLatestToast());

        ((MaterialRatingBar) a.findViewById(R.id.rbar_1)).setRating(3);
        assertEquals("一般", ((TextView) a.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("节奏偏快", ((TextView) tags.getChildAt(0)).getText().toString());
        // The first click selects the tag and enables submit, the second deselects it and disables
        // submit, and the third selects it again for the submission.
        tags.getChildAt(0).performClick();
        assertTrue(ok.isEnabled());
        tags.getChildAt(0).performClick();
        assertFalse(ok.isEnabled());
        tags.getChildAt(0).performClick();
        ((MaterialRatingBar) a.findViewById(R.id.rbar_2)).setRating(4);
        ((EditText) a.findViewById(R.id.et)).setText("例题很多");
        RecyclerView pics = a.findViewById(R.id.rv);
        // The list is laid out by hand so its first child, the add-picture cell, exists to be
        // clicked.
        pics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        pics.layout(0, 0, 1080, pics.getMeasuredHeight());
        pics.getChildAt(0).findViewById(R.id.add_pic_tv).performClick();
        File f = File.createTempFile("score", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        }
        LocalMedia m = new LocalMedia();
        m.setRealPath(f.getAbsolutePath());
        // Calls the selector's static result listener as if the user had picked this one file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        TestSupport.idle();

        ok.performClick();
        // The upload and submission run asynchronously, so the test waits for the toast before
        // reading the stored comment.
        TestSupport.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject c = comment();
        assertEquals("3", c.get("scores").getAsString());
        assertEquals("4", c.get("score1").getAsString());
        assertEquals("例题很多", c.get("content").getAsString());
        assertEquals("[\"3\"]", c.get("tagList").toString());
        // The picture field holds the uploaded file's path rather than the local file.
        assertTrue(c.get("pictures").getAsString().contains("upload/"));
        // With the token, getState for this course answers 1 once the comment has been saved.
        JsonObject state = TestSupport.post("coursera/courseComment/getState", "{\"all\":\"1\",\"courseId\":\"s301\"}",
                DBManager.getToken(RuntimeEnvironment.getApplication()));
        assertEquals("1", state.getAsJsonObject("data").get("state").getAsString());
    }

    /**
     * Returns the first stored comment for s301, or null if there is none.
     */
    private static JsonObject comment() {
        synchronized (TestSupport.server()) {
            for (JsonElement e : TestSupport.server().list("courseComments")) {
                if ("s301".equals(e.getAsJsonObject().get("courseId").getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }
}
