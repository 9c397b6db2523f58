/*
 * Shows a drop-down popup with one selectable list in a single RecyclerView: the subjects of one
 * project (type 1), the types (type 2) or the projects (type 3). show picks the adapter for the
 * type and marks the current choice by setting each bean's isCheck to "1" or "0". On a row click
 * it marks the clicked row, reports the type, name and id to the listener, and dismisses. The deal
 * methods change the flags on the caller's beans in place, so the caller's lists keep the last
 * marks. Tapping the layout's bg view also dismisses.
 */
package com.seltano.androidapp.study.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.study.adapter.ElDataProjectAdapter;
import com.seltano.androidapp.study.adapter.ElDataSubjectAdapter;
import com.seltano.androidapp.study.adapter.ElLocalTypeAdapter;
import com.seltano.androidapp.study.bean.ElDataTypeBean;
import com.seltano.androidapp.study.bean.LocalElSubjectBean;

import java.util.List;

public class ElLocalNewCheckPop extends PopupWindow {
    /**
     * The one list view for all three modes; show swaps its adapter on each call.
     */
    private RecyclerView rv;
    //上下文
    private Activity mContext;

    /**
     * The adapters are built once and reused, so each show replaces the row click listener set by
     * the previous show.
     */
    private ElLocalTypeAdapter typeAdapter;
    private ElDataProjectAdapter projectAdapter;
    private ElDataSubjectAdapter subjectAdapter;
    /**
     * re_str keeps the name of the last clicked row; re_id keeps the id passed to show or of the
     * last clicked type row, which dealTypeData matches against.
     */
    private String re_str = "";
    private String re_id = "";

    public ElLocalNewCheckPop(Activity context, View top) {
        super(context);
        this.mContext = context;
        View root_view = LayoutInflater.from(context).inflate(R.layout.pop_el_check, null);

        rv = root_view.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);

        typeAdapter = new ElLocalTypeAdapter(context);
        projectAdapter = new ElDataProjectAdapter(context);
        subjectAdapter = new ElDataSubjectAdapter(context);

        // The bg view covers the backdrop of the layout, so a tap outside the list rows closes the
        // popup.
        root_view.findViewById(R.id.bg).setOnClickListener((view) -> {
                    dismiss();
                }
        );

        this.setContentView(root_view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setBackgroundDrawable(null);
    }

    /**
     * For type 1, cid picks the project and string the selected subject id; for type 3, string is
     * the selected project id; typeData is only read for type 2. Any other type keeps the adapter
     * from the last show and still shows the popup.
     */
    public void show(View view, int type, String cid, String string, List<LocalElSubjectBean.DataDTO> projectData,
                     List<ElDataTypeBean.DataDTO> typeData, OnPopItemClickListener listener) {
        // Must be set before dealTypeData runs, because that method matches against this field,
        // not a parameter.
        re_id = string;
        if (type == 1) {
            rv.setAdapter(subjectAdapter);
            // Example: cid "p1" and string "s2" give the children of project p1, with s2 flagged
            // "1" and the rest "0".
            subjectAdapter.setNewInstance(dealSubjectData(cid, string, projectData));
            subjectAdapter.setOnItemClickListener((adapter, view1, position) -> {
                LocalElSubjectBean.DataDTO.ChildrenDTO bean = (LocalElSubjectBean.DataDTO.ChildrenDTO) adapter.getData().get(position);
                re_str = bean.getName();
                // The list is re-marked before the popup closes, so the clicked subject carries
                // "1" the next time the same beans are shown.
                subjectAdapter.setNewInstance(dealSubjectData(cid, bean.getId(), projectData));
                if (listener != null) {
                    listener.onItemClick(type, re_str, bean.getId());
                }
                dismiss();
            });
        } else if (type == 2) {
            rv.setAdapter(typeAdapter);
            typeAdapter.setNewInstance(dealTypeData(typeData));
            typeAdapter.setOnItemClickListener((adapter, view1, position) -> {
                ElDataTypeBean.DataDTO dataDTO = (ElDataTypeBean.DataDTO) adapter.getData().get(position);
                re_str = dataDTO.getName();
                // Updated before dealTypeData on the next line so that the clicked type becomes
                // the marked one.
                re_id = dataDTO.getId();
                typeAdapter.setNewInstance(dealTypeData(typeData));
                if (listener != null) {
                    listener.onItemClick(type, re_str, dataDTO.getId());
                }
                dismiss();
            });
        } else if (type == 3) {//项目

            rv.setAdapter(projectAdapter);
            // Marks the project whose id equals string; every other project is set to "0".
            projectAdapter.setNewInstance(dealProjectData(string, projectData));
            projectAdapter.setOnItemClickListener((adapter, view1, position) -> {
                LocalElSubjectBean.DataDTO dataDTO = (LocalElSubjectBean.DataDTO) adapter.getData().get(position);
                re_str = dataDTO.getName();
                projectAdapter.setNewInstance(dealProjectData(dataDTO.getId(), projectData));
                if (listener != null) {
                    listener.onItemClick(type, re_str, dataDTO.getId());
                }
                dismiss();
            });
        }


        // Outside touch and focus are set before showAsDropDown, which places the popup below the
        // anchor view.
        setOutsideTouchable(true);
        setFocusable(true);
        showAsDropDown(view);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Marks rows by name against re_str rather than by id; a row whose name matches gets "1",
     * every other row gets "0".
     */
    private List<ScreenBean.DataDTO> dealData(List<ScreenBean.DataDTO> list) {
        for (int i = 0; i < list.size(); i++) {
            if (re_str.equals(list.get(i).getName())) {
                list.get(i).setIsCheck("1");
            } else {
                list.get(i).setIsCheck("0");
            }
        }
        return list;
    }

    /**
     * Every project whose id equals id is marked, so duplicate ids are all flagged "1". A null id
     * throws NullPointerException from equals.
     */
    private List<LocalElSubjectBean.DataDTO> dealProjectData(String id, List<LocalElSubjectBean.DataDTO> list) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                list.get(i).setIsCheck("1");
            } else {
                list.get(i).setIsCheck("0");
            }
        }
        return list;
    }

    // Marks the selected subject within the first matching project; falls back to the first project's subjects unmarked
    private List<LocalElSubjectBean.DataDTO.ChildrenDTO> dealSubjectData(String cid, String string, List<LocalElSubjectBean.DataDTO> list) {
        for (LocalElSubjectBean.DataDTO datas : list) {
            if (cid.equals(datas.getId())) {
                for (int i = 0; i < datas.getChildren().size(); i++) {
                    if (string.equals(datas.getChildren().get(i).getId())) {
                        datas.getChildren().get(i).setIsCheck("1");
                    } else {
                        datas.getChildren().get(i).setIsCheck("0");
                    }
                }
                return datas.getChildren();
            }
        }
        // An empty list throws IndexOutOfBoundsException here.
        return list.get(0).getChildren();
    }


    /**
     * Uses re_id, which is set either by show or by the last clicked type row.
     */
    private List<ElDataTypeBean.DataDTO> dealTypeData(List<ElDataTypeBean.DataDTO> list) {
        for (int i = 0; i < list.size(); i++) {
            if (re_id.equals(list.get(i).getId())) {
                list.get(i).setIsCheck("1");
            } else {
                list.get(i).setIsCheck("0");
            }
        }
        return list;
    }

    /**
     * Sets the alpha of the host activity's whole window, where 1.0 is fully opaque and lower
     * values fade it.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * type echoes the value passed to show, so one listener can tell the three modes apart.
     */
    public interface OnPopItemClickListener {
        void onItemClick(int type, String name, String id);

    }
}
