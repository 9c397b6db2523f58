/*
 * Parsed reply for one page of system messages, nested as envelope, page object and list of
 * messages. Each message holds what MsgCenterAdapter shows (title, content, time, read flag). It
 * also holds the fields that decide what a tap opens: a skip code and the ids that code may need.
 */
package com.seltano.androidapp.my.bean;

import java.util.List;

/**
 * One page of system messages (API 70).
 */
public class MessageListBean {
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

    /**
     * Page wrapper whose data list holds the messages, reached by getData().getData(). Its
     * elements are exactly the type MsgCenterAdapter binds.
     */
    public static class DataDTO {
        private List<DataDTO1> data;

        public List<DataDTO1> getData() {
            return data;
        }

        public void setData(List<DataDTO1> data) {
            this.data = data;
        }

        /**
         * appSkip tells where a tap leads (see MsgCenterFragment.dealJump).
         */
        public static class DataDTO1 {
            /**
             * Identifies the message itself, separate from the target ids below.
             */
            private String id;
            private String title;
            private String content;
            private String createTime;
            /**
             * MsgCenterAdapter hides the dot only for TRUE, so null counts as unread. After
             * setIsRead(true), the next convert call for this item hides the dot.
             */
            private Boolean isRead;
            /**
             * Boxed Integer. Switching on it or unboxing it while null throws
             * NullPointerException, so check for null first.
             */
            private Integer appSkip;
            /**
             * Target id a tap may use, depending on appSkip. It is null when the reply omits it.
             */
            private String labelDetailId;
            /**
             * Course the message points to, if any. Like labelDetailId, it may be null.
             */
            private String courseId;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Boolean getIsRead() {
                return isRead;
            }

            public void setIsRead(Boolean isRead) {
                this.isRead = isRead;
            }

            public Integer getAppSkip() {
                return appSkip;
            }

            public void setAppSkip(Integer appSkip) {
                this.appSkip = appSkip;
            }

            public String getLabelDetailId() {
                return labelDetailId;
            }

            public void setLabelDetailId(String labelDetailId) {
                this.labelDetailId = labelDetailId;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }
        }
    }
}
