/*
 * Gson parses this into a ready flag, an integer price and a list of Game entries. The list starts
 * empty, so a missing games key yields an empty list, and getGames returns it without copying.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GameDash {

    @SerializedName("is_ready")
    @Expose
    private boolean isReady;
    @SerializedName("price")
    @Expose
    private int price;
    @SerializedName("games")
    @Expose
    private List<Game> games = new ArrayList<>();

    public List<Game> getGames() {
        return games;
    }

    public int getPrice() {
        return price;
    }

    public boolean isReady() {
        return isReady;
    }

}
