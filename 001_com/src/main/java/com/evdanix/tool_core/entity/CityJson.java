/*
 * Two plain beans, nested as a province with its list of cities; ids are strings at both levels,
 * and nothing here checks or sorts them.
 */
package com.evdanix.tool_core.entity;

import java.util.List;

/**
 * 省份：编号、名称和其下的城市。
 */
public class CityJson {

    private String id;
    private String province;
    /**
     * Null until set; getCities returns this same list, so changing it changes the province.
     */
    private List<CitiesBean> cities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    /**
     * 城市：编号和名称
     */
    public static class CitiesBean {

        /**
         * A city holds only its own id and name, with no link back to its province.
         */
        private String id;
        private String city;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
