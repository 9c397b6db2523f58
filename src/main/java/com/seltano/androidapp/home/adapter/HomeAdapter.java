/*
 * Builds the home screen list from HomeListEntity rows. Type 1 binds a banner and five icon
 * buttons; types 2, 3 and 4 share one section layout with a title, a "more" link and a nested
 * vertical list driven by HomeLiveAdapter, HomeItem2Adapter or HomeItem3Adapter. convert reads
 * each entity's item type and hands it to the matching convertTypeNItem method. Taps are forwarded
 * to the single OnViewClickListener set through setViewClickListener. Each handler reads that
 * field when the tap happens, so the listener can be set or replaced after rows are bound; while
 * it is null, taps are ignored.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.seltano.androidapp.R;
import com.seltano.androidapp.home.bean.HomeListBean;
import com.seltano.androidapp.home.bean.HomeListEntity;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeListEntity, BaseViewHolder> {
    private Context mContext;
    /**
     * Read inside every click handler at tap time, not captured at bind time; null means taps are
     * dropped (the banner still logs the position).
     */
    private OnViewClickListener viewClickListener;

    public void setViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Maps each item type to its layout; types 2 to 4 all inflate item_home_list and differ only
     * in what their convert method writes into it.
     */
    public HomeAdapter(List<HomeListEntity> data, Context context) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_home_banner);
        addItemType(2, R.layout.item_home_list);
        addItemType(3, R.layout.item_home_list);
        addItemType(4, R.layout.item_home_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeListEntity homeListEntity) {
        // Dispatch on item type; a type outside 1 to 4 matches no branch and the row's views are
        // left untouched.
        int itemType = homeListEntity.getItemType();
        if (itemType == 1) {
            convertType1Item(baseViewHolder, homeListEntity);
        } else if (itemType == 2) {
            convertType2Item(baseViewHolder, homeListEntity);
        } else if (itemType == 3) {
            convertType3Item(baseViewHolder, homeListEntity);
        } else if (itemType == 4) {
            convertType4Item(baseViewHolder, homeListEntity);
        }
    }

    private void convertType1Item(BaseViewHolder baseViewHolder, HomeListEntity holder) {
        Banner banner = baseViewHolder.getView(R.id.banner);
        // setDatas and the banner adapter receive the same bannerList, so a banner position
        // indexes that list directly.
        banner.setDatas(holder.bannerList);
        banner.setAdapter(new BannerImageAdapter<HomeListBean.DataDTO.BannerListDTO>(holder.bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeListBean.DataDTO.BannerListDTO data, int position, int size) {
                // Here holder is the BannerImageHolder parameter, which shadows the outer
                // HomeListEntity parameter of the same name; each entry's image URL is loaded into
                // its image view.
                GlideEngine.getInstance().loadImage(mContext, data.getImage(), R.drawable.bg_zw_banner, holder.imageView);
            }
        }).setIndicator(new CircleIndicator(getContext())).setOnBannerListener((data, position) -> {
            LogUtils.getInstance().d("banner---" + position);
            if (viewClickListener != null) {
                // Outside onBindView, holder is the HomeListEntity again, so position 0 gives
                // bannerList.get(0), and that entry supplies the URL and title.
                HomeListBean.DataDTO.BannerListDTO dataDTO = holder.bannerList.get(position);
                viewClickListener.bannerClick(dataDTO.getUrl(), dataDTO.getTitle(), position);
            }
        });
        // One shared handler serves all five icons and passes the tapped view's id, so the
        // listener tells them apart by R.id.one_tv to R.id.five_tv.
        View.OnClickListener onClickListener = v -> {
            if (viewClickListener != null) {
                int i = v.getId();
                viewClickListener.iconClick(i);
            }
        };
        baseViewHolder.getView(R.id.one_tv).setOnClickListener(onClickListener);
        baseViewHolder.getView(R.id.two_tv).setOnClickListener(onClickListener);
        baseViewHolder.getView(R.id.three_tv).setOnClickListener(onClickListener);
        baseViewHolder.getView(R.id.four_tv).setOnClickListener(onClickListener);
        baseViewHolder.getView(R.id.five_tv).setOnClickListener(onClickListener);
    }

    /**
     * Each bind builds a fresh LinearLayoutManager and HomeLiveAdapter and fills it from liveList,
     * so a recycled section row shows only the current entity's items.
     */
    private void convertType2Item(BaseViewHolder baseViewHolder, HomeListEntity homeListEntity) {
        baseViewHolder.setText(R.id.title_tv, "公开课");
        TextView moreTv = baseViewHolder.getView(R.id.more_tv);
        RecyclerView rv = baseViewHolder.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        HomeLiveAdapter homeLiveAdapter = new HomeLiveAdapter(mContext);
        rv.setAdapter(homeLiveAdapter);
        homeLiveAdapter.setNewInstance(homeListEntity.liveList);
        moreTv.setOnClickListener(v -> {
            if (viewClickListener != null) {
                // moreClick receives the section's item type (2, 3 or 4), so one callback serves
                // all three sections.
                viewClickListener.moreClick(2);
            }
        });
        // A tap on the go_live button and a tap on the whole row both report itemClick with type 2
        // and the LiveBean at that position, so the listener receives the same call for either.
        homeLiveAdapter.addChildClickViewIds(R.id.go_live);
        homeLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (viewClickListener != null) {
                viewClickListener.itemClick(2, adapter.getData().get(position));
            }
        });
        homeLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (viewClickListener != null) {
                viewClickListener.itemClick(2, adapter.getData().get(position));
            }
        });
    }

    private void convertType3Item(BaseViewHolder baseViewHolder, HomeListEntity homeListEntity) {
        baseViewHolder.setText(R.id.title_tv, "精选系统课");
        TextView moreTv = baseViewHolder.getView(R.id.more_tv);
        RecyclerView rv = baseViewHolder.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        HomeItem2Adapter homeItem2Adapter = new HomeItem2Adapter(mContext);
        rv.setAdapter(homeItem2Adapter);
        homeItem2Adapter.setNewInstance(homeListEntity.classesList);

        moreTv.setOnClickListener(v -> {
            if (viewClickListener != null) {
                viewClickListener.moreClick(3);
            }
        });
        // For type 3 the item passed is a ClassesListDTO from classesList.
        homeItem2Adapter.setOnItemClickListener((adapter, view, position) -> {
            if (viewClickListener != null) {
                viewClickListener.itemClick(3, adapter.getData().get(position));
            }
        });
    }

    private void convertType4Item(BaseViewHolder baseViewHolder, HomeListEntity homeListEntity) {
        baseViewHolder.setText(R.id.title_tv, "试听课");
        TextView moreTv = baseViewHolder.getView(R.id.more_tv);
        RecyclerView rv = baseViewHolder.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        HomeItem3Adapter homeItem3Adapter = new HomeItem3Adapter(mContext);
        rv.setAdapter(homeItem3Adapter);
        homeItem3Adapter.setNewInstance(homeListEntity.videoList);
        moreTv.setOnClickListener(v -> {
            if (viewClickListener != null) {
                viewClickListener.moreClick(4);
            }
        });
        // For type 4 the item passed is a VideoListDTO from videoList.
        homeItem3Adapter.setOnItemClickListener((adapter, view, position) -> {
            if (viewClickListener != null) {
                viewClickListener.itemClick(4, adapter.getData().get(position));
            }
        });
    }

    /**
     * Callbacks for taps in the home list. The type argument of moreClick and itemClick is the
     * section's item type; for itemClick it also fixes the item's runtime class: 2 gives LiveBean,
     * 3 gives ClassesListDTO and 4 gives VideoListDTO.
     */
    public interface OnViewClickListener {
        void moreClick(int type);

        /**
         * url and title come from the tapped banner entry; position is its index in bannerList.
         */
        void bannerClick(String url, String title, int position);

        /**
         * id is the Android view id of the tapped icon TextView.
         */
        void iconClick(int id);

        <T> void itemClick(int type, T t);
    }

}
