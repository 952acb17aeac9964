/*
 * An order list reply: data.items holds one page of OrderModel rows. The order service treats
 * missing data or items as nothing to compare.
 */
package com.dorronor.houseStaff.model;

import java.util.ArrayList;

public class ResponseOrderData extends SharedResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<OrderModel> items;

        public ArrayList<OrderModel> getItems() {
            return items;
        }
    }
}
