/*
 * Wraps one whole list as a single row of a multi-type list adapter. The constructor stores the
 * row type and assigns the list to the one public field that matches that type, leaving the other
 * three null. getItemType reports the stored type, so a reader must use the field that matches it.
 */
package com.seltano.androidapp.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seltano.androidapp.course.bean.LiveBean;

import java.util.List;

/**
 * One row of the home list. The item type says which list the row holds: 1 banners, 2 live
 * classes, 3 system classes, 4 trial videos.
 */
public class HomeListEntity implements MultiItemEntity {
    private int itemType;
    public List<HomeListBean.DataDTO.BannerListDTO> bannerList;
    public List<LiveBean> liveList;
    public List<HomeListBean.DataDTO.ClassesListDTO> classesList;
    public List<HomeListBean.DataDTO.VideoListDTO> videoList;

    @SuppressWarnings("unchecked")
    public HomeListEntity(int itemType, List<?> list) {
        this.itemType = itemType;
        // new HomeListEntity(3, classes) sets only classesList. A type outside 1 to 4 leaves all
        // four lists null, while getItemType still returns that type.
        switch (itemType) {
            case 1:
                bannerList = (List<HomeListBean.DataDTO.BannerListDTO>) list;
                break;
            case 2:
                liveList = (List<LiveBean>) list;
                break;
            case 3:
                classesList = (List<HomeListBean.DataDTO.ClassesListDTO>) list;
                break;
            case 4:
                videoList = (List<HomeListBean.DataDTO.VideoListDTO>) list;
                break;
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
