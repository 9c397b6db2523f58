/*
 * Holds the details of an order submission as plain strings and string lists, and lets them travel
 * between Android components as a Parcelable. Callers fill it through the setters or the
 * no-argument constructor. writeToParcel flattens all twenty fields in one fixed sequence. The
 * Parcel constructor used by CREATOR and readFromParcel both read them back in that same sequence.
 * The declaration order of the fields plays no part; only the order inside the three parcel
 * methods must agree.
 */
package com.seltano.androidapp.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubmitNeedBean implements Parcelable {
    /**
     * Every field is a String or List<String>, so prices, times and durations are carried as text,
     * and no parsing or number checks happen in this class; an unset field stays null.
     */
    private String name;

    public String getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    private String picUrl;

    private String oldPrice;

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getRemainDuration() {
        return remainDuration;
    }

    public void setRemainDuration(String remainDuration) {
        this.remainDuration = remainDuration;
    }

    private String threshold;
    private String remainDuration;


    public String getXieyiUrl() {
        return xieyiUrl;
    }

    public void setXieyiUrl(String xieyiUrl) {
        this.xieyiUrl = xieyiUrl;
    }

    private String xieyiUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    private String validTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean and in
     * any later parcel write.
     */
    public List<String> getSpecId() {
        return specId;
    }

    /**
     * Keeps the given reference without copying it; worthName and subjectIds work the same way.
     */
    public void setSpecId(List<String> specId) {
        this.specId = specId;
    }

    private List<String> specId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    private String couponId;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String getObjPrice() {
        return objPrice;
    }

    public void setObjPrice(String objPrice) {
        this.objPrice = objPrice;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public List<String> getWorthName() {
        return worthName;
    }

    public void setWorthName(List<String> worthName) {
        this.worthName = worthName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    private String obj;
    private String objType;
    private String objPrice;
    private String objName;
    private List<String> worthName;
    private String endTime;
    private String totalPrice;

    public List<String> getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(List<String> subjectIds) {
        this.subjectIds = subjectIds;
    }

    private List<String> subjectIds;

    private String classesId;
    private String protocolId;

    /**
     * Leaves every field null until a setter or readFromParcel assigns it.
     */
    public SubmitNeedBean() {
    }


    /**
     * Returns 0 because the parcel holds only strings and string lists, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields one after another with no names or tags, so the reader relies purely on
     * position. Adding, removing or reordering a write here without the same change in both
     * readers shifts every later field: if threshold were written before xieyiUrl but still read
     * after it, each would receive the other's value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        dest.writeString(this.oldPrice);
        dest.writeString(this.validTime);
        dest.writeString(this.type);
        // writeStringList accepts null, and createStringArrayList on the reading side turns it
        // back into null rather than an empty list.
        dest.writeStringList(this.specId);
        dest.writeString(this.couponId);
        dest.writeString(this.obj);
        dest.writeString(this.objType);
        dest.writeString(this.objPrice);
        dest.writeString(this.objName);
        dest.writeStringList(this.worthName);
        dest.writeString(this.endTime);
        dest.writeString(this.totalPrice);
        dest.writeString(this.xieyiUrl);
        dest.writeString(this.threshold);
        dest.writeString(this.remainDuration);
        dest.writeString(this.classesId);
        dest.writeStringList(this.subjectIds);
        dest.writeString(this.protocolId);

    }

    /**
     * Overwrites every field of an existing instance in the same order as writeToParcel, so the
     * parcel must be positioned at the start of this bean's data. The body duplicates the Parcel
     * constructor, and the two must be changed together.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.picUrl = source.readString();
        this.oldPrice = source.readString();
        this.validTime = source.readString();
        this.type = source.readString();
        // createStringArrayList builds a fresh ArrayList, so the bean never shares a list object
        // with the parcel.
        this.specId = source.createStringArrayList();
        this.couponId = source.readString();
        this.obj = source.readString();
        this.objType = source.readString();
        this.objPrice = source.readString();
        this.objName = source.readString();
        this.worthName = source.createStringArrayList();
        this.endTime = source.readString();
        this.totalPrice = source.readString();
        this.xieyiUrl = source.readString();
        this.threshold = source.readString();
        this.remainDuration = source.readString();
        this.classesId = source.readString();
        this.subjectIds = source.createStringArrayList();
        this.protocolId = source.readString();
    }

    /**
     * Called by CREATOR to rebuild a bean from data written by writeToParcel, reading strictly in
     * the write order.
     */
    protected SubmitNeedBean(Parcel in) {
        this.name = in.readString();
        this.picUrl = in.readString();
        this.oldPrice = in.readString();
        this.validTime = in.readString();
        this.type = in.readString();
        this.specId = in.createStringArrayList();
        this.couponId = in.readString();
        this.obj = in.readString();
        this.objType = in.readString();
        this.objPrice = in.readString();
        this.objName = in.readString();
        this.worthName = in.createStringArrayList();
        this.endTime = in.readString();
        this.totalPrice = in.readString();
        this.xieyiUrl = in.readString();
        this.threshold = in.readString();
        this.remainDuration = in.readString();
        this.classesId = in.readString();
        this.subjectIds = in.createStringArrayList();
        this.protocolId = in.readString();
    }

    /**
     * Android's unparcelling looks up this public static field by the name CREATOR to build
     * instances and arrays of this class, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<SubmitNeedBean> CREATOR = new Parcelable.Creator<SubmitNeedBean>() {
        @Override
        public SubmitNeedBean createFromParcel(Parcel source) {
            return new SubmitNeedBean(source);
        }

        @Override
        public SubmitNeedBean[] newArray(int size) {
            // Gives an array of the requested length with every slot null, for Parcel to fill when
            // it reads arrays of this type.
            return new SubmitNeedBean[size];
        }
    };
}
