package com.evdanix.guide.bean;

import java.util.List;

/**
 * One level of the map service's district tree (province, city or district): its name, its area
 * code and the districts under it. Gson fills it from the district list answer, and the geocode
 * answer is turned into a one-entry chain of these.
 */
public class DistrictBean {

    public String name;

    public String adcode;

    public List<DistrictBean> districts;
}
