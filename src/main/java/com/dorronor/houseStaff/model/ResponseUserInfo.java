/*
 * The reply holds profile data under data: identity, rating and counts, city and company, status
 * flags, a service phone and a face address.
 */
package com.dorronor.houseStaff.model;

/**
 * Reply of staff/house/account/index. Every value is a String, so setText never reads one as a
 * resource id.
 */
public class ResponseUserInfo extends SharedResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Each getter returns its field as parsed, or null when the reply omits it.
     */
    public static class Data {
        private String name;
        private String mobile;
        private String intro;
        private String verify_name;
        private String avg_score;
        private String cate_name;
        private String city_name;
        private String company_title;
        /**
         * The counts orders, praise_num and complaints are Strings too, ready for display without
         * conversion.
         */
        private String orders;
        private String praise_num;
        private String complaints;
        private String status;
        private String remind_status;
        private String kefu_phone;
        private String face;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIntro() {
            return intro;
        }

        public String getVerify_name() {
            return verify_name;
        }

        public String getAvg_score() {
            return avg_score;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCompany_title() {
            return company_title;
        }

        public String getOrders() {
            return orders;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public String getComplaints() {
            return complaints;
        }

        public String getStatus() {
            return status;
        }

        public String getRemind_status() {
            return remind_status;
        }

        public String getKefu_phone() {
            return kefu_phone;
        }

        public String getFace() {
            return face;
        }
    }
}
