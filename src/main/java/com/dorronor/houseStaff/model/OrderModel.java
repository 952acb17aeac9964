/*
 * A read-only holder. Every value is a String as received, including price and is_comment.
 */
package com.dorronor.houseStaff.model;

/**
 * One order, as the list rows and the details screen show it.
 */
public class OrderModel {
    private String order_id;
    private String title;
    private String address;
    private String service_time;
    private String pay_time;
    /**
     * The order rows show this after "¥" without formatting it.
     */
    private String price;
    private String status;
    private String customer;
    /**
     * The order rows compare this with "1" to decide whether to show the evaluation button.
     */
    private String is_comment;

    public String getOrder_id() {
        return order_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getService_time() {
        return service_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getCustomer() {
        return customer;
    }

    public String getIs_comment() {
        return is_comment;
    }
}
