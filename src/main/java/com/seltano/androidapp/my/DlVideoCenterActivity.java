/*
 * Lists downloaded courses in two lists, in progress and finished, rebuilt from the local download
 * database each time the screen resumes. onResume walks every course, its chapters and their media
 * items, sums counts, sizes and progress per course, and writes the results into the course
 * entity. It then hands the two lists to adapters of type 1 and 2. Tapping a row in either list
 * opens DlVideoDetailsActivity for that course. No network requests are made here, so onResponse
 * and onError stay empty.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.dlvideo.ADownloadManager;
import com.seltano.androidapp.aliyun.download.NetWatchdog;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.my.adapter.DlVideoCenterAdapter;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.DlBkinfoEntity;
import com.zjjy.comment.db.DlChapterEntity;
import com.zjjy.comment.utils.FileOperationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存中心：正在缓存的课程（进度）与已缓存的课程，点击进入课程的缓存详情。
 */
public class DlVideoCenterActivity extends BaseActivity<NetPresenter, CourseModel> {
    private DlVideoCenterAdapter ingAdapter;
    private DlVideoCenterAdapter comAdapter;
    private TextView ingTitleTv;
    private TextView emptyTv;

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
        return R.layout.activity_dl_video_center;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tt_title_tv)).setText("缓存中心");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        ingTitleTv = findViewById(R.id.ing_title_tv);
        emptyTv = findViewById(R.id.empty_tv);
        RecyclerView ingRv = findViewById(R.id.ing_rv);
        RecyclerView comRv = findViewById(R.id.com_rv);
        ingRv.setLayoutManager(new LinearLayoutManager(this));
        comRv.setLayoutManager(new LinearLayoutManager(this));
        // The second argument picks the row kind: 1 for the in-progress list and 2 for the
        // finished one, matching how onResume fills them.
        ingAdapter = new DlVideoCenterAdapter(this, 1);
        comAdapter = new DlVideoCenterAdapter(this, 2);
        ingRv.setAdapter(ingAdapter);
        comRv.setAdapter(comAdapter);
        // Rows map back by position into the adapter's current data, which onResume replaces on
        // each resume.
        ingAdapter.setOnItemClickListener((adapter, view, position) -> openDetails(ingAdapter.getData().get(position)));
        comAdapter.setOnItemClickListener((adapter, view, position) -> openDetails(comAdapter.getData().get(position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<DlBkinfoEntity> ingList = new ArrayList<>();
        List<DlBkinfoEntity> comList = new ArrayList<>();
        // True when connected and either on Wi-Fi or allowed to use mobile data. It is computed
        // once for all courses.
        boolean netOk = NetWatchdog.isConnected(this) && (NetWatchdog.isWifi(this) || ADownloadManager.getInstance().isCan4G());
        for (DlBkinfoEntity bk : DBManager.getAllDlBkInfo(this)) {
            // Counters are reset for each course.
            int ingNum = 0, comNum = 0;
            long ingSize = 0, savedSize = 0, comSize = 0;
            boolean running = false;
            for (DlChapterEntity chapter : DBManager.getAllChapterByBk(this, bk.getBkId())) {
                for (AliyunDownloadMediaInfo info : DBManager.getAllDlInfoByChapter(this, chapter.getChapterId())) {
                    // Only Complete items count toward the finished list. Any other status,
                    // including error or paused, counts as in progress.
                    if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        comNum++;
                        comSize += info.getSize();
                    } else {
                        ingNum++;
                        ingSize += info.getSize();
                        // Bytes already saved come from the item's percent: size 1000 at progress
                        // 50 gives 500. Integer division drops any fraction.
                        savedSize += info.getSize() * info.getProgress() / 100;
                        // Becomes true if any unfinished item in the course is waiting, preparing
                        // or started. It is not reset within a course.
                        running |= info.getStatus() == AliyunDownloadMediaInfo.Status.Wait || info.getStatus() == AliyunDownloadMediaInfo.Status.Prepare
                                || info.getStatus() == AliyunDownloadMediaInfo.Status.Start;
                    }
                }
            }
            if (ingNum > 0) {
                bk.setBkDlNum(ingNum + "");
                bk.setBkDlSize(FileOperationUtils.getFormatSize(ingSize));
                bk.setHasSaveSize(FileOperationUtils.getFormatSize(savedSize));
                // Percent by bytes, not by item count. Items of 1000 bytes at 50% and 3000 bytes
                // at 10% give 800 of 4000, so 20. The check avoids dividing by zero when all sizes
                // are 0.
                bk.setSavePress(ingSize > 0 ? (int) (savedSize * 100 / ingSize) : 0);
                // 2 下载中，3 非 WIFI 暂停，4 断网，其余为暂停
                bk.setDlState(running ? (netOk ? 2 : NetWatchdog.isConnected(this) ? 3 : 4) : null);
                ingList.add(bk);
            }
            // A course with both finished and unfinished items is added to both lists as the same
            // object, with both sets of fields filled.
            if (comNum > 0) {
                bk.setBkDlComNum(comNum + "个");
                bk.setHasComSize(FileOperationUtils.getFormatSize(comSize));
                comList.add(bk);
            }
        }
        ingTitleTv.setVisibility(ingList.isEmpty() ? View.GONE : View.VISIBLE);
        // The empty hint shows only when neither list has a course. The in-progress heading above
        // hides whenever its own list is empty.
        emptyTv.setVisibility(ingList.isEmpty() && comList.isEmpty() ? View.VISIBLE : View.GONE);
        ingAdapter.setNewInstance(ingList);
        comAdapter.setNewInstance(comList);
    }

    /**
     * Passes the course name as the title and the course id as the key the details screen queries
     * chapters by.
     */
    private void openDetails(DlBkinfoEntity bk) {
        startActivity(DlVideoDetailsActivity.actionStart(this, bk.getBkName(), bk.getBkId()));
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }
}
