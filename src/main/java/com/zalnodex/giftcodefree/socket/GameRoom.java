/*
 * Holds one game room's state as read from JSON by Gson: name, status, bet, donation and reward
 * totals, the players and whose turn is next. getRandomQuessGold derives a gold amount from the
 * reward, the event flag and the player count.
 */
package com.zalnodex.giftcodefree.socket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GameRoom {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("status")
    private int status = 0;
    @Expose
    @SerializedName("number")
    private int number;
    @Expose
    @SerializedName("is_event")
    private boolean isEvent;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("bet")
    private int bet;
    @Expose

    @SerializedName("donation")
    private int donation = 0;
    @Expose
    @SerializedName("reward")
    private int reward = 0;
    @Expose
    @SerializedName("next_user")
    private int nextUser = 0;
    @Expose

    @SerializedName("gamers")
    private List<RoomUser> gamers = new ArrayList<>();
    @Expose

    @SerializedName("gamer_count")
    private int gamerCount;

    /**
     * Rooms built here start with zero status, donation, reward and next user, and an empty gamer
     * list.
     */
    public GameRoom(String name, String id, int number, int gamerCount, int bet, boolean isEvent) {
        this.name = name;
        this.id = id;
        this.number = number;
        this.gamerCount = gamerCount;
        this.bet = bet;
        this.isEvent = isEvent;
    }

    public int getBet() {
        return bet;
    }

    public int getDonation() {
        return donation;
    }

    public int getGamerCount() {
        return gamerCount;
    }

    /**
     * Returns the room's own list, so changes made by the caller alter this room.
     */
    public List<RoomUser> getGamers() {
        return gamers;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNextUser() {
        return nextUser;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Share of the reward: 1% for event rooms, 2% for rooms with exactly four players and 3%
     * otherwise, truncated toward zero. With reward 1000 that gives 10, 20 or 30; with reward 150
     * and three players, 4.5 becomes 4.
     */
    public int getRandomQuessGold() {
        if (isEvent()) {
            return (int) (0.01 * getReward());
        }
        if (getGamerCount() == 4)
            return (int) (0.02 * getReward());
        return (int) (0.03 * getReward());
    }

    public int getReward() {
        return reward;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEvent() {
        return isEvent;
    }

    public void setEvent(boolean event) {
        isEvent = event;
    }
}
