/*
 * Holds a two-level tree: the reply's data is a list of categories, each with an id, a name and a
 * list of ChildrenDTO entries that carry their own id and name plus a selected marker. The tree is
 * walked category by category, then child by child.
 */
package com.seltano.androidapp.home.bean;

import java.util.List;

/**
 * Exam classification tree (API 8): categories, each with its selectable exams.
 */
public class ChooseProjectBean {
    private String code;
    private String msg;
    /**
     * May be null or empty; an empty list yields no categories and therefore no children to choose
     * from.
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
        private String id;
        private String name;
        /**
         * Each category owns its own children list, which may also be null or empty.
         */
        private List<ChildrenDTO> children;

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

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        /**
         * selected is set locally: 1 marks the current exam, 0 the others.
         */
        public static class ChildrenDTO {
            private String id;
            private String name;
            /**
             * An Integer, not an int, so it stays null until assigned; unboxing a null value
             * throws NullPointerException, so check it, or compare with equals, before treating it
             * as a number.
             */
            private Integer selected;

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

            public Integer getSelected() {
                return selected;
            }

            public void setSelected(Integer selected) {
                this.selected = selected;
            }
        }
    }
}
