/*
 * Parsed reply for one page of orders shown for invoicing. Nesting runs from the envelope to a
 * page object, then its list of orders, then each order's product lines. Amounts and states are
 * plain strings, so nothing here is computed or interpreted.
 */
package com.seltano.androidapp.my.bean;

import java.util.List;

/**
 * One page of orders with their invoice state.
 */
public class InvoiceListBean {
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
     * Page wrapper holding the orders one level down in its own data list, so reaching them takes
     * getData().getData().
     */
    public static class DataDTO {
        private List<DataDTO1> data;

        public List<DataDTO1> getData() {
            return data;
        }

        public void setData(List<DataDTO1> data) {
            this.data = data;
        }

        /**
         * One order: its id, creation time, paid amount, invoice state and the products it
         * contains.
         */
        public static class DataDTO1 {
            private String orderId;
            private String createTime;
            /**
             * Amount as text, shown as given. Adding amounts across orders needs each value parsed
             * to a number first.
             */
            private String payMoney;
            /**
             * A server code kept as a string. No value is interpreted in this class, so
             * comparisons must use string equality.
             */
            private String state;
            /**
             * One order can list several products. The list is null if it was never set.
             */
            private List<OrderDetailListDTO> orderDetailList;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public List<OrderDetailListDTO> getOrderDetailList() {
                return orderDetailList;
            }

            public void setOrderDetailList(List<OrderDetailListDTO> orderDetailList) {
                this.orderDetailList = orderDetailList;
            }

            /**
             * One product line of the order. icon is a string as received, not an Android resource
             * id, so it cannot be passed to setImageResource.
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
