/*
 * Entry on a wheel: id, label, reward, chance, active flag and colour. It has getters only and no
 * constructor arguments or setters, so the fields stay at 0 or null unless assigned by other
 * means.
 */
package com.zalnodex.giftcodefree.Models;

public class WheelItems {
    private int id;
    private String label;
    private int reward;
    private int chance;
    /**
     * The active flag is an int, not a boolean, and getIs_active returns the raw number.
     */
    private int is_active;
    private String color;


    public int getChance() {
        return chance;
    }

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public int getIs_active() {
        return is_active;
    }

    public String getLabel() {
        return label;
    }

    public int getReward() {
        return reward;
    }
}
