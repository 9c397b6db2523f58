/*
 * Parsed help centre reply as a two-level tree: code and msg, then a list of categories, each with
 * its name and its articles. Articles appear here only by id and title, while HelpDetailsBean
 * holds one article's title and HTML body.
 */
package com.seltano.androidapp.my.bean;

import java.util.List;

/**
 * Help centre categories with their articles (API 41).
 */
public class HelpCenterBean {
    private String code;
    private String msg;
    /**
     * Categories in the order given. A null list means the reply carried none.
     */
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

    public static class DataDTO {
        private String categoryName;
        /**
         * Articles of this category. The list is null if it was never set, so check it before
         * iterating.
         */
        private List<SysHelpArticleListDTO> sysHelpArticleList;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<SysHelpArticleListDTO> getSysHelpArticleList() {
            return sysHelpArticleList;
        }

        public void setSysHelpArticleList(List<SysHelpArticleListDTO> sysHelpArticleList) {
            this.sysHelpArticleList = sysHelpArticleList;
        }

        /**
         * An article entry in the list. id is what tells articles apart; title is only display
         * text and can repeat.
         */
        public static class SysHelpArticleListDTO {
            private String id;
            private String title;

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
        }
    }
}
