/*
 * A holder-based singleton of assorted UI and navigation helpers. It opens agreement, live-course
 * and contract screens based on state strings and URLs, logs the user into the live SDK, builds
 * empty-state views, maps share buttons and sale types to platform names and drawables, and saves
 * images to the gallery. HTML display sets the text at once. When the HTML has images, it renders
 * it again off the main thread with images loaded through Glide, and applies that result only if
 * the TextView still shows the same HTML.
 */
package com.seltano.androidapp.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.source.UserInfoDataSource;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.live.H5LiveNoStartDetailsActivity;
import com.seltano.androidapp.live.LivePlayBackActivity;
import com.seltano.androidapp.my.MyRichTextActivity;
import com.seltano.androidapp.pelvador.PelvadorLiveActivity;
import com.seltano.androidapp.pelvador.PelvadorPlayBackActivity;
import com.seltano.androidapp.view.H5UniversalActivity;
import com.seltano.androidapp.view.ShowPdfActivity;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.define.Constants;
import com.zjjy.comment.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 公共工具：SDK初始化、协议、直播跳转、空布局、分享、图片保存、HTML显示
 */
public class CommonUtils {

    /**
     * The instance is created when the holder class first loads, which happens on the first call.
     */
    public static CommonUtils getInstance() {
        return CommonUtilsHolder.instance;
    }

    /**
     * 同意隐私政策后才初始化第三方SDK（推送、分享、直播）；当前接入的SDK没有单独的初始化步骤
     */
    public void appInit() {
        // It only logs and has no other effect.
        LogUtils.getInstance().d("appInit");
    }

    /**
     * type 1：用户协议 2：隐私政策
     */
    public void showAgreement(Activity activity, String title, int type) {
        // type is appended directly to the agreement URL, so type 2 gives the base URL followed by
        // 2.
        H5UniversalActivity.actionStart(activity, title, HostConfig.getInstance().getAgreementUrl() + type);
    }

