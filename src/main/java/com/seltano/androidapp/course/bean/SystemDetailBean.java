/*
 * Holds a class's detail response: an envelope around data with descriptive strings, a price
 * range, an end time, protocol info, three label lists, teachers, promotions and subject price
 * lists. ClassesActivityDTO is the only Parcelable type here, so a single promotion can be handed
 * between components while the rest of the bean stays plain. The subject data holds two lists
 * whose entry classes have identical fields but are separate types. An entry of one list cannot be
 * put into the other without copying field by field. All prices except the promotion's computed
 * ones are strings and need parsing before use.
 */
package com.seltano.androidapp.course.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.seltano.androidapp.home.bean.TeacherListBean;

import java.util.List;

/**
 * Class details; ClassesActivityDTO is a promotion, its isCheck/canUse/prices are set by the screens.
 */
public class SystemDetailBean {

    private String code;
    private String msg;
    /**
     * Null when the response has no data; check it before any nested getter.
     */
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

        private String id;
        private String name;
        private String coverPicture;
        private String description;
        /**
         * Both ends of the price range are strings; parse them before comparing, since as text
         * "100" sorts before "20".
         */
        private String minPrice;
        private String maxPrice;
        /**
         * End time as text; nothing here parses or validates it.
         */
        private String endTime;
        private String protocolId;
        /**
         * May be null even when protocolId is set; the two are not tied together here.
         */
        private String protocolFileUrl;
        /**
         * Each label list is null, not empty, when absent, so check before iterating.
         */
        private List<String> supportingMaterialLabels;
        private List<String> supportingServiceLabels;
        private List<String> afterSalesLabels;
        /**
         * Entries are TeacherListBean from the home package, so changes to that class change what
         * this bean holds.
         */
        private List<TeacherListBean> teacherList;
        /**
         * Entries are Parcelable, so one promotion or an ArrayList of them can go through an
         * Intent or Bundle; the enclosing DataDTO cannot.
         */
        private List<ClassesActivityDTO> classesActivityList;
        /**
         * Null when absent; both inner lists also need their own null checks.
         */
        private ClassesSubjectDataDTO classesSubjectData;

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

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getProtocolId() {
            return protocolId;
        }

        public void setProtocolId(String protocolId) {
            this.protocolId = protocolId;
        }

        public String getProtocolFileUrl() {
            return protocolFileUrl;
        }

        public void setProtocolFileUrl(String protocolFileUrl) {
            this.protocolFileUrl = protocolFileUrl;
        }

        public List<String> getSupportingMaterialLabels() {
            return supportingMaterialLabels;
        }

        public void setSupportingMaterialLabels(List<String> supportingMaterialLabels) {
            this.supportingMaterialLabels = supportingMaterialLabels;
        }

        public List<String> getSupportingServiceLabels() {
            return supportingServiceLabels;
        }

