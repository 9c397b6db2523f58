/*
 * Holds one page of the user's orders as plain getters and setters with no logic. The reply nests
 * three levels: code and msg sit beside a DataDTO, whose own data field holds the DataDTO1 orders,
 * and each order carries its own list of OrderDetailListDTO products. Every value, money and times
 * included, is kept as an unparsed String, so callers parse or format it themselves.
 */
package com.seltano.androidapp.my.bean;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderListBean {
    private String code;
    private String msg;
    /**
     * Stays null if the reply has no data key, so callers must check it before calling
     * getData().getData().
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
        /**
         * The orders sit one level down, so a page is read as bean.getData().getData(). An empty
         * page may arrive as an empty list or as null.
         */
        private List<DataDTO1> data;

        public List<DataDTO1> getData() {
            return data;
        }

        public void setData(List<DataDTO1> data) {
            this.data = data;
        }

        public static class DataDTO1 {
            private String id;
            private String createTime;
            /**
             * The order amount and the paid amount are two separate strings, stored as received.
             */
            private String orderMoney;
            private String payMoney;
            /**
             * state and orderStatus are independent fields, and neither setter touches the other.
             */
            private String state;
            private String orderStatus;
            /**
             * Products of this order, keeping only a name and an icon for each.
             */
            private List<OrderDetailListDTO> orderDetailList;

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

            public String getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(String orderMoney) {
                this.orderMoney = orderMoney;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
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

            public List<OrderDetailListDTO> getOrderDetailList() {
                return orderDetailList;
            }

            public void setOrderDetailList(List<OrderDetailListDTO> orderDetailList) {
                this.orderDetailList = orderDetailList;
            }

            /**
             * Has the same fields as ReceiptListBean's product class but is a distinct type, so
             * instances can't be passed between the two without copying.
             */
            public static class OrderDetailListDTO {
                private String productName;
                private String icon;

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
            }
        }
    }
}
