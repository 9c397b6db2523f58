/*
 * Carries one shipment's carrier name, carrier number and tracking number, and implements
 * Parcelable so it can be put into an Intent. writeToParcel and the Parcel constructor must handle
 * the same three strings in the same order. CREATOR rebuilds each instance through that
 * constructor.
 */
package com.seltano.androidapp.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shipment of an order: carrier and tracking number. Passed to LogisticsActivity in a
 * Parcelable list.
 */
public class SendOrderVOListDTO implements Parcelable {
    private String companyName;
    private String companyNo;
    private String logisticsNumber;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the reads in the Parcel constructor. Since all three
        // fields are strings, swapping two lines would silently exchange fields on the receiving
        // side.
        dest.writeString(this.companyName);
        dest.writeString(this.companyNo);
        dest.writeString(this.logisticsNumber);
    }

    /**
     * As the only declared constructor, it removes the implicit no-argument one, so outside the
     * package and its subclasses, instances come only from CREATOR.
     */
    protected SendOrderVOListDTO(Parcel in) {
        this.companyName = in.readString();
        this.companyNo = in.readString();
        this.logisticsNumber = in.readString();
    }

    public static final Creator<SendOrderVOListDTO> CREATOR = new Creator<SendOrderVOListDTO>() {
        @Override
        public SendOrderVOListDTO createFromParcel(Parcel source) {
            return new SendOrderVOListDTO(source);
        }

        @Override
        public SendOrderVOListDTO[] newArray(int size) {
            return new SendOrderVOListDTO[size];
        }
    };
}
