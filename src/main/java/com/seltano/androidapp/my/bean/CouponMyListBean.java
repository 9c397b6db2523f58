/*
 * Parsed coupon list reply: code, msg and a flat list of coupons. Each coupon pairs an id and name
 * with its discount rule and validity window. Every amount and time is kept as a string, so any
 * arithmetic or date comparison has to parse it first.
 */
package com.seltano.androidapp.my.bean;

import java.util.List;

/**
 * The user's coupons, or those usable for one class.
 */
public class CouponMyListBean {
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

    /**
     * discountType 1 is money off (money yuan once threshold is reached), 2 a discount rate.
     */
    public static class DataDTO {
        private String id;
        private String name;
        /**
         * Boxed Integer, so compare it with equals or null-check it first, since unboxing null
         * throws. Worked case for type 1: money "20" with threshold "100" means 20 off once the
         * order reaches 100.
         */
        private Integer discountType;
        /**
         * Kept as a string, so numeric checks need parsing first: compared as text, "9" sorts
         * after "100".
         */
        private String money;
        /**
         * Same string form as money, so comparing an order total against it also requires parsing
         * both values to numbers.
         */
        private String threshold;
        /**
         * Validity bounds are the server's raw text. They are not parsed here, so checking whether
         * a coupon is current means parsing both bounds.
         */
        private String beginEffectTime;
        private String endEffectTime;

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
    }
}
