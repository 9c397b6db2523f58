/*
 * Binds one system-course row. It shows a price line, an optional line of after-sales labels, and
 * up to three teachers in a nested horizontal list through HomeItemTeacherAdapter. The course name
 * may carry a course-type icon, which CommonUtils chooses from the parsed sale type.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.home.bean.HomeListBean;
import com.seltano.androidapp.home.bean.TeacherListBean;
import com.zjjy.comment.utils.AppUtils;

import java.util.List;

public class HomeItem2Adapter extends BaseQuickAdapter<HomeListBean.DataDTO.ClassesListDTO, BaseViewHolder> {
    private Context mContext;

    public HomeItem2Adapter(Context mContext) {
        super(R.layout.item_course_system);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeListBean.DataDTO.ClassesListDTO classesListBean) {
        TextView nameTv = baseViewHolder.getView(R.id.name_tv);
        // The minimum price is framed by the currency sign and a suffix, so 199 gives ￥199起.
        baseViewHolder.setText(R.id.price_tv, "￥" + classesListBean.getMinPrice() + "起");
        StringBuffer stringBuffer = new StringBuffer();
        List<String> afterSalesLabels = classesListBean.getAfterSalesLabels();
        // Labels are joined with two spaces, so [A, B, C] gives "A  B  C". A null or empty list
        // hides the label view. The other branch shows it again explicitly, because a recycled row
        // may have hidden it.
        if (afterSalesLabels != null && afterSalesLabels.size() > 0) {
            for (int i = 0; i < afterSalesLabels.size(); i++) {
                if (i != 0)
                    stringBuffer.append("  ");
                stringBuffer.append(afterSalesLabels.get(i));
            }
            baseViewHolder.setGone(R.id.promise_tv, false);
            baseViewHolder.setText(R.id.promise_tv, stringBuffer.toString());
        } else {
            baseViewHolder.setGone(R.id.promise_tv, true);
        }
        RecyclerView teacherRv = baseViewHolder.getView(R.id.teacher_rv);
        teacherRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        HomeItemTeacherAdapter homeItemTeacherAdapter = new HomeItemTeacherAdapter(mContext);
        teacherRv.setAdapter(homeItemTeacherAdapter);
        List<TeacherListBean> teacherList = classesListBean.getTeacherList();
        // Only the first three teachers are shown, and subList returns a view of the bean's list,
        // not a copy. With no teachers, the new adapter has no data and shows nothing.
        if (teacherList != null && teacherList.size() > 0) {
            if (teacherList.size() > 3)
                teacherList = teacherList.subList(0, 3);
            homeItemTeacherAdapter.setNewInstance(teacherList);
        }
        // A negative parsed sale type, like a getCourseTypeDrawable result of -1, means no icon,
        // and the plain name is shown.
        int saleType = AppUtils.getInstance().stToNum(classesListBean.getSaleType());
        if (saleType >= 0) {
            if (CommonUtils.getInstance().getCourseTypeDrawable(saleType) == -1) {
                nameTv.setText(classesListBean.getName());
            } else {
                // The name gets two leading spaces: the ImageSpan over index 0 to 1 replaces the
                // first with the icon, and the second separates icon from name. setBounds gives
                // the drawable its intrinsic size, which ImageSpan uses to measure and draw it.
                SpannableString spannableString = new SpannableString("  " + classesListBean.getName() );
                Drawable drawable = ContextCompat.getDrawable(mContext, CommonUtils.getInstance().getCourseTypeDrawable(saleType));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameTv.setText(spannableString);
            }
        } else {
            nameTv.setText(classesListBean.getName());
        }
    }
}
