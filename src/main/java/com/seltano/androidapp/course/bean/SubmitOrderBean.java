/*
 * Holds a response envelope whose data gives an order id, a price string and a creation time
 * string.
 */
package com.seltano.androidapp.course.bean;

/**
 * Saved or checked order.
 */
public class SubmitOrderBean {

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
     * Shares orderId, price and createTime with PayNeedBean but is neither Parcelable nor
     * Serializable, so it cannot be put in an Intent or Bundle as is.
     */
    public static class DataDTO {

        private String orderId;
        /**
         * Price as text; parse it before arithmetic.
         */
        private String price;
        private String createTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
