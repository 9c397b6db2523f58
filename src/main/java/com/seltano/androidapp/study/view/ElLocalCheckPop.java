/*
 * Shows a full-width drop-down list under an anchor view for picking one screen option. show marks
 * the entry whose name equals the title. A tap stores the tapped name, re-marks the list, reports
 * the caller's index with the name and id, and then closes the popup. The selection lives in
 * re_str, which dealData compares entry names against.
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
import com.seltano.androidapp.study.adapter.ElDataCheckAdapter;
import com.seltano.androidapp.study.adapter.ElDataCheckTypeAdapter;
import com.seltano.androidapp.study.bean.ElDataTypeBean;

import java.util.List;

public class ElLocalCheckPop extends PopupWindow {
    private Activity mContext;
    private RecyclerView rv;
    private ElDataCheckTypeAdapter typeAdapter;
    private ElDataCheckAdapter checkAdapter;
    private String re_str = "";

    public ElLocalCheckPop(Activity context, View v) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_el_check, null);
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        typeAdapter = new ElDataCheckTypeAdapter(context);
        checkAdapter = new ElDataCheckAdapter(context);
        // Tapping the bg view closes the popup without notifying the listener.
        view.findViewById(R.id.bg).setOnClickListener(view1 -> {
            dismiss();
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(null);
    }

    /**
     * index does not choose a list here and is only echoed back to the listener, so the caller can
     * tell its popups apart. title must be non-null because matching calls equals on it.
     */
    public void show(View v, int index, String title, List<ScreenBean.DataDTO> checkSub, OnPopItemClickListener clickListener) {
        re_str = title;
        rv.setAdapter(checkAdapter);
        checkAdapter.setNewInstance(dealData(checkSub));
        checkAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScreenBean.DataDTO data = (ScreenBean.DataDTO) adapter.getData().get(position);
            re_str = data.getName();
            // dealData rewrites the flags on the caller's list objects in place, so after a tap
            // the caller's own list shows the tapped entry as "1" and all others as "0".
            checkAdapter.setNewInstance(dealData(checkSub));
            if (clickListener != null) {
                clickListener.onItemClick(index, re_str, data.getId());
            }
            dismiss();
        });


        // These flags are set before showAsDropDown because PopupWindow applies them when showing,
        // and together they let an outside touch or the back key close the popup.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.showAsDropDown(v);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * For example, names X, Y with title Y give flags "0", "1", while a title that matches no name
     * leaves every flag "0".
     */
    private List<ScreenBean.DataDTO> dealData(List<ScreenBean.DataDTO> checkSub) {
        for (int i = 0; i < checkSub.size(); i++) {
            if (re_str.equals(checkSub.get(i).getName())) {
                checkSub.get(i).setIsCheck("1");
            } else {
                checkSub.get(i).setIsCheck("0");
            }
        }
        return checkSub;
    }

    private List<ElDataTypeBean.DataDTO> dealTypeData(List<ElDataTypeBean.DataDTO> checkSub) {
        for (int i = 0; i < checkSub.size(); i++) {
            if (re_str.equals(checkSub.get(i).getName())) {
                checkSub.get(i).setIsCheck("1");
            } else {
                checkSub.get(i).setIsCheck("0");
            }
        }
        return checkSub;
    }

    /**
     * Changes the opacity of the host activity's whole window, where 1.0 is fully opaque.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    public interface OnPopItemClickListener {
        void onItemClick(int type, String name, String id);
    }
}