        public void setSupportingServiceLabels(List<String> supportingServiceLabels) {
            this.supportingServiceLabels = supportingServiceLabels;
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

        public List<ClassesActivityDTO> getClassesActivityList() {
            return classesActivityList;
        }

        public void setClassesActivityList(List<ClassesActivityDTO> classesActivityList) {
            this.classesActivityList = classesActivityList;
        }

        public ClassesSubjectDataDTO getClassesSubjectData() {
            return classesSubjectData;
        }

        public void setClassesSubjectData(ClassesSubjectDataDTO classesSubjectData) {
            this.classesSubjectData = classesSubjectData;
        }

        /**
         * A promotion whose descriptive strings, boxed type and prices, and int flags all cross a
         * Parcel together. The computed fields therefore keep their values when an entry is handed
         * to another component.
         */
        public static class ClassesActivityDTO implements Parcelable {

            private String id;
            private String name;
            private String content;
            /**
             * Boxed Integer, so a missing value stays null; that is why it is written with
             * writeValue, not writeInt.
             */
            private Integer discountType;
            private String money;
            /**
             * money and threshold are strings, so any arithmetic or comparison between them needs
             * parsing first; as text, "9" sorts after "10".
             */
            private String threshold;
            private String beginEffectTime;
            private String endEffectTime;
            /**
             * Kept as text; nothing here converts it to a number or a time unit.
             */
            private String remainDuration;
            /**
             * Primitive, so it starts at 0 and can never be null, unlike the boxed fields;
             * writeInt and readInt carry it directly.
             */
            private int isCheck;
            private int canUse;
            /**
             * Boxed Doubles start null until assigned; unboxing a null one throws
             * NullPointerException.
             */
            private Double realPrice;
            private Double freePrice;
            private Double payPrice;

            public ClassesActivityDTO() {
            }

            @Override
            public int describeContents() {
                // Zero because no field holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order of these fourteen writes is the format: the Parcel constructor reads
                // them in exactly this sequence, and a new field must go in the same place in both
                // methods.
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.content);
                // writeValue writes a type tag before the value, so null survives the trip;
                // writeInt here would unbox and throw on null.
                dest.writeValue(this.discountType);
                dest.writeString(this.money);
                dest.writeString(this.threshold);
                dest.writeString(this.beginEffectTime);
                dest.writeString(this.endEffectTime);
                dest.writeString(this.remainDuration);
                // Plain ints need no null handling, so writeInt suffices for isCheck and canUse.
                dest.writeInt(this.isCheck);
                dest.writeInt(this.canUse);
                // Prices use writeValue for the same null safety as discountType; 12.5 comes back
                // as 12.5, and null comes back as null.
                dest.writeValue(this.realPrice);
                dest.writeValue(this.freePrice);
                dest.writeValue(this.payPrice);
            }

            protected ClassesActivityDTO(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.content = in.readString();
                // readValue returns Object, so the cast restores the type; a written null reads
                // back as null and casts without error.
                this.discountType = (Integer) in.readValue(Integer.class.getClassLoader());
                this.money = in.readString();
                this.threshold = in.readString();
                this.beginEffectTime = in.readString();
                this.endEffectTime = in.readString();
                this.remainDuration = in.readString();
                this.isCheck = in.readInt();
                this.canUse = in.readInt();
                // Reads must follow the write order above; swapping realPrice and freePrice here
                // would silently exchange the two values.
                this.realPrice = (Double) in.readValue(Double.class.getClassLoader());
                this.freePrice = (Double) in.readValue(Double.class.getClassLoader());
                this.payPrice = (Double) in.readValue(Double.class.getClassLoader());
            }

            /**
             * Must be a public static final field named CREATOR; Android finds it by that name
             * when unparcelling, including through readParcelable and typed list reads.
             */
            public static final Creator<ClassesActivityDTO> CREATOR = new Creator<ClassesActivityDTO>() {
                @Override
                public ClassesActivityDTO createFromParcel(Parcel source) {
                    return new ClassesActivityDTO(source);
                }

                @Override
                public ClassesActivityDTO[] newArray(int size) {
                    // Only allocates the array; every slot stays null until filled.
                    return new ClassesActivityDTO[size];
                }
            };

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Integer getDiscountType() {
                return discountType;
            }

            public void setDiscountType(Integer discountType) {
                this.discountType = discountType;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getThreshold() {
                return threshold;
            }

            public void setThreshold(String threshold) {
                this.threshold = threshold;
            }

            public String getBeginEffectTime() {
                return beginEffectTime;
            }

            public void setBeginEffectTime(String beginEffectTime) {
                this.beginEffectTime = beginEffectTime;
            }

            public String getEndEffectTime() {
                return endEffectTime;
            }

            public void setEndEffectTime(String endEffectTime) {
                this.endEffectTime = endEffectTime;
            }

            public String getRemainDuration() {
                return remainDuration;
            }

            public void setRemainDuration(String remainDuration) {
                this.remainDuration = remainDuration;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(int isCheck) {
                this.isCheck = isCheck;
            }

            public int getCanUse() {
                return canUse;
            }

            public void setCanUse(int canUse) {
                this.canUse = canUse;
            }

            public Double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(Double realPrice) {
                this.realPrice = realPrice;
            }

            public Double getFreePrice() {
                return freePrice;
            }

            public void setFreePrice(Double freePrice) {
                this.freePrice = freePrice;
            }

            public Double getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(Double payPrice) {
                this.payPrice = payPrice;
            }
        }

        /**
         * Two price lists with identical entry fields kept as separate classes; an entry of one
         * type cannot be added to the other list.
         */
        public static class ClassesSubjectDataDTO {

            /**
             * Null when absent, like classesPriceList; neither list depends on the other.
             */
            private List<AllClassesPriceListDTO> allClassesPriceList;
            private List<ClassesPriceListDTO> classesPriceList;

            public List<AllClassesPriceListDTO> getAllClassesPriceList() {
                return allClassesPriceList;
            }

            public void setAllClassesPriceList(List<AllClassesPriceListDTO> allClassesPriceList) {
                this.allClassesPriceList = allClassesPriceList;
            }

            public List<ClassesPriceListDTO> getClassesPriceList() {
                return classesPriceList;
            }

            public void setClassesPriceList(List<ClassesPriceListDTO> classesPriceList) {
                this.classesPriceList = classesPriceList;
            }

            /**
             * Fields match ClassesPriceListDTO one for one, so code handling both types must
             * handle each separately or copy between them.
             */
            public static class AllClassesPriceListDTO {

                private String id;
                private String name;
                /**
                 * price and marketPrice are strings, so summing needs parsing; as text, "12.50" +
                 * "3" gives "12.503".
                 */
                private String price;
                private String marketPrice;
                /**
                 * A single string here, while SpecNeedListBean keeps indexes as a List<String>, so
                 * moving values between them needs splitting or joining.
                 */
                private String indexes;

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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(String marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public String getIndexes() {
                    return indexes;
                }

                public void setIndexes(String indexes) {
                    this.indexes = indexes;
                }
            }

            /**
             * Same fields as AllClassesPriceListDTO, with the same string prices that need parsing
             * before arithmetic.
             */
            public static class ClassesPriceListDTO {

                private String id;
                private String name;
                private String price;
                private String marketPrice;
                /**
                 * Also one string, so the same conversion applies when collecting these into
                 * SpecNeedListBean's indexes list.
                 */
                private String indexes;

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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(String marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public String getIndexes() {
                    return indexes;
                }

                public void setIndexes(String indexes) {
                    this.indexes = indexes;
                }
            }
        }
    }
}
