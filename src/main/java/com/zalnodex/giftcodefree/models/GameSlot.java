/*
 * Has the same shape as GameDash plus an integer tip: a price, a ready flag, a tip and a list of
 * Game entries. A missing games key leaves the empty initial list.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GameSlot {

    @SerializedName("price")
    @Expose
    private int price;
    @SerializedName("is_ready")
    @Expose
    private boolean isReady;
    @SerializedName("tip")
    @Expose
    private int tip;
    @SerializedName("games")
    @Expose
    private List<Game> games = new ArrayList<>();

    public List<Game> getGames() {
        return games;
    }

    public int getPrice() {
        return price;
    }

    public int getTip() {
        return tip;
    }

    public boolean isReady() {
        return isReady;
    }

}
