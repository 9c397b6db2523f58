/*
 * Binds system course rows for a paging list. Each row shows a starting price, after-sales labels
 * joined into one line, up to three teachers in a horizontal strip, and a title that may begin
 * with an icon for the course's sale type. The sale type is turned into a number, and CommonUtils
 * maps that number either to a drawable id or to -1 when no icon applies.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.bean.SystemListBean;
import com.seltano.androidapp.home.bean.TeacherListBean;
import com.zjjy.comment.utils.AppUtils;

import java.util.List;

public class SystemClassAdapter extends BaseQuickAdapter<SystemListBean.DataDTO.DataDTO1, BaseViewHolder>
        implements LoadMoreModule {

    private Context mContext;

    public SystemClassAdapter(Context context) {
        super(R.layout.item_course_system);

        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SystemListBean.DataDTO.DataDTO1 item) {
        TextView title_tv =baseViewHolder.getView(R.id.name_tv);
        // The minimum price is placed between a currency sign and a fixed suffix, with no
        // formatting of the number.
        baseViewHolder.setText(R.id.price_tv, "￥" + item.getMinPrice() + "起");
        StringBuffer mStringBuffer = new StringBuffer();
        List<String> promiseStrList = item.getAfterSalesLabels();
        if (promiseStrList != null && promiseStrList.size() > 0) {
            // Labels are separated by two spaces and none trail, so [A, B, C] gives "A  B  C". A
            // null or empty list hides the line instead.
            for (int i = 0; i < promiseStrList.size(); i++) {
                if (i != 0) {
                    mStringBuffer.append("  ");
                }
                mStringBuffer.append(promiseStrList.get(i));
            }
            baseViewHolder.setGone(R.id.promise_tv,false);

            baseViewHolder.setText(R.id.promise_tv,mStringBuffer.toString());
        } else {
            baseViewHolder.setGone(R.id.promise_tv,true);
        }


        RecyclerView teacher_rv = baseViewHolder.getView(R.id.teacher_rv);
        teacher_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false));
        // A fresh teacher adapter on every bind keeps recycled rows from showing stale teachers. A
        // null or empty list leaves the strip blank, and more than three teachers are cut to the
        // first three.
        HomeItemTeacherAdapter adapter = new HomeItemTeacherAdapter(mContext);
        teacher_rv.setAdapter(adapter);


        List<TeacherListBean> teacherListBeans = item.getTeacherList();
        if (teacherListBeans != null && teacherListBeans.size() > 0) {
            if (teacherListBeans.size() > 3) {
                adapter.setNewInstance(teacherListBeans.subList(0, 3));

            } else {
                adapter.setNewInstance(teacherListBeans);
            }
        }

        int type =  AppUtils.getInstance().stToNum(item.getSaleType());
        // A negative type, or a type with no drawable, falls back to showing the plain name.
        if (type>=0) {
            if (CommonUtils.getInstance().getCourseTypeDrawable(type)==-1){
                title_tv.setText( item.getName());

            }else {

                // the leading space is replaced by the course type icon
                SpannableString promiseString = new SpannableString("  " + item.getName());
                Drawable drawable = ContextCompat.getDrawable(mContext, CommonUtils.getInstance().getCourseTypeDrawable(type));
                // Bounds must be set before the drawable goes into an ImageSpan, because a
                // drawable with zero-size bounds draws nothing.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                // The span covers only index 0, the first of the two leading spaces, so the second
                // space stays as a gap between the icon and the name.
                promiseString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title_tv.setText(promiseString);
            }
        }else {
            title_tv.setText( item.getName());

        }
    }

}
