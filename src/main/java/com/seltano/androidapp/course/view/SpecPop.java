/*
 * Shows a bottom popup where the user ticks tags from up to two rows of class options built from a
 * ClassesSubjectDataDTO, then passes the chosen set to an OnBottomClickListener. show fills each
 * row from its price list and wires the tag listeners. Each select or unselect calls updatePrice
 * to move the running price and market totals, and dealSelData to keep the name, id and subject
 * lists in step. The bottom button sends out those totals and lists, or a tip when no id is held.
 * showAtLocation and dismiss are overridden so the host activity's window is dimmed while the
 * popup is up.
 */
package com.seltano.androidapp.course.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.course.adapter.MyTagAdapter;
import com.seltano.androidapp.course.bean.SpecNeedListBean;
import com.seltano.androidapp.course.bean.SystemDetailBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SpecPop extends PopupWindow {

    /**
     * Kept as an Activity rather than a plain Context because bgAlpha reads and writes its window
     * attributes.
     */
    private Activity mContext;

    private TagFlowLayout flowOne;
    private TagFlowLayout flowTwo;
    private TagFlowLayout flowThree;

    private LinearLayout llOne;
    private LinearLayout llTwo;
    private LinearLayout llThree;
    private TextView tv;
    private TextView priceTv;
    private TextView nameTv;

    private MyTagAdapter oneAdapter;
    private MyTagAdapter twoAdapter;

    private int onePos = -1;
    private int twoPos = -1;
    /**
     * Running sums of the price and market price of every tag currently selected; updatePrice is
     * the only method that changes them.
     */
    private BigDecimal basePrice = BigDecimal.ZERO;     //基本数据
    private BigDecimal baseMarkPrice = BigDecimal.ZERO; //基本数据
    /**
     * Distinct values taken from the selected tags, kept in first-selected order; these three
     * lists are what the bottom button sends.
     */
    private List<String> names = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private List<String> subjectIds = new ArrayList<>();
    // One entry per selected tag, repeats included.
    private List<String> selNames = new ArrayList<>();
    /**
     * Runs parallel to selNames. dealSelData drops a subject id from subjectIds only when no copy
     * of it is left here.
     */
    private List<String> selSubjectIds = new ArrayList<>();

    public SpecPop(Activity context) {
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_spec, null);
        flowOne = contentView.findViewById(R.id.one_ft);
        flowTwo = contentView.findViewById(R.id.two_ft);
        flowThree = contentView.findViewById(R.id.three_ft);
        llOne = contentView.findViewById(R.id.one_ll);
        llTwo = contentView.findViewById(R.id.two_ll);
        llThree = contentView.findViewById(R.id.three_ll);
        tv = contentView.findViewById(R.id.bottom_tv);
        priceTv = contentView.findViewById(R.id.price_tv);
        nameTv = contentView.findViewById(R.id.name_tv);

        // Goes through the overridden dismiss, so the dimmed window is restored.
        contentView.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.pop_from_bottom);
        setBackgroundDrawable(new ColorDrawable(0x7f));

    }

    public void show(View locationView, String classesName, String price, SystemDetailBean.DataDTO.ClassesSubjectDataDTO classesSubjectData, List<String> listFw, OnBottomClickListener onBottomClickListener) {
        // Shows the current running total. The totals and selection lists are not reset here, so a
        // later call to show starts from whatever earlier selections left.
        priceTv.setText("￥" + basePrice.stripTrailingZeros().toPlainString());
        nameTv.setText(classesName);

        List<String> oneName = new ArrayList<>();
        List<String> twoName = new ArrayList<>();

        // A row is filled and made visible only when its list has entries; with an empty list its
        // layout keeps the visibility it was inflated with.
        if (classesSubjectData.getAllClassesPriceList().size() > 0) {
            for (int i = 0; i < classesSubjectData.getAllClassesPriceList().size(); i++) {
                oneName.add(classesSubjectData.getAllClassesPriceList().get(i).getName());
            }
            oneAdapter = new MyTagAdapter(oneName, mContext);
            flowOne.setAdapter(oneAdapter);
            llOne.setVisibility(View.VISIBLE);
            // Tag positions index the same list the names were copied from, so position i maps
            // back to entry i. Unselecting passes the same price and ids with false, so the totals
            // and lists undo what selecting did.
            oneAdapter.setTagSelectedListener(new MyTagAdapter.TagSelectedListener() {
                @Override
                public void tagOnSelected(int position, View view) {
                    updatePrice(classesSubjectData.getAllClassesPriceList().get(position).getPrice(),
                            classesSubjectData.getAllClassesPriceList().get(position).getMarketPrice(), true);
                    dealSelData(classesSubjectData.getAllClassesPriceList().get(position).getName()
                            , classesSubjectData.getAllClassesPriceList().get(position).getId()
                            , classesSubjectData.getAllClassesPriceList().get(position).getIndexes(), true);
                }

                @Override
                public void tagUnSelected(int position, View view) {
                    updatePrice(classesSubjectData.getAllClassesPriceList().get(position).getPrice(),
                            classesSubjectData.getAllClassesPriceList().get(position).getMarketPrice(), false);
                    dealSelData(classesSubjectData.getAllClassesPriceList().get(position).getName()
                            , classesSubjectData.getAllClassesPriceList().get(position).getId()
                            , classesSubjectData.getAllClassesPriceList().get(position).getIndexes(), false);
                }
            });
        }

        // The second row follows the same rules as the first but reads getClassesPriceList; both
        // rows feed the same totals and lists.
        if (classesSubjectData.getClassesPriceList().size() > 0) {
            for (int i = 0; i < classesSubjectData.getClassesPriceList().size(); i++) {
                twoName.add(classesSubjectData.getClassesPriceList().get(i).getName());
            }

            twoAdapter = new MyTagAdapter(twoName, mContext);
            flowTwo.setAdapter(twoAdapter);
            llTwo.setVisibility(View.VISIBLE);
            twoAdapter.setTagSelectedListener(new MyTagAdapter.TagSelectedListener() {
                @Override
                public void tagOnSelected(int position, View view) {
                    updatePrice(classesSubjectData.getClassesPriceList().get(position).getPrice(),
                            classesSubjectData.getClassesPriceList().get(position).getMarketPrice(), true);
                    dealSelData(classesSubjectData.getClassesPriceList().get(position).getName()
                            , classesSubjectData.getClassesPriceList().get(position).getId()
                            , classesSubjectData.getClassesPriceList().get(position).getIndexes(), true);
                }

                @Override
                public void tagUnSelected(int position, View view) {
                    updatePrice(classesSubjectData.getClassesPriceList().get(position).getPrice(),
                            classesSubjectData.getClassesPriceList().get(position).getMarketPrice(), false);
                    dealSelData(classesSubjectData.getClassesPriceList().get(position).getName()
                            , classesSubjectData.getClassesPriceList().get(position).getId()
                            , classesSubjectData.getClassesPriceList().get(position).getIndexes(), false);
                }
            });
        }

        // With no listener a tap does nothing. With no selected id the listener only gets a tip;
        // otherwise it gets the ids, market total, names, subject ids and price total in that
        // order, with each total as a plain string without trailing zeros.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomClickListener != null) {
                    if(ids.size() > 0) {
                        onBottomClickListener.onBottomClick(new SpecNeedListBean(ids,baseMarkPrice.stripTrailingZeros().toPlainString(),names,subjectIds,basePrice.stripTrailingZeros().toPlainString()));
                    }else{
                        onBottomClickListener.showToastTips("请选择科目");
                    }
                }
            }
        });


        // Outside touch and focus are set before showAtLocation so that they apply to this
        // showing.
        setOutsideTouchable(true);
        setFocusable(true);

        showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Both strings go through new BigDecimal, so a null or non-numeric price throws
     * NumberFormatException. Example: from zero, selecting 99.50 and then 100 gives 199.50, shown
     * as ￥199.5; unselecting 99.50 then leaves 100.00, shown as ￥100 because toPlainString avoids
     * the 1E+2 form.
     */
    private void updatePrice(String price, String markPrice, boolean add) {
        BigDecimal tempPrice = new BigDecimal(price);
        // A missing market price counts as equal to the price.
        BigDecimal markPrice2 = new BigDecimal(markPrice == null ? price : markPrice);
        if (add) {
            basePrice = basePrice.add(tempPrice);
            baseMarkPrice = baseMarkPrice.add(markPrice2);
        } else {
            basePrice = basePrice.subtract(tempPrice);
            baseMarkPrice = baseMarkPrice.subtract(markPrice2);
        }
        priceTv.setText("￥" + basePrice.stripTrailingZeros().toPlainString());
    }

    /**
     * selNames and selSubjectIds keep one entry per selection, while names and subjectIds keep one
     * entry per value, so a value leaves its distinct list only when its last selection is undone.
     * Example: selecting two tags named A gives selNames [A, A] and names [A]; unselecting one
     * leaves selNames [A] and names still [A].
     */
    private void dealSelData(String name,String id,String subjectId,boolean isAdd){
        if(isAdd){
            selNames.add(name);
            selSubjectIds.add(subjectId);
            if(!names.contains(name)){
                names.add(name);
            }
            if(!ids.contains(id)){
                ids.add(id);
            }
            if(!subjectIds.contains(subjectId)){
                subjectIds.add(subjectId);
            }
        }else{
            // List.remove(Object) drops only the first equal entry, which keeps the count of
            // remaining repeats correct.
            selNames.remove(name);
            selSubjectIds.remove(subjectId);
            if(names.contains(name) && !selNames.contains(name)){
                names.remove(name);
            }
            // An id is removed on the first unselect that carries it, without the repeat check
            // used for names and subject ids.
            if(ids.contains(id)){
                ids.remove(id);
            }
            if(subjectIds.contains(subjectId) && !selSubjectIds.contains(subjectId)){
                subjectIds.remove(subjectId);
            }
        }

    }

    /**
     * Every show goes through here, which dims the host window to half opacity right after the
     * popup appears.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        bgAlpha(0.5f);
    }

    /**
     * Restores full opacity after dismissing, whether the dismiss comes from the close icon or
     * from any other dismiss call.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        bgAlpha(1f);
    }

    /**
     * Sets the alpha of the whole activity window, so the popup, which is a separate window, is
     * not dimmed.
     */
    private void bgAlpha(float f) {
        WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
        layoutParams.alpha = f;
        mContext.getWindow().setAttributes(layoutParams);
    }

    /**
     * Implemented by the caller of show. onBottomClick receives the selection bean, and
     * showToastTips receives text to show to the user.
     */
    public interface OnBottomClickListener {
        void onBottomClick(SpecNeedListBean resListBeanList);
        void showToastTips(String tips);
    }
}
