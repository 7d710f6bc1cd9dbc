/*
 * Holds one Gson-read JSON record linking a user to a machine: its own id, the user and machine
 * ids, collected and remaining counts, a ready flag and three time values. Every field is a boxed
 * type, so a key missing from the JSON leaves null, and remaining is the only field with a setter.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserMachine {
    @SerializedName("collected")
    @Expose
    private Integer collected;
    @SerializedName("created_time")
    @Expose
    private Integer createdTime;
    @SerializedName("destroy_time")
    @Expose
    private Integer destroyTime;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("is_ready")
    @Expose
    private Boolean isReady;
    @SerializedName("machine_id")
    @Expose
    private Integer machineId;
    @SerializedName("next_time")
    @Expose
    private Integer nextTime;
    @SerializedName("remaining")
    @Expose
    private Integer remaining;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public Integer getCollected() {
        return this.collected;
    }

    public Integer getCreatedTime() {
        return this.createdTime;
    }

    public Integer getDestroyTime() {
        return this.destroyTime;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getMachineId() {
        return this.machineId;
    }

    public Integer getNextTime() {
        return this.nextTime;
    }

    /**
     * Returns is_ready as a Boolean, which is null when that key was absent, so unboxing it
     * straight into a boolean would throw NullPointerException.
     */
    public Boolean getReady() {
        return this.isReady;
    }

    public Integer getRemaining() {
        return this.remaining;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setRemaining(Integer remaining) {
        this.remaining = remaining;
    }
}
