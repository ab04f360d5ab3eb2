/*
 * Serializable Gson model mapping province to one string and city to a string array.
 */
package com.torrizo.app.fortune.api;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RegionInfo implements Serializable {
    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String[] city;
}
