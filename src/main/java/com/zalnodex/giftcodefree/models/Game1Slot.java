/*
 * Read-only slot record parsed by Gson: an id, a total, x and y values, an item id, a slot id and
 * ten separate integers, worm_1 to worm_10. The class has only getters and the implicit
 * constructor, so every value is fixed after parsing and any missing key reads as 0.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Game1Slot {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("x")
    @Expose
    private int x;
    @SerializedName("y")
    @Expose
    private int y;
    @SerializedName("item_id")
    @Expose
    private int itemId;
    @SerializedName("slot_id")
    @Expose
    private int slotId;
    /**
     * These are ten separate fields, not an array, so code that needs them by index must call each
     * getter in turn. Adding an eleventh needs a new field, annotation and getter.
     */
    @SerializedName("worm_1")
    @Expose
    private int worm1;
    @SerializedName("worm_2")
    @Expose
    private int worm2;
    @SerializedName("worm_3")
    @Expose
    private int worm3;
    @SerializedName("worm_4")
    @Expose
    private int worm4;
    @SerializedName("worm_5")
    @Expose
    private int worm5;
    @SerializedName("worm_6")
    @Expose
    private int worm6;
    @SerializedName("worm_7")
    @Expose
    private int worm7;
    @SerializedName("worm_8")
    @Expose
    private int worm8;
    @SerializedName("worm_9")
    @Expose
    private int worm9;
    @SerializedName("worm_10")
    @Expose
    private int worm10;

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public int getSlotId() {
        return slotId;
    }

    public int getTotal() {
        return total;
    }

    public int getWorm1() {
        return worm1;
    }

    /**
     * Sits after getWorm1 only because of alphabetical order; it reads the worm_10 key.
     */
    public int getWorm10() {
        return worm10;
    }

    public int getWorm2() {
        return worm2;
    }

    public int getWorm3() {
        return worm3;
    }

    public int getWorm4() {
        return worm4;
    }

    public int getWorm5() {
        return worm5;
    }

    public int getWorm6() {
        return worm6;
    }

    public int getWorm7() {
        return worm7;
    }

    public int getWorm8() {
        return worm8;
    }

    public int getWorm9() {
        return worm9;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

}
