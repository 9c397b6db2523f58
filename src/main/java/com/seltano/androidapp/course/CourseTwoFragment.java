/*
 * Shows a course's chapters as an expandable list and reports which lesson the user picked. The
 * chapters reach chapterNewBean in one of two ways: with type 2, initView requests them through
 * the presenter with request id 31; with type 1, a caller passes them to setListData, which wraps
 * them in a single chapter. setListData may run before or after initView, so each side checks for
 * the state the other may have left. A lesson click goes to the StartPlayByClickBack callback and
 * then marks only the chosen lesson as being learned.
 */
package com.seltano.androidapp.course;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.adapter.CourseNewChapterAdapter;
import com.seltano.androidapp.course.bean.ChapterNewBean;
import com.seltano.androidapp.course.bean.ChildrenDTO;
import com.seltano.androidapp.course.bean.ChildrenDTO1;
import com.seltano.androidapp.course.bean.OpenDetailsBean;
import com.seltano.androidapp.course.bean.SystemDetailBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.zjjy.comment.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseTwoFragment extends BaseFragment<NetPresenter, CourseModel> {

    @BindView(R.id.rv)
    RecyclerView rv;

    private String re_id;
    private CourseNewChapterAdapter newChapterAdapter;
    /**
     * Set by setListData and again by initView from the arguments, so the argument value wins when
     * initView runs later and arguments exist.
     */
    private int re_type;
    private ChapterNewBean chapterNewBean;
    private StartPlayByClickBack startPlayByClickBack;

    public void setStartPlayByClickBack(StartPlayByClickBack startPlayByClickBack) {
        this.startPlayByClickBack = startPlayByClickBack;
    }

    public static CourseTwoFragment newInstance(int type, String re_id) {
        CourseTwoFragment courseTwoFragment = new CourseTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", re_id);
        courseTwoFragment.setArguments(bundle);
        return courseTwoFragment;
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
        return R.layout.fragment_course_two;
    }

    @Override
    protected void initView() {
        LogUtils.getInstance().d("two_fragment---initview ");
        if (getArguments() != null) {
            re_id = getArguments().getString("id");
            re_type = getArguments().getInt("type");
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        newChapterAdapter = new CourseNewChapterAdapter(getContext(), re_type);
        rv.setAdapter(newChapterAdapter);
        // Chapters that setListData kept before the views existed are shown now.
        if (chapterNewBean != null) {
            newChapterAdapter.setNewInstance(chapterNewBean.getData());
        }

        // Only type 2 fetches data here. Type 1 gets its chapters from setListData.
        if (re_type == 2) {
            mPresenter.getData(31, re_id);
        }
    }

    @Override
    protected void initListener() {
        newChapterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggles the expanded flag of the chapter at the clicked position and redraws the
            // list; chapterNewBean must already be filled.
            chapterNewBean.getData().get(position).setExpend(!chapterNewBean.getData().get(position).isExpend());
            newChapterAdapter.notifyDataSetChanged();
        });
        newChapterAdapter.setTwoClickListener(childrenDTO1 -> {
            if (childrenDTO1 != null) {
                // For type 2, only a lesson with preview "1" plays; preview "0" calls showSpec,
                // and a null or other value does nothing. Any other type plays every lesson.
                if (re_type == 2 && (childrenDTO1.getPreview() == null || !childrenDTO1.getPreview().equals("1"))) {
                    if (re_type == 2 && childrenDTO1.getPreview() != null && childrenDTO1.getPreview().equals("0")) {
                        if (startPlayByClickBack != null) {
                            startPlayByClickBack.showSpec();
                        }
                    }
                } else {
                    if (startPlayByClickBack != null) {
                        startPlayByClickBack.back(childrenDTO1);
                    }
                    // The callback runs before the learning flags are updated.
                    dealChapterDataView(childrenDTO1);
                }
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 31) {
            ChapterNewBean bean = (ChapterNewBean) t[0];
            // An empty or failed reply leaves any earlier chapters in place, and a new list opens
            // with its first chapter expanded.
            if (bean.getCode().equals("200") && bean.getData() != null && bean.getData().size() > 0) {
                chapterNewBean = bean;
                chapterNewBean.getData().get(0).setExpend(true);
                newChapterAdapter.setNewInstance(chapterNewBean.getData());
            }
        }
    }

    /**
     * Walks chapters, their children and those children's lessons, comparing by reference, so only
     * the clicked object gets learning "1" and every other lesson gets "0". For example, clicking
     * a lesson in chapter 2 clears the mark left on a chapter 1 lesson.
     */
    private void dealChapterDataView(ChildrenDTO1 childrenDTO1) {
        for (int i = 0; i < chapterNewBean.getData().size(); i++) {
            for (int i1 = 0; i1 < chapterNewBean.getData().get(i).getChildren().size(); i1++) {
                for (int i2 = 0; i2 < chapterNewBean.getData().get(i).getChildren().get(i1).getChildren().size(); i2++) {
                    if (childrenDTO1 == chapterNewBean.getData().get(i).getChildren().get(i1).getChildren().get(i2)) {
                        chapterNewBean.getData().get(i).getChildren().get(i1).getChildren().get(i2).setLearning("1");
                    } else {
                        chapterNewBean.getData().get(i).getChildren().get(i1).getChildren().get(i2).setLearning("0");
                    }
                }
            }
        }
        newChapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    /**
     * Implemented by the host that plays lessons: back receives a lesson to play, and showSpec is
     * called for a type-2 lesson whose preview is "0".
     */
    public interface StartPlayByClickBack {
        void back(ChildrenDTO1 childrenDTO1);

        void showSpec();
    }

    /**
     * Only type 1 builds chapter data, from the OpenDetailsBean part, and other types only set
     * re_type. A null data returns without changing chapterNewBean.
     */
    public void setListData(int type, SystemDetailBean.DataDTO data1, OpenDetailsBean.DataDTO data) {
        re_type = type;
        if (type == 1) {
            if (data == null) {
                return;
            }
            chapterNewBean = new ChapterNewBean();
            List<ChapterNewBean.DataDTO> list = new ArrayList<>();
            ChapterNewBean.DataDTO dataDTO = new ChapterNewBean.DataDTO();
            dataDTO.setTitle(data.getTitle());
            dataDTO.setExpend(true);
            // The single wrapper chapter starts expanded and takes its title and children from
            // data.
            dataDTO.setChildren(data.getChildren());

            list.add(dataDTO);
            chapterNewBean.setData(list);
            // Before initView the adapter does not exist yet, so at that point only chapterNewBean
            // is kept, and initView shows it.
            if (newChapterAdapter != null) {
                newChapterAdapter.setNewInstance(chapterNewBean.getData());
            }
        }

    }
}
