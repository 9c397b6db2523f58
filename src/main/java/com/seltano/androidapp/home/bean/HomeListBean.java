/*
 * Holds the home reply: the envelope's single DataDTO carries four independent lists of banners,
 * classes, videos and live sessions. Banners, classes and videos use nested DTOs defined here,
 * while live entries use LiveBean from the course package. The classes and videos DTOs each carry
 * a list of TeacherListBean. HomeListEntity takes each of these lists whole and wraps it as one
 * row.
 */
package com.seltano.androidapp.home.bean;

import com.seltano.androidapp.course.bean.LiveBean;

import java.util.List;

/**
 * Home page sections (API 37).
 */
public class HomeListBean {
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

    public static class DataDTO {
        /**
         * The four lists are filled independently; any of them may be null or empty, so each must
         * be checked before it is wrapped or displayed.
         */
        private List<BannerListDTO> bannerList;
        private List<ClassesListDTO> classesList;
        private List<VideoListDTO> videoList;
        /**
         * LiveBean is the same type held by HomeListEntity, LatelyLiveListBean and
         * TodayLiveHomeBean, so live entries from any of these replies go through one type.
         */
        private List<LiveBean> liveList;

        public List<BannerListDTO> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListDTO> bannerList) {
            this.bannerList = bannerList;
        }

        public List<ClassesListDTO> getClassesList() {
            return classesList;
        }

        public void setClassesList(List<ClassesListDTO> classesList) {
            this.classesList = classesList;
        }

        public List<VideoListDTO> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListDTO> videoList) {
            this.videoList = videoList;
        }

        public List<LiveBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveBean> liveList) {
            this.liveList = liveList;
        }

        /**
         * Declares only a one-argument constructor, so Java provides no no-arg constructor; code
         * that builds a banner must supply the image.
         */
        public static class BannerListDTO {
            private String image;
            private String url;
            private String title;

            /**
             * Only image is set; url and title stay null until their setters are called. For
             * example, new BannerListDTO(img) followed by getUrl() returns null.
             */
            public BannerListDTO(String image) {
                this.image = image;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class ClassesListDTO {
            private String id;
            private String name;
            /**
             * Kept as a String exactly as received; parse it before any arithmetic or comparison,
             * since a text comparison would put "100" before "99".
             */
            private String minPrice;
            /**
             * Plain text labels, not objects; the list may be null or empty.
             */
            private List<String> afterSalesLabels;
            private List<TeacherListBean> teacherList;
            /**
             * A String, so checks against it must compare text.
             */
            private String saleType;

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

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public List<String> getAfterSalesLabels() {
                return afterSalesLabels;
            }

            public void setAfterSalesLabels(List<String> afterSalesLabels) {
                this.afterSalesLabels = afterSalesLabels;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(List<TeacherListBean> teacherList) {
                this.teacherList = teacherList;
            }

            public String getSaleType() {
                return saleType;
            }

            public void setSaleType(String saleType) {
                this.saleType = saleType;
            }
        }

        public static class VideoListDTO {
            private String id;
            private String title;
            /**
             * An Integer here, while OpenListBean.DataDTO1 keeps videoCount as a String, so moving
             * a count between the two needs a conversion. A null value throws when unboxed.
             */
            private Integer videoCount;
            /**
             * Uses the same TeacherListBean as classes and open courses; the list may be null or
             * empty.
             */
            private List<TeacherListBean> teacherList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getVideoCount() {
                return videoCount;
            }

            public void setVideoCount(Integer videoCount) {
                this.videoCount = videoCount;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(List<TeacherListBean> teacherList) {
                this.teacherList = teacherList;
            }
        }
    }
}
