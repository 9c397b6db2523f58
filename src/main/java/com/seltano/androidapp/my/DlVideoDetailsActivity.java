/*
 * Shows one course's downloads: a text block with each unfinished item and its state, and a
 * chapter list whose finished items play offline on tap. refresh re-reads the chapters and their
 * items from the database and rebuilds both views. It runs on each resume and on most download
 * events, since the activity registers with ADownloadManager in initView and unregisters in
 * onDestroy. The course id arrives in the intent built by actionStart.
 */
package com.seltano.androidapp.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.dlvideo.ADownloadManager;
import com.seltano.androidapp.aliyun.download.AliyunDownloadInfoListener;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.WatchCourseActivity;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.my.adapter.DlVideoCompleteDetailsOneAdapter;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.DlChapterEntity;

import java.util.List;

/**
 * 一门课程的缓存：缓存中的课次与进度，已缓存的按章节列出，点击离线播放。
 */
public class DlVideoDetailsActivity extends BaseActivity<NetPresenter, CourseModel> implements AliyunDownloadInfoListener {
    private DlVideoCompleteDetailsOneAdapter adapter;
    private TextView ingTv;
    /**
     * Course id from the intent. The database queries and the offline player are both keyed by it.
     */
    private String re_bkId;

    /**
     * Returns the intent rather than starting it, so the caller passes it to startActivity. Both
     * extras are read back in initView.
     */
    public static Intent actionStart(Context context, String title, String bkId) {
        Intent intent = new Intent(context, DlVideoDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("bkId", bkId);
        return intent;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected CourseModel initModel() {
        return new CourseModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dl_video_details;
    }

    @Override
    protected void initView() {
        // Read before the listener is registered below, so no download event reaches refresh
        // without a course id.
        re_bkId = getIntent().getStringExtra("bkId");
        ((TextView) findViewById(R.id.tt_title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        ingTv = findViewById(R.id.ing_tv);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DlVideoCompleteDetailsOneAdapter(this);
        rv.setAdapter(adapter);
        adapter.setOnDownLoadItemClick(new DlVideoCompleteDetailsOneAdapter.OnDownLoadItemClick() {
            @Override
            public void downLoadCbClick(boolean isCbClick, AliyunDownloadMediaInfo entity) {
            }

            @Override
            public void downLoadItemClick(AliyunDownloadMediaInfo entity) {
                // Plays from the item's local save path, passing the series id and this course's
                // id.
                WatchCourseActivity.actionStartFromDown(DlVideoDetailsActivity.this, entity.getSavePath(), entity.getCourseSeriesId(), re_bkId);
            }
        });
        // Paired with the removal in onDestroy. Without that removal, the manager would still hold
        // this activity after it is destroyed.
        ADownloadManager.getInstance().addDownloadInfoListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, not only on download events.
        refresh();
    }

    private void refresh() {
        // The adapter below receives all of the course's chapters, unfiltered here.
        List<DlChapterEntity> chapters = DBManager.getAllChapterByBk(this, re_bkId);
        StringBuilder ing = new StringBuilder();
        for (DlChapterEntity chapter : chapters) {
            for (AliyunDownloadMediaInfo info : DBManager.getAllDlInfoByChapter(this, chapter.getChapterId())) {
                // Only unfinished items get a line; finished ones show through the chapter list.
                if (info.getStatus() != AliyunDownloadMediaInfo.Status.Complete) {
                    // Lines are joined by newlines, with none before the first. A started item
                    // reads like "Lesson 1  45%", an Error item shows the failure text, and any
                    // other status, including stopped, shows the waiting text.
                    ing.append(ing.length() > 0 ? "\n" : "").append(info.getTitle()).append("  ")
                            .append(info.getStatus() == AliyunDownloadMediaInfo.Status.Start ? info.getProgress() + "%"
                                    : info.getStatus() == AliyunDownloadMediaInfo.Status.Error ? "缓存失败" : "等待中");
                }
            }
        }
        ingTv.setText(ing);
        // Hidden when no item is unfinished.
        ingTv.setVisibility(ing.length() > 0 ? View.VISIBLE : View.GONE);
        adapter.setNewInstance(chapters);
    }

    @Override
    protected void onDestroy() {
        ADownloadManager.getInstance().removeDownloadInfoListener(this);
        super.onDestroy();
    }

    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> infoList, VidAuth vidAuth) {
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {
        // Start, progress, stop, completion, error and delete events each trigger a full reload.
        // Prepared, wait, file progress, add and delete-all events are ignored.
        refresh();
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int percent) {
        // Each percent update re-queries every chapter, so the work grows with the number of items
        // in the course.
        refresh();
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
        refresh();
    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
        refresh();
    }

    @Override
    public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
        refresh();
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo info) {
        refresh();
    }

    @Override
    public void onDeleteAll() {
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    /**
     * This screen sends no requests, so the network callbacks are empty. Download failures arrive
     * through the other onError overload.
     */
    @Override
    public void onError(int whichApi, String errorMsg) {

    }
}