    /**
     * 用当前登录用户登录直播SDK
     */
    public void loginByThirdId(Activity activity) {
        // User id, nickname and avatar are read from the local DB. Success and failure are only
        // logged, so callers are never told the outcome.
        PelvadorSDK.loginByThirdId(DBManager.getUserId(activity), DBManager.getNickName(activity), DBManager.getIcon(activity), new UserInfoDataSource.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo data) {
                LogUtils.getInstance().d("pelvador---登录成功 " + data.user_id);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.getInstance().d("pelvador---登录失败：" + errorMsg);
            }
        });
    }

    /**
     * 直播状态 0：未开始 1：直播中 2：已结束 3：回放。有webinarId的走直播SDK，否则走网页直播间/点播回放
     * type 0：首页等入口 1：我的课程（studentId有值）
     */
    public void jumpToLive(Context context, LiveBean liveBean, int type, String studentId) {
        String liveState = liveBean.getLiveState();
        // A null or empty webinar id sends the user to the web pages instead of the live SDK.
        boolean isPelvador = !TextUtils.isEmpty(liveBean.getWebinarId());
        // State 0 or 1 opens a live page and state 3 opens playback. Any other value, including 2
        // or null, only shows a short toast.
        if ("0".equals(liveState) || "1".equals(liveState)) {
            if (isPelvador) {
                PelvadorLiveActivity.actionStart(context, liveBean, type);
            } else {
                H5LiveNoStartDetailsActivity.actionStart(context, liveBean);
            }
        } else if ("3".equals(liveState)) {
            if (isPelvador) {
                // The SDK playback page gets a fixed 2 instead of type, while the web playback
                // gets type and the student id.
                PelvadorPlayBackActivity.actionStart(context, liveBean, 2);
            } else {
                LivePlayBackActivity.actionStart(context, liveBean.getId(), type, studentId);
            }
        } else {
            Toast.makeText(context, "直播已结束", Toast.LENGTH_SHORT).show();
        }
    }

    public View getEmptyView(Context context, int imgRes, String text) {
        // Inflated with no parent, so it has no layout params until a caller, or getEmptyViewH,
        // sets them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        ImageView iv = view.findViewById(R.id.iv);
        TextView tv = view.findViewById(R.id.tv);
        iv.setImageResource(imgRes);
        tv.setText(text);
        return view;
    }

    /**
     * 高度包裹内容的空布局，用于嵌在滚动页面里的列表
     */
    public View getEmptyViewH(Context context, int imgRes, String text) {
        View view = getEmptyView(context, imgRes, text);
        // A WRAP_CONTENT height keeps the empty view from stretching inside a scrolling parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * 选中的tab文字加粗
     */
    public void setTabTextStyle(TabLayout.Tab tab, boolean isSelect) {
        // Only the tab view's direct children are checked, and each TextView among them is set
        // bold or normal; text nested deeper is not changed.
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            View child = tab.view.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(isSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    /**
     * viewId：分享弹窗中被点击的平台
     */
    public void showShare(Activity activity, Integer viewId, String title, String text, String url) {
        String name;
        // Any view id other than the four share buttons returns without sharing.
        switch (viewId) {
            case R.id.wechat_ll:
                name = Wechat.Name;
                break;
            case R.id.pyq_ll:
                name = WechatMoments.Name;
                break;
            case R.id.qq_ll:
                name = QQ.Name;
                break;
            case R.id.qzone_ll:
                name = QZone.Name;
                break;
            default:
                return;
        }
        JPUtils.getInstance().shareUrl(activity, name, title, text, url);
    }

    /**
     * 课程销售类型标签，没有标签返回-1
     */
    public int getCourseTypeDrawable(int saleType) {
        // Callers must check for -1 before using the result as a drawable resource.
        switch (saleType) {
            case 1:
                return R.drawable.ic_course_type_1;
            case 2:
                return R.drawable.ic_course_type_2;
            default:
                return -1;
        }
    }

    /**
     * 下载图片保存到图库
     */
    public void downLoadImg(Activity activity, String url) {
        Observable.fromCallable(() -> {
            // get() blocks until Glide has the file, which is why the whole callable runs on the
            // io scheduler.
            File file = Glide.with(activity.getApplicationContext()).asFile().load(url).submit().get();
            File pic = new File(Constants.ROOT_FILEPATH, "pic");
            pic.mkdirs();
            // A timestamped name makes each save create a new file rather than overwrite an
            // earlier one.
            File target = new File(pic, System.currentTimeMillis() + ".jpg");
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            return target;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // The media scanner broadcast makes the new file appear in the gallery. Any
                    // exception from the download or the copy ends in the failure toast instead.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    Toast.makeText(activity, "图片已保存至图库", Toast.LENGTH_SHORT).show();
                }, throwable -> Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show());
    }

    /**
     * 显示带图片的HTML，图片铺满TextView宽度
     */
    public void textViewShowHtml(Activity activity, String html, TextView textView) {
        showHtml(activity, html, textView, true);
    }

    /**
     * 列表条目中显示带图片的HTML，图片按原尺寸，超宽时缩到TextView宽度
     */
    public void textViewShowItemHtml(Context context, String html, TextView textView) {
        showHtml(context, html, textView, false);
    }

    /**
     * html must be non-null, since it is tagged, parsed and searched directly.
     */
    private void showHtml(Context context, String html, TextView textView, boolean fillWidth) {
        // 先显示文字，图片加载完成后再替换；tag用于防止复用的条目显示旧内容
        textView.setTag(html);
        textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // HTML with no img tag needs no second pass.
        if (!html.contains("<img")) {
            return;
        }
        // The image getter runs inside fromHtml on the io thread, so each image load blocks there,
        // one after another. A failed load hands null to fromHtml.
        Observable.fromCallable(() -> HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT,
                source -> loadHtmlImage(context, source, textView, fillWidth), null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Spanned spanned) -> {
                    // Compares against the tag set at the start, so a recycled TextView that has
                    // since been given other HTML keeps its newer text.
                    if (html.equals(textView.getTag())) {
                        textView.setText(spanned);
                    }
                }, Throwable::printStackTrace);
    }

    private Drawable loadHtmlImage(Context context, String source, TextView textView, boolean fillWidth) {
        try {
            Bitmap bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(source).submit().get();
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // getWidth is read on the io thread and is 0 before layout, which is why the screen
            // width is used as a fallback.
            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (maxWidth <= 0) {
                maxWidth = context.getResources().getDisplayMetrics().widthPixels;
            }
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // With fillWidth, every image is scaled to maxWidth keeping its ratio: 400x300 with
            // maxWidth 1000 becomes 1000x750. Without it, only wider images shrink: 1200x600
            // becomes 1000x500, while 400x300 stays the same.
            if (fillWidth || width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            drawable.setBounds(0, 0, width, height);
            return drawable;
        } catch (Exception e) {
            LogUtils.getInstance().e("html image failed: " + source);
            return null;
        }
    }

    /**
     * 选项序号 0->A 1->B ...
     */
    public String Arabic2English(int num) {
        // Adds num to the char code of 'A', so 0 gives A and 2 gives C. There is no range check,
        // so 26 gives the character after Z.
        return String.valueOf((char) ('A' + num));
    }

    /**
     * 查看协议：pdf用pdf页面打开，其他按富文本打开（只查看，不签署）
     */
    public void jumpXieYi(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "暂无协议，请稍后查看", Toast.LENGTH_SHORT).show();
        } else if (url.contains(".pdf")) {
            activity.startActivity(ShowPdfActivity.actionStart(activity, "产品购买协议", url, "", 0));
        } else {
            activity.startActivity(MyRichTextActivity.actionStart(activity, "产品购买协议", url, "", 0));
        }
    }

    private static class CommonUtilsHolder {
        private static final CommonUtils instance = new CommonUtils();
    }
}
