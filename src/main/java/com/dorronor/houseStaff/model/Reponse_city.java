package com.dorronor.houseStaff.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply of staff/house/data/city: the cities under their initial letter.
 */
public class Reponse_city extends SharedResponse {
    private HashMap<String, ArrayList<City>> data;

    public HashMap<String, ArrayList<City>> getData() {
        return data;
    }
}
