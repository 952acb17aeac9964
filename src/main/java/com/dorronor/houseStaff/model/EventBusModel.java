package com.dorronor.houseStaff.model;

/**
 * Posted on EventBus: type 1 back to login, type 2 a new order.
 */
public class EventBusModel {
    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
