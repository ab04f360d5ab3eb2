package com.torrizo.app.fortune.api;

import com.b.a.a.c_2;

import java.io.Serializable;

/**
 * Holds one province and its list of city names, mapped from the JSON keys province and city.
 */
public class RegionInfo implements Serializable {
    @c_2(a = "province")
    public String province;

    @c_2(a = "city")
    public String[] city;
}
