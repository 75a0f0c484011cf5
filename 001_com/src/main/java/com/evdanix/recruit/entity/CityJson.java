package com.evdanix.recruit.entity;

import java.util.List;

/**
 * One province of the recruit city file (city.json, downloaded or bundled) with its cities; the
 * ids are the ones the resume saves as pid and cid.
 */
public class CityJson {
    private String id;
    private String province;
    private List<CitiesBean> cities;

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public static class CitiesBean {
        private String id;
        private String city;

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }
    }
}
