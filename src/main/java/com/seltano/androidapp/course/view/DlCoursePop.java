/*
 * Lets the user pick lessons to cache from a bottom sheet. show() stores the course, records each
 * chapter in the local database and flattens every chapter's lessons into one list, stamping each
 * with its chapter id. notifyPopData() then matches those lessons against stored download records
 * and sets each lesson's checkType and the counts line. Taps on a row or on the all button pass
 * records built by toInfo to the listener and then refresh again, so the sheet reflects what is
 * stored.
 */
package com.seltano.androidapp.course.view;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.course.adapter.DlPopTwoAdapter;
import com.seltano.androidapp.course.bean.ChildrenDTO;
import com.seltano.androidapp.course.bean.ChildrenDTO1;
import com.seltano.androidapp.course.bean.OpenDetailsBean;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.DlChapterEntity;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.TextViewZj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择要缓存的课次（底部弹出）。checkType：2 无视频不可选，3 缓存中，4 已缓存，空为可缓存。
 */
public class DlCoursePop extends PopupWindow {
    private final FragmentActivity activity;
    private final DlPopTwoAdapter adapter;
    private final TextView numTv;
    /**
     * Flattened lessons of all chapters in chapter order; adapter row positions match indexes here
     * because notifyPopData hands the adapter a copy in the same order.
     */
    private final List<ChildrenDTO1> lessons = new ArrayList<>();
    /**
     * Null until show(); notifyPopData returns early while it is null, and lessons stays empty, so
     * toInfo, which reads the cover from it, is never reached first.
     */
    private OpenDetailsBean.DataDTO data;
    private OnPopClickListener onPopClickListener;

    public DlCoursePop(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        View root = LayoutInflater.from(activity).inflate(R.layout.pop_dl_course, null);
        numTv = root.findViewById(R.id.num_tv);
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DlPopTwoAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            ChildrenDTO1 lesson = lessons.get(position);
            // Only rows with an empty checkType are selectable; rows marked 2, 3 or 4, and any tap
            // with no listener set, do nothing.
            if (TextUtils.isEmpty(lesson.getCheckType()) && onPopClickListener != null) {
                onPopClickListener.onPopItemClick(toInfo(lesson));
                notifyPopData();
            }
        });
        root.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.all_tv).setOnClickListener(v -> {
            List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
            for (ChildrenDTO1 lesson : lessons) {
                if (TextUtils.isEmpty(lesson.getCheckType())) {
                    infos.add(toInfo(lesson));
                }
            }
            // Toasts only when no lesson is selectable; with selectable lessons but no listener
            // the tap does nothing.
            if (infos.isEmpty()) {
                Toast.makeText(activity, "暂无可缓存", Toast.LENGTH_SHORT).show();
            } else if (onPopClickListener != null) {
                onPopClickListener.onPopAllClick(infos);
                notifyPopData();
            }
        });
        root.findViewById(R.id.jump_tv).setOnClickListener(v -> {
            if (onPopClickListener != null) {
                onPopClickListener.onPopJumpClick();
            }
            dismiss();
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(SysUtils.dp2px(activity, 420));
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setAnimationStyle(R.style.pop_from_bottom);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    /**
     * 记下课程的章节（缓存中心按章节列出），再列出全部课次。
     */
    public void show(TextViewZj anchor, OpenDetailsBean.DataDTO data) {
        this.data = data;
        lessons.clear();
        if (data.getChildren() != null) {
            for (int i = 0; i < data.getChildren().size(); i++) {
                ChildrenDTO chapter = data.getChildren().get(i);
                // The loop index i goes in as the chapter's order value; this insert runs on every
                // show().
                DBManager.insertChapter(activity, new DlChapterEntity(data.getId(), chapter.getId(), chapter.getTitle(), i));
                // Each chapter's children list must be non-null here, unlike the outer list, which
                // is checked.
                for (ChildrenDTO1 lesson : chapter.getChildren()) {
                    // Writes the chapter id onto the shared lesson object; notifyPopData and
                    // toInfo both key on it.
                    lesson.setChapterId(chapter.getId());
                    lessons.add(lesson);
                }
            }
        }
        notifyPopData();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 按本地缓存记录刷新各课次的状态。
     */
    public void notifyPopData() {
        if (data == null) {
            return;
        }
        // Key is chapterId + "/" + mediaId, e.g. chapter c1 and media m9 give "c1/m9", so the same
        // media in two chapters keeps separate states.
        Map<String, AliyunDownloadMediaInfo.Status> states = new HashMap<>();
        if (data.getChildren() != null) {
            for (ChildrenDTO chapter : data.getChildren()) {
                for (AliyunDownloadMediaInfo info : DBManager.getAllDlInfoByChapter(activity, chapter.getId())) {
                    states.put(info.getChapterId() + "/" + info.getMediaId(), info.getStatus());
                }
            }
        }
        int done = 0, doing = 0;
        for (ChildrenDTO1 lesson : lessons) {
            AliyunDownloadMediaInfo.Status status = states.get(lesson.getChapterId() + "/" + lesson.getMediaId());
            // Checked before status, so a lesson without a media id or with size 0 or less is
            // marked 2 even if a record exists.
            if (TextUtils.isEmpty(lesson.getMediaId()) || lesson.getSize() <= 0) {
                lesson.setCheckType("2");
            } else if (status == AliyunDownloadMediaInfo.Status.Complete) {
                lesson.setCheckType("4");
                done++;
            } else if (status == AliyunDownloadMediaInfo.Status.Wait || status == AliyunDownloadMediaInfo.Status.Prepare
                    || status == AliyunDownloadMediaInfo.Status.Start) {
                lesson.setCheckType("3");
                doing++;
            } else {
                lesson.setCheckType("");
            }
        }
        // Example: five lessons with two Complete records and one Start record read "已缓存2个，缓存中1个";
        // unselectable and selectable rows are not counted.
        numTv.setText("已缓存" + done + "个，缓存中" + doing + "个");
        // A fresh list each time, so the adapter never holds the lessons list itself, though the
        // lesson objects are shared.
        adapter.setNewInstance(new ArrayList<>(lessons));
    }

    /**
     * Copies ids, title and chapter id from the lesson and the cover from the course; no status is
     * set here.
     */
    private AliyunDownloadMediaInfo toInfo(ChildrenDTO1 lesson) {
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setMediaId(lesson.getMediaId());
        info.setCourseSeriesId(lesson.getId());
        info.setChapterId(lesson.getChapterId());
        info.setTitle(lesson.getTitle());
        info.setCoverUrl(data.getCoverImage());
        return info;
    }

    public interface OnPopClickListener {
        void onPopItemClick(AliyunDownloadMediaInfo data);

        void onPopAllClick(List<AliyunDownloadMediaInfo> data);

        void onPopJumpClick();
    }
}
