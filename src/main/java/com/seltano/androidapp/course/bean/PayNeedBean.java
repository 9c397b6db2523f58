/*
 * Carries an order to be paid, plus an optional nested record, between Android components by
 * flattening it into a Parcel. writeToParcel writes the five fields in a fixed sequence, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 * The nested BkMsgDataDTO follows the same pattern with five strings. Setters fill the object
 * before it is sent, and nothing checks that any field is set, so every field may be null after
 * unpacking.
 */
package com.seltano.androidapp.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order to pay; travels between the payment screens as a Parcelable.
 */
public class PayNeedBean implements Parcelable {

    private String orderId;
    /**
     * Price kept as text, so parse it before any arithmetic; as strings, "0.10" and "0.1" compare
     * unequal.
     */
    private String price;
    private String phone;
    private String createTime;
    /**
     * May stay null: writeParcelable and readParcelable carry a null reference across the Parcel
     * as null.
     */
    private BkMsgDataDTO bkMsgData;

    public PayNeedBean() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor must read the same fields in the
        // same sequence, or values shift into the wrong fields.
        dest.writeString(this.orderId);
        dest.writeString(this.price);
        dest.writeString(this.phone);
        dest.writeString(this.createTime);
        // Writes the nested object's class name before its fields, so readParcelable can find that
        // class's CREATOR.
        dest.writeParcelable(this.bkMsgData, flags);
    }

    /**
     * Called from CREATOR below; each read must line up with a write in writeToParcel.
     */
    protected PayNeedBean(Parcel in) {
        this.orderId = in.readString();
        this.price = in.readString();
        this.phone = in.readString();
        this.createTime = in.readString();
        // The nested class's loader is passed so readParcelable can resolve BkMsgDataDTO and its
        // CREATOR.
        this.bkMsgData = in.readParcelable(BkMsgDataDTO.class.getClassLoader());
    }

    /**
     * Android finds this field by the exact name CREATOR, and it must stay public static final, or
     * unparcelling fails.
     */
    public static final Creator<PayNeedBean> CREATOR = new Creator<PayNeedBean>() {
        @Override
        public PayNeedBean createFromParcel(Parcel source) {
            return new PayNeedBean(source);
        }

        @Override
        public PayNeedBean[] newArray(int size) {
            return new PayNeedBean[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public BkMsgDataDTO getBkMsgData() {
        return bkMsgData;
    }

    public void setBkMsgData(BkMsgDataDTO bkMsgData) {
        this.bkMsgData = bkMsgData;
    }

    /**
     * Nested record carried inside PayNeedBean; it must itself be Parcelable for writeParcelable
     * on the bkMsgData field to work.
     */
    public static class BkMsgDataDTO implements Parcelable {

        private String id;
        private String name;
        private String picUrl;
        private String endTime;
        private String xieyiUrl;

        public BkMsgDataDTO() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same five-string order as the constructor below reads; any added field must be
            // appended to both methods.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.picUrl);
            dest.writeString(this.endTime);
            dest.writeString(this.xieyiUrl);
        }

        /**
         * A null string written above reads back as null.
         */
        protected BkMsgDataDTO(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.picUrl = in.readString();
            this.endTime = in.readString();
            this.xieyiUrl = in.readString();
        }

        /**
         * readParcelable in PayNeedBean reaches this through the class loader passed there.
         */
        public static final Creator<BkMsgDataDTO> CREATOR = new Creator<BkMsgDataDTO>() {
            @Override
            public BkMsgDataDTO createFromParcel(Parcel source) {
                return new BkMsgDataDTO(source);
            }

            @Override
            public BkMsgDataDTO[] newArray(int size) {
                return new BkMsgDataDTO[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getXieyiUrl() {
            return xieyiUrl;
        }

        public void setXieyiUrl(String xieyiUrl) {
            this.xieyiUrl = xieyiUrl;
        }
    }
}
