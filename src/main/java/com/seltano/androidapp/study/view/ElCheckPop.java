/*
 * Shows a full-width drop-down list under an anchor view and lets the user pick one entry from
 * either a screen-option list (index 1) or a data-type list (index 2). show binds the matching
 * adapter and marks the entry whose name equals the given title as checked. On a tap it reports
 * the index, name and id to the listener, then closes. The selected name is kept in re_str, which
 * dealData and dealTypeData compare against.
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

public class ElCheckPop extends PopupWindow {
    private Activity mContext;
    private RecyclerView rv;
    private ElDataCheckTypeAdapter typeAdapter;
    private ElDataCheckAdapter checkAdapter;
    /**
     * Name of the currently selected entry, replaced by the title on every show and by the tapped
     * name on a click.
     */
    private String re_str = "";

    public ElCheckPop(Activity context, View v) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_el_check, null);
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        typeAdapter = new ElDataCheckTypeAdapter(context);
        checkAdapter = new ElDataCheckAdapter(context);
        // Tapping the bg view closes the popup without calling the listener.
        view.findViewById(R.id.bg).setOnClickListener(view1 -> {
            dismiss();
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(null);
    }

    /**
     * title must not be null, because the marking step calls equals on it. An index other than 1
     * or 2 sets no adapter and leaves the list showing whatever it showed last, while the popup
     * still opens.
     */
    public void show(View v, int index, String title, List<ScreenBean.DataDTO> checkSub, List<ElDataTypeBean.DataDTO> typeSubBeans, OnPopItemClickListener clickListener) {
        re_str = title;
        if (index == 1) {
            rv.setAdapter(checkAdapter);
            checkAdapter.setNewInstance(dealData(checkSub));
            checkAdapter.setOnItemClickListener((adapter, view, position) -> {
                ScreenBean.DataDTO data = (ScreenBean.DataDTO) adapter.getData().get(position);
                re_str = data.getName();
                // dealData edits the caller's list objects in place, so this re-marking changes
                // their flags before the listener runs and the popup closes.
                checkAdapter.setNewInstance(dealData(checkSub));
                if (clickListener != null) {
                    clickListener.onItemClick(index, re_str, data.getId());
                }
                dismiss();
            });
        } else if (index == 2) {
            rv.setAdapter(typeAdapter);
            typeAdapter.setNewInstance(dealTypeData(typeSubBeans));
            typeAdapter.setOnItemClickListener((adapter, view, position) -> {
                ElDataTypeBean.DataDTO data = (ElDataTypeBean.DataDTO) adapter.getData().get(position);
                re_str = data.getName();
                typeAdapter.setNewInstance(dealTypeData(typeSubBeans));
                if (clickListener != null) {
                    clickListener.onItemClick(index, re_str, data.getId());
                }
                dismiss();
            });
        }


        // These flags are set before showAsDropDown because PopupWindow applies them when it is
        // shown, and with them a touch outside or the back key dismisses it.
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
     * Marks entries by name in place and returns the same list. With names A, B, C and re_str B,
     * the flags become "0", "1", "0". Every entry sharing the name is marked, and an empty list is
     * returned unchanged.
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
     * Changes the opacity of the host activity's whole window, where 1.0 is fully opaque and 0.0
     * fully transparent.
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
