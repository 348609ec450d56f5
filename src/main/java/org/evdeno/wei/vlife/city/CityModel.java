package org.evdeno.wei.vlife.city;

/**
 * A country in the area-code picker; areaCode is "+" and the calling code.
 */
public class CityModel {
    private String name;
    private String areaCode;

    /**
     * Both values are fixed once built; there are no setters.
     */
    public CityModel(String name, String areaCode) {
        this.name = name;
        this.areaCode = areaCode;
    }

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
