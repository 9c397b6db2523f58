/*
 * Middle level of the course tree, holding a section's id, title, learning text, expend flag and
 * its lessons. The same type serves as chapter children in ChapterNewBean, as the data list of
 * OpenChapterBean and as children in OpenDetailsBean.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * Section of a chapter; its children are the lessons.
 */
public class ChildrenDTO {

    private String id;
    private String title;
    private String learning;
    /**
     * This flag starts false and is independent of the parent chapter's expend flag.
     */
    private boolean expend;
    /**
     * children stays null until set.
     */
    private List<ChildrenDTO1> children;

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

    public String getLearning() {
        return learning;
    }

    public void setLearning(String learning) {
        this.learning = learning;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public List<ChildrenDTO1> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenDTO1> children) {
        this.children = children;
    }
}
