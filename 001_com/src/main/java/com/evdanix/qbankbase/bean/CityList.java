package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Written for the real-question page's city choice: the cities the server has papers of a type for
 * (under "as"), each with its id ("a") and name ("b"); the page's own "all cities" entry is id -1.
 */
public class CityList {

    @SerializedName("as")
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    public static class City {

        @SerializedName("a")
        private int id;

        @SerializedName("b")
        private String name;

        public City(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
