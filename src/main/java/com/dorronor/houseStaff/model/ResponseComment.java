/*
 * Holds the comment under data next to the shared error fields. score and add_time are kept as the
 * Strings that were sent.
 */
package com.dorronor.houseStaff.model;

/**
 * Reply of staff/house/order/comment: the customer's score, words and time.
 */
public class ResponseComment extends SharedResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String score;
        private String content;
        private String add_time;

        public String getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
