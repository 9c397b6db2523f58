/*
 * Shows a three-page swipeable introduction with a page indicator, together with a terms notice
 * whose links open the user agreement and the privacy policy. Agreeing stores started_is_first as
 * not_first and hides the notice, while rejecting exits every activity. The button on the third
 * page saves device details, runs app initialisation, opens MainActivity and closes this screen.
 * The pages live in mList, which the inner adapter shares across getCount, instantiateItem and
 * destroyItem, and the annotated view fields are filled in by GuideActivity_ViewBinding.
 */
package com.seltano.androidapp;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.home.model.HomeModel;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.SpUtil;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.ButtonZj;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<NetPresenter, HomeModel> {
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.tips_rl)
    RelativeLayout tipsRl;
    @BindView(R.id.agree_tv)
    TextView agreeTv;
    @BindView(R.id.reject_tv)
    TextView rejectTv;
    @BindView(R.id.guide_point_iv)
    ImageView point;

    private View view1, view2, view3;

    /**
     * Holds the three inflated pages in display order; the adapter indexes into it by position, so
     * the page count and order come from here.
     */
    private List<View> mList = new ArrayList<>();

    private ButtonZj startButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected void initView() {
        StatusBarUtils.hideNavigationBar(this);
        showAppend();

        // Pages are inflated with a null parent because the adapter adds each one to the pager
        // itself when it is instantiated.
        view1 = View.inflate(this,R.layout.pager_item_one,null);
        view2 = View.inflate(this,R.layout.pager_item_two,null);
        view3 = View.inflate(this,R.layout.pager_item_three,null);

        mList.add(view1);
        mList.add(view2);
        mList.add(view3);

        // The start button exists only in the third page's layout, so it is looked up in view3
        // rather than in the activity.
        startButton = view3.findViewById(R.id.guide_btn_start);
        startButton.setOnClickListener(view -> {
            AppUtils.getInstance().saveDeviceMsg(this);
            CommonUtils.getInstance().appInit();
            ActivityUtils.jumpToActivity(this,MainActivity.class,null);
            ActivityUtils.getAppManager().finishActivity(this);
        });
        mViewPager.setAdapter(new GuideAdapter());
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setPointImg(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.agree_tv, R.id.reject_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree_tv:
                // Accepting records the choice under started_is_first and removes the notice from
                // the layout.
                SpUtil.setParam(MyApplication.getApplication(),"started_is_first","not_first");
                tipsRl.setVisibility(View.GONE);
                break;
            case R.id.reject_tv:
                //app结束
                ActivityUtils.getAppManager().exitAll();
                break;
        }
    }

    private void showAppend() {
        SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        mBuilder.append("请您在使用前仔细阅读")
                .append(setStrStyle("《示例学院用户协议》",1))
                .append(setStrStyle("《隐私政策》",2))
                .append("并充分理解相关条款。示例学院会通过")
                .append(setStrStyle("《隐私政策》",3))
                .append("帮助您了解我们的手机如何手机、使用、存储个人信息的情况，以及您享有的相关权利。");
        // LinkMovementMethod is what routes touches to the ClickableSpans; without it the link
        // text would not react to taps.
        tipsTv.setMovementMethod(LinkMovementMethod.getInstance());
        tipsTv.append(mBuilder);
    }

    /**
     * Wraps str in its own builder with one MyClickableSpan covering the whole text, so each
     * appended segment keeps a separate span and type.
     */
    private SpannableStringBuilder setStrStyle(String str,int type){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);
        // 设置部分文字点击事件
        ClickableSpan clickableSpan = new MyClickableSpan(type);
        builder.setSpan(clickableSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    class MyClickableSpan extends ClickableSpan {
        private final int mType;

        public MyClickableSpan(int type) {
            super();
            mType = type;
        }

        /**
         * Draws the link text in c_blue_f0 without the default underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);//设置无下划线
            ds.setColor(ContextCompat.getColor(GuideActivity.this, R.color.c_blue_f0));
        }

        @Override
        public void onClick(View widget) {
            // Type 1 opens the user agreement; any other type, here 2 and 3, opens the privacy
            // policy with type 2, so both privacy links behave the same.
            if(mType==1){
                CommonUtils.getInstance().showAgreement(GuideActivity.this, "用户协议", 1);
            }else{
                CommonUtils.getInstance().showAgreement(GuideActivity.this, "隐私政策", 2);
            }
            //这里屏蔽掉了设置超链接背景色
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(ContextCompat.getColor(GuideActivity.this,android.R.color.transparent));
            }
        }
    }

    @Override
    public void onResponse(int method, Object[] objects) {

    }

    @Override
    public void onError(int method, String msg) {

    }

    /**
     * 引导页适配器
     */
    class GuideAdapter extends PagerAdapter {

        GuideAdapter() {
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are reused from mList rather than recreated, so destroyItem must remove each
            // one from the container before it can be added again.
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mList.get(position));
        }

    }

    /**
     * Positions 0 and 1 show the first and second indicator images; any other position, here the
     * third page, hides the indicator.
     */
    private void setPointImg(int position) {
        if (position == 0) {
            point.setVisibility(View.VISIBLE);
            point.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.guide_point_one));
        } else if (position == 1) {
            point.setVisibility(View.VISIBLE);
            point.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.guide_point_two));
        } else {
            point.setVisibility(View.GONE);
        }
    }

}
