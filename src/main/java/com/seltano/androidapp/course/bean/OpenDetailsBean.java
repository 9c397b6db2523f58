/*
 * Holds the details reply for a course: a code and message plus a data object with descriptive
 * fields, progress, project and subject ids, a list of sections and a list of teachers. Sections
 * use the shared ChildrenDTO type, and teachers use the nested TeacherDTO. CourseTeacherAdapter is
 * typed on TeacherDTO, so teacherList can be given to it without conversion.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * Course details with its chapters and teachers.
 */
public class OpenDetailsBean {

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
     * Course payload. Every scalar field is a String stored exactly as set, and both lists stay
     * null until they are set.
     */
    public static class DataDTO {

        private String id;
        private String title;
        private String coverImage;
        private String description;
        /**
         * endTime is text, with no parsing or comparison against the current time here.
         */
        private String endTime;
        /**
         * progress is a string. Numeric use needs parsing, which throws NumberFormatException on
         * null, empty or non-numeric text.
         */
        private String progress;
        private String projectId;
        private String projectName;
        private String subjectId;
        /**
         * children has the same element type as OpenChapterBean's data, so code written for a list
         * of ChildrenDTO sections handles either reply.
         */
        private List<ChildrenDTO> children;
        /**
         * teacherList holds TeacherDTO entries, the exact item type of CourseTeacherAdapter.
         */
        private List<TeacherDTO> teacherList;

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

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        public List<TeacherDTO> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherDTO> teacherList) {
            this.teacherList = teacherList;
        }

        /**
         * One teacher. CourseTeacherAdapter reads all four fields in convert: the picture for the
         * image, the name for the title, and introduction followed by trait for the description.
         * It has the same fields as CourseTeacherListBean.DataDTO, but the two types are not
         * interchangeable.
         */
        public static class TeacherDTO {

            private String name;
            private String picture;
            /**
             * In the adapter's description line, introduction comes first and trait is appended
             * directly after it.
             */
            private String introduction;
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
}
