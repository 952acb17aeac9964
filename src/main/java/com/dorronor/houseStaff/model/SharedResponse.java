package com.dorronor.houseStaff.model;

/**
 * The fields every server reply has: error "0" for success, else a message. Replies with data
 * extend it.
 */
public class SharedResponse {
    public String error;
    public String message;
    public String status;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
