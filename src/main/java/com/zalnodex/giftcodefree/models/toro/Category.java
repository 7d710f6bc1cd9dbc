/*
 * Holds up to ten category names that arrive as a JSON object keyed "1" to "10", and joins the
 * names that are present into one string.
 */
package com.zalnodex.giftcodefree.models.toro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
    /**
     * Java names cannot start with a digit, so each numeric key maps to a field with an underscore
     * prefix.
     */
    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("10")
    @Expose
    private String _10;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("3")
    @Expose
    private String _3;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("5")
    @Expose
    private String _5;
    @SerializedName("6")
    @Expose
    private String _6;
    @SerializedName("7")
    @Expose
    private String _7;
    @SerializedName("8")
    @Expose
    private String _8;
    @SerializedName("9")
    @Expose
    private String _9;

    /**
     * Lấy danh sách Categorys
     *
     * @return String
     */
    public String getCats() {
        // Each non-null name is appended in key order 1 to 9 and then 10, preceded by one space,
        // so the result starts with a space. For example, _1 "Games" and _3 "Apps" give " Games
        // Apps", and all nulls give the empty string.
        String cats = "";
        if (_1 != null) {
            // Assigning here instead of appending gives the same result, because cats is still
            // empty at this point.
            cats = " " + _1;
        }
        if (_2 != null) {
            cats = cats + " " + _2;
        }
        if (_3 != null) {
            cats = cats + " " + _3;
        }
        if (_4 != null) {
            cats = cats + " " + _4;
        }
        if (_5 != null) {
            cats = cats + " " + _5;
        }
        if (_6 != null) {
            cats = cats + " " + _6;
        }
        if (_7 != null) {
            cats = cats + " " + _7;
        }
        if (_8 != null) {
            cats = cats + " " + _8;
        }
        if (_9 != null) {
            cats = cats + " " + _9;
        }
        // Key 10 is checked last even though its field is declared second, so when present its
        // name always ends the string.
        if (_10 != null) {
            cats = cats + " " + _10;
        }
        return cats;
    }

    public String get_1() {
        return _1;
    }

    public String get_10() {
        return _10;
    }

    public String get_2() {
        return _2;
    }

    public String get_3() {
        return _3;
    }

    public String get_4() {
        return _4;
    }

    public String get_5() {
        return _5;
    }

    public String get_6() {
        return _6;
    }

    public String get_7() {
        return _7;
    }

    public String get_8() {
        return _8;
    }

    public String get_9() {
        return _9;
    }

}
