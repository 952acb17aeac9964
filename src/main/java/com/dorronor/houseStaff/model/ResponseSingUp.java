/*
 * A reply whose data carries a single token string.
 */
package com.dorronor.houseStaff.model;

public class ResponseSingUp extends SharedResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
