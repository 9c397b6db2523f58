/*
 * Holds a reply that lists lecturers, each with name, picture, introduction and trait strings.
 * DataDTO has the same four fields as OpenDetailsBean.DataDTO.TeacherDTO but is a separate class.
 * Because CourseTeacherAdapter is typed on TeacherDTO, these entries must be copied field by field
 * before that adapter can show them.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * Lecturers of a class.
 */
public class CourseTeacherListBean {

    private String code;
    private String msg;
    /**
     * data stays null until set, and a null list is a different case from an empty one.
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

        private String name;
        private String picture;
        private String introduction;
        /**
         * trait is kept apart from introduction. For TeacherDTO, CourseTeacherAdapter joins the
         * two into one description line.
         */
        private String trait;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getTrait() {
            return trait;
        }

        public void setTrait(String trait) {
            this.trait = trait;
        }
    }
}
