package com.zalnodex.giftcodefree.socket;

import F5.a_2;
import F5.c_2;

import java.util.ArrayList;
import java.util.List;

public class GameRoom {
    @a_2
    @c_2("name")
    private String name;

    @a_2
    @c_2("status")
    private int status = 0;
    @a_2
    @c_2("number")
    private int number;
    @a_2
    @c_2("is_event")
    private boolean isEvent;
    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("bet")
    private int bet;
    @a_2

    @c_2("donation")
    private int donation = 0;
    @a_2
    @c_2("reward")
    private int reward = 0;
    @a_2
    @c_2("next_user")
    private int nextUser = 0;
    @a_2

    @c_2("gamers")
    private List<RoomUser> gamers = new ArrayList<>();
    @a_2

    @c_2("gamer_count")
    private int gamerCount;

    /**
     * Builds a room locally; status, donation, reward and nextUser start at 0, and gamers starts
     * empty.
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
     * Share of the reward: 1% for events, 2% with four gamers, otherwise 3%, truncated. For
     * example, a reward of 250 gives 2, 5 or 7.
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
