package com.dorronor.houseStaff.model;

/**
 * Reply of staff/house/order/detail: one order under data.
 */
public class ResponseOrderDetail extends SharedResponse {
    private OrderModel data;

    public OrderModel getData() {
        return data;
    }
}
