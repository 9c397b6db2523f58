/*
 * Describes a menu entry with a display name, a type code and a drawable resource id, and builds
 * the fixed menu list. getInfoOptions does not use the instance's own fields, so it can be called
 * on an instance made with the empty constructor, and it returns a new list on each call.
 */
package com.seltano.androidapp.my.bean;

import com.seltano.androidapp.R;

import java.util.ArrayList;
import java.util.List;

public class InfoOptionBean {
    private String name;
    private Integer type;
    private Integer resourceId;

    public InfoOptionBean(String name, Integer type, Integer resourceId) {
        this.name = name;
        this.type = type;
        this.resourceId = resourceId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public InfoOptionBean() {

    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * The list order is the display order and does not follow the type codes: code 10 comes fourth
     * and code 11 last, so an entry's index and its type differ from the fourth entry on.
     */
    public List<InfoOptionBean> getInfoOptions() {
        List<InfoOptionBean> list = new ArrayList<>();
        list.add(new InfoOptionBean("个人信息", 0, R.drawable.ic_my_m_1));
        list.add(new InfoOptionBean("缓存中心", 1, R.drawable.ic_my_m_2));
        list.add(new InfoOptionBean("已购课程", 2, R.drawable.ic_my_m_3));
        list.add(new InfoOptionBean("已下资料", 10, R.drawable.ic_my_m_11));
        list.add(new InfoOptionBean("收货地址", 3, R.drawable.ic_my_m_4));
        list.add(new InfoOptionBean("发票/收据", 4, R.drawable.ic_my_m_5));
        list.add(new InfoOptionBean("客服中心", 5, R.drawable.ic_my_m_6));
        list.add(new InfoOptionBean("问题反馈", 6, R.drawable.ic_my_m_7));
        list.add(new InfoOptionBean("帮助中心", 7, R.drawable.ic_my_m_8));
        list.add(new InfoOptionBean("班主任", 8, R.drawable.ic_my_m_9));
        list.add(new InfoOptionBean("关注的考试", 9, R.drawable.ic_my_m_10));
        list.add(new InfoOptionBean("售后处理", 11, R.drawable.ic_my_m_12));
        return list;
    }
}
