/*
 * The reply's data holds the three agreement page addresses, under the same names as the matching
 * Api fields.
 */
package com.dorronor.houseStaff.model;

public class ProtocolModel extends SharedResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String privacy_protocol;
        private String privacy_policy;
        private String protocol;

        public String getPrivacy_protocol() {
            return privacy_protocol;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public String getProtocol() {
            return protocol;
        }
    }
}
