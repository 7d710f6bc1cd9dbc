/*
 * Read-only result of an IP lookup parsed by Gson: the ip string plus location fields such as
 * continent, country, country code, subdivision and subdivision2, city, postal code, time zone,
 * asn, org, latitude and longitude. Every field is a reference type, so any key missing from the
 * payload reads back as null.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ip {

    @SerializedName("continent")
    @Expose
    private String continent;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("subdivision2")
    @Expose
    private String subdivision2;
    @SerializedName("org")
    @Expose
    private String org;
    @SerializedName("postal_code")
    @Expose
    private String postalCode;
    @SerializedName("subdivision")
    @Expose
    private String subdivision;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * A String field, so Gson accepts either a JSON string or a JSON number here and stores it as
     * text.
     */
    @SerializedName("asn")
    @Expose
    private String asn;
    /**
     * Boxed, so a missing value is null rather than 0.0, and double lon = ip.getLongitude() then
     * throws NullPointerException.
     */
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("time_zone")
    @Expose
    private String timeZone;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("ip")
    @Expose
    private String ip;

    public String getAsn() {
        return asn;
    }

    public String getCity() {
        return city;
    }

    public String getContinent() {
        return continent;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getIp() {
        return ip;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getOrg() {
        return org;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getSubdivision() {
        return subdivision;
    }

    public String getSubdivision2() {
        return subdivision2;
    }

    public String getTimeZone() {
        return timeZone;
    }

}
