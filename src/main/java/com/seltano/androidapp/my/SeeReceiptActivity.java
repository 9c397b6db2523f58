/*
 * Shows a swipeable set of receipt images whose URLs arrive as a string list. actionStart puts the
 * list in the intent, and initView reads it back. initData then fills the banner and sets a
 * "current/total" counter, which the page listener keeps up to date. Tapping a page opens the
 * full-size viewer at that position. Save walks the list and, for each URL, fetches the file
 * through Glide on an io thread, then copies it into a "pic" folder on a new thread, checks the
 * length and asks the media scanner to index it.
 */
package com.seltano.androidapp.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.view.ShowBigImageActivity;
import com.zjjy.comment.define.Constants;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.TextViewZj;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SeeReceiptActivity extends BaseActivity<NetPresenter, MyModel> {


    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.count_tv)
    TextViewZj countTv;
    /**
     * Null if the intent has no "list" extra; initData and the save loop both use it without a
     * check.
     */
    private List<String> re_list;

    public static void actionStart(Context context, List<String> re_list) {
        Intent intent = new Intent(context, SeeReceiptActivity.class);
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putStringArrayListExtra("list", (ArrayList<String>) re_list);
        context.startActivity(intent);
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_receipt;
    }

    @Override
    protected void initView() {

        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("查看发票");

        if (getIntent() != null) {
            re_list = getIntent().getStringArrayListExtra("list");
        }

    }

    @Override
    protected void initData() {
        // The counter starts on the first page, e.g. a list of 3 gives "1/3"; an empty list gives
        // "1/0".
        countTv.setText("1/" + re_list.size());
        initBanner(re_list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
    }

    private void initBanner(List<String> list) {
        // The same list instance is passed to setDatas and to the adapter.
        banner.setDatas(list);
        banner.setAdapter(new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // bg_zw_banner is shown while a page's image loads or if it fails.
                GlideEngine.getInstance().loadImage(SeeReceiptActivity.this, data, R.drawable.bg_zw_banner, holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(this), false)
                .setOnBannerListener((data, position) -> {
                    //点击事件
                    ShowBigImageActivity.actionStart(SeeReceiptActivity.this, (ArrayList<String>) list, position);
                }).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Banner positions start at 0, so one is added, e.g. position 2 of 3 shows "3/3".
                countTv.setText((position + 1) + "/" + re_list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tt_back_iv, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.save_tv:
                // Each URL starts its own async download; the loop does not wait for any of them.
                for (String item : re_list) {
                    downLoadImg(item);
                    // The toast fires when the loop reaches the item equal to the last URL, which
                    // is as soon as that download has been started; the copies themselves finish
                    // later on background threads.
                    if (item.equals(re_list.get(re_list.size() - 1))) {
                        showLongToast("发票已保存至图库");
                    }
                }
                break;
        }
    }

    //下载图片到本地
    private void downLoadImg(String url) {
        // Glide's submit().get() blocks until the file is cached, which is why subscribeOn moves
        // this onto the io scheduler.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                File file = Glide.with(SeeReceiptActivity.this)
                        .asFile()
                        .load(url)
                        .submit()
                        .get();

                e.onNext(file);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Files go into a "pic" subfolder of ROOT_FILEPATH; mkdirs creates any
                        // missing parent folders as well.
                        File mPicDir = new File(Constants.ROOT_FILEPATH);
                        File pic = new File(mPicDir, "pic");
                        if (!pic.exists()) {
                            pic.mkdirs();
                        }
                        // Each saved copy is named after the current time in milliseconds plus a
                        // random UUID, with a .jpg suffix.
                        String s = System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg";
                        File file1 = new File(pic, s);
                        copy(file, file1);
                        // copy only prints its exceptions, so comparing lengths is how a failed or
                        // partial copy is caught here; the partial file is removed and the error
                        // goes to the error consumer.
                        if (file1.length() != file.length()) {
                            file1.delete();
                            throw new IOException("copy incomplete: " + file1.getAbsolutePath());
                        }
                        LogUtils.getInstance().d(file1.getAbsolutePath());

                        // This broadcast asks the media scanner to index the new file so it
                        // appears in the gallery.
                        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.fromFile(new File(file1.getPath())));
                        sendBroadcast(localIntent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Download and copy errors are only printed; the user is not told.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Copies src to dst through a 1024-byte buffer. Any exception is printed and swallowed, so
     * callers must check the result themselves.
     */
    public void copy(File src, File dst) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; a full buffer writes all 1024
            // bytes, and the final read may write fewer.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in one try, so if closing in throws, out is not closed.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
