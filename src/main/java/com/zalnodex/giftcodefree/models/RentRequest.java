/*
 * Holds a user id and a machine id as a request object. The constructor sets only these two, so
 * duration_hour stays at its int default of 0, and either value can be replaced through its
 * setter.
 */
package com.zalnodex.giftcodefree.Models;

public class RentRequest {
    private String user_id;
    private int machine_id;
    private int duration_hour;


    public RentRequest(String user_id, int machine_id) {
        this.user_id = user_id;
        this.machine_id = machine_id;
    }


    public int getMachine_id() {
        return machine_id;
    }

    public String getUser_id() {
        return user_id;
    }


    public void setMachine_id(int machine_id) {
        this.machine_id = machine_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
