package com.selvenor.entitys;

/**
 * Reply of GetOrderCode and CheckOrder: result "0" on success, data holds the order code.
 */
public class OrderCodeBean {

    private DataDTO data;
    private String result;

    public DataDTO getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public static class DataDTO {

        private String orderCode;

        public String getOrderCode() {
            return orderCode;
        }
    }
}
