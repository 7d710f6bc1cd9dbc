/*
 * Read-only holder for an IP lookup result. Gson fills the private fields from snake_case JSON
 * keys such as country_code and time_zone, and each getter returns its field unchanged. There are
 * no setters and no explicit constructor, so values come only from deserialization.
 */
package com.drabetra.drabetra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ip {
    @Expose
    @SerializedName("ip")
    private String ip;

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("continent")
    private String continent;

    @Expose
    @SerializedName("subdivision")
    private String subdivision;

    @Expose
    @SerializedName("subdivision2")
    private String subdivision2;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("postal_code")
    private String postalCode;

    /**
     * Latitude and longitude are boxed Doubles, so a missing or null coordinate stays null instead
     * of becoming 0.0; callers must null-check before unboxing.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @Expose
    @SerializedName("time_zone")
    private String timeZone;

    /**
     * The ASN arrives as a String, not a number, so it is passed on as given without parsing.
     */
    @Expose
    @SerializedName("asn")
    private String asn;

    @Expose
    @SerializedName("org")
    private String org;

    public String getCountryCode() {
        return countryCode;
    }

    public String getIp() {
        return ip;
    }

    public String getCountry() {
        return country;
    }

    public String getContinent() {
        return continent;
    }

    public String getSubdivision() {
        return subdivision;
    }

    public String getSubdivision2() {
        return subdivision2;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getAsn() {
        return asn;
    }

    public String getOrg() {
        return org;
    }
}
