/*
 * Models the address list reply as a code, a msg and a list of addresses, each a DataDTO of seven
 * strings. DataDTO implements Parcelable so one address can travel between screens inside an
 * Intent. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * CREATOR is what the framework calls to rebuild an address from the parcel.
 */
package com.seltano.androidapp.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Shipping addresses (API 17). A chosen DataDTO is returned to ApplyInvoiceActivity as a
 * Parcelable extra.
 */
public class AddressBean {
    private String code;
    private String msg;
    private List<DataDTO> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One address. Any new field must be written in writeToParcel and read in the Parcel
     * constructor at the same position. Otherwise every later field is read into the wrong slot.
     */
    public static class DataDTO implements Parcelable {
        private String id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String town;
        private String addressDetail;

        /**
         * Public no-argument constructor, kept beside the Parcel constructor so an address can be
         * created empty and filled through the setters.
         */
        public DataDTO() {
        }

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        /**
         * Returns 0 because none of the fields holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, name, phone, province, city, town and addressDetail in that order.
         * Parcel.writeString accepts null, so unset fields come back as null after the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.town);
            dest.writeString(this.addressDetail);
        }

        /**
         * Reads the values back in exactly the order writeToParcel wrote them. A Parcel stores no
         * field names, so a mismatch would silently shift values between fields.
         */
        protected DataDTO(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.town = in.readString();
            this.addressDetail = in.readString();
        }

        /**
         * The framework calls createFromParcel to rebuild a DataDTO from a parcelled extra.
         * newArray lets it allocate typed arrays of addresses.
         */
        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel source) {
                return new DataDTO(source);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };
    }
}
