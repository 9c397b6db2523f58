/*
 * Parsed reply for one order: the envelope, then a data object with the order's amounts, times and
 * two status codes, plus three lists. The product list carries each bought item's details.
 * payDetailList holds untyped entries that MyOrderPayAdapter prints one per row. Every amount and
 * code is a string, so any sum, comparison or status check works on text unless it is parsed
 * first.
 */
package com.seltano.androidapp.my.bean;

import java.util.List;

/**
 * One order (API 34). orderStatus "3"/"4" is paid/completed; state "1" expired.
 */
public class OrderDetailsBean {
    private String code;
    private String msg;
    /**
     * getData() is null if the reply had no order, so check it before reading any field.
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
        private String createTime;
        /**
         * Amounts are strings exactly as received. Checking that payMoney equals orderMoney minus
         * discountedPrice needs all three parsed to numbers, because as text "100.00" and "100"
         * are unequal.
         */
        private String oldMoney;
        private String orderMoney;
        private String discountedPrice;
        private String payMoney;
        /**
         * Payment time as raw text. It is null if never set, for example while the order is still
         * unpaid.
         */
        private String payTime;
        /**
         * state and orderStatus are separate codes. Both compare as strings, so "3" matches but an
         * int 3 does not.
         */
        private String state;
        /**
         * Kept as a string, so a check for paid or completed means equality against "3" or "4",
         * not a numeric comparison.
         */
        private String orderStatus;
        /**
         * Products bought in this order. The list is null if never set, so check it before
         * iterating.
         */
        private List<ListDTO> list;
        private List<SendOrderVOListDTO> sendOrderVOList;
        /**
         * Elements are plain Objects with no declared shape. MyOrderPayAdapter shows each through
         * String.valueOf, so a row's text is whatever that object's toString returns.
         */
        private List<Object> payDetailList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOldMoney() {
            return oldMoney;
        }

        public void setOldMoney(String oldMoney) {
            this.oldMoney = oldMoney;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getDiscountedPrice() {
            return discountedPrice;
        }

        public void setDiscountedPrice(String discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public List<SendOrderVOListDTO> getSendOrderVOList() {
            return sendOrderVOList;
        }

        public void setSendOrderVOList(List<SendOrderVOListDTO> sendOrderVOList) {
            this.sendOrderVOList = sendOrderVOList;
        }

        public List<Object> getPayDetailList() {
            return payDetailList;
        }

        public void setPayDetailList(List<Object> payDetailList) {
            this.payDetailList = payDetailList;
        }

        /**
         * A bought product; url and templateName name its purchase agreement.
         */
        public static class ListDTO {
            /**
             * productId tells products apart. productName and icon are only display data.
             */
            private String productId;
            private String productName;
            private String icon;
            /**
             * A plain string, neither validated nor resolved here. It is null if never set.
             */
            private String url;
            /**
             * Display text paired with url. Like url, it may be null, so check it before building
             * a label.
             */
            private String templateName;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }
        }
    }
}
