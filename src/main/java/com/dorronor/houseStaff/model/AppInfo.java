/*
 * Holds a reply's data object next to SharedResponse's error and message fields, exposing only
 * getters.
 */
package com.dorronor.houseStaff.model;

/**
 * Reply of magic/appver (the newest staff app) and client/app/info (the web page addresses).
 */
public class AppInfo extends SharedResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * One Data type carries the fields of both replies. Fields that a reply does not fill keep
     * Java's default of null.
     */
    public static class Data {
        private String staff_version;
        private String staff_intro;
        private String staff_download;
        private String bills_url;
        private String tongji_url;
        private String comment_url;
        private String suggest_url;

        public String getStaff_version() {
            return staff_version;
        }

        public String getStaff_intro() {
            return staff_intro;
        }

        public String getStaff_download() {
            return staff_download;
        }

        public String getBills_url() {
            return bills_url;
        }

        public String getTongji_url() {
            return tongji_url;
        }

        public String getComment_url() {
            return comment_url;
        }

        public String getSuggest_url() {
            return suggest_url;
        }
    }
}
