/*
 * Holds a three-level course tree as parsed from one reply: a list of chapters, each with a list
 * of sections, and each section holding its lessons. Each chapter carries its own expend flag next
 * to its id and title.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * Chapter tree of a course: chapter, section (ChildrenDTO), lesson (ChildrenDTO1).
 */
public class ChapterNewBean {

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

    public static class DataDTO {

        private String id;
        private String title;
        /**
         * expend starts false for each chapter unless it is set true. It is stored per node and
         * does not change the sections' own flags.
         */
        private boolean expend;
        /**
         * children stays null if it is never set, so iterating getChildren() without a null check
         * throws NullPointerException.
         */
        private List<ChildrenDTO> children;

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

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }
    }
}
