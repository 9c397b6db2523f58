/*
 * Parsed reply for one page of notices, nested as envelope, page object and list of items, which
 * MsgNoticeAdapter binds. Unlike system messages, a notice has no content text and no skip code.
 * It carries the address of a web page for its full view instead.
 */
package com.seltano.androidapp.my.bean;

import java.util.List;

/**
 * One page of notices or class announcements (API 67).
 */
public class NoticeListBean {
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
     * Page wrapper whose data list holds the notices, reached by getData().getData().
     */
    public static class DataDTO {
        private List<DataDTO1> data;

        public List<DataDTO1> getData() {
            return data;
        }

        public void setData(List<DataDTO1> data) {
            this.data = data;
        }

        public static class DataDTO1 {
            /**
             * Identifies the notice, separate from its page address.
             */
            private String id;
            private String title;
            private String createTime;
            /**
             * Address of the notice page, kept exactly as given. It is not validated here and is
             * null if never set.
             */
            private String webUrl;
            /**
             * MsgNoticeAdapter keeps the red dot for null or FALSE and hides it only for TRUE.
             */
            private Boolean isRead;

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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getWebUrl() {
                return webUrl;
            }

            public void setWebUrl(String webUrl) {
                this.webUrl = webUrl;
            }

            public Boolean getIsRead() {
                return isRead;
            }

            public void setIsRead(Boolean isRead) {
                this.isRead = isRead;
            }
        }
    }
}
