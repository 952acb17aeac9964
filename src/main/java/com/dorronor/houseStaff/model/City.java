/*
 * A city entry: its id, its display name, and py, whose first char decides which header the city
 * sits under.
 */
package com.dorronor.houseStaff.model;

public class City {
    private String city_id;
    private String city_name;
    private String py;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getPy() {
        return py;
    }
}
