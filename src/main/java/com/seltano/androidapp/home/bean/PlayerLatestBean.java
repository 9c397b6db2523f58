/*
 * Holds a reply envelope whose DataDTO is a Parcelable made of courseId, courseSeriesId and
 * fromType. writeToParcel writes those three values in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR is the hook the platform calls to
 * rebuild instances from a parcel.
 */
package com.seltano.androidapp.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Last played system course (API 58). DataDTO is also built locally and passed to
 * WatchCourseActivity as a Parcelable extra.
 */
public class PlayerLatestBean {
    private String code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Parcelable {
        private String courseId;
        private String courseSeriesId;
        /**
         * A primitive int, so it defaults to 0 when it is never set or absent from the reply.
         */
        private int fromType;

        /**
         * Lets code build an instance directly and fill it through the setters.
         */
        public DataDTO() {
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseSeriesId() {
            return courseSeriesId;
        }

        public void setCourseSeriesId(String courseSeriesId) {
            this.courseSeriesId = courseSeriesId;
        }

        public int getFromType() {
            return fromType;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order below. Adding a field means inserting it
            // at the same position in both places; otherwise later reads shift, and fromType could
            // receive another field's value.
            dest.writeString(this.courseId);
            dest.writeString(this.courseSeriesId);
            dest.writeInt(this.fromType);
        }

        /**
         * Protected, so rebuilding from a parcel goes through CREATOR.createFromParcel.
         */
        protected DataDTO(Parcel in) {
            this.courseId = in.readString();
            this.courseSeriesId = in.readString();
            this.fromType = in.readInt();
        }

        /**
         * Android finds this by reflection, so it must stay public static final and be named
         * CREATOR.
         */
        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel source) {
                return new DataDTO(source);
            }

            @Override
            public DataDTO[] newArray(int size) {
                // Returns an array of the requested size holding only nulls.
                return new DataDTO[size];
            }
        };
    }
}
