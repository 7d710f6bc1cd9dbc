package com.zalnodex.giftcodefree.models;

import F5.Exposed;
import F5.SerialName;

/**
 * Boxed fields stay null when unset, so any getter here can return null. Unboxing one into an int
 * or using it in an if test then throws NullPointerException.
 */
public class UserMachine {
    @SerialName("collected")
    @Exposed
    private Integer collected;
    @SerialName("created_time")
    @Exposed
    private Integer createdTime;
    @SerialName("destroy_time")
    @Exposed
    private Integer destroyTime;
    @SerialName("id")
    @Exposed
    private Integer id;
    @SerialName("is_ready")
    @Exposed
    private Boolean isReady;
    @SerialName("machine_id")
    @Exposed
    private Integer machineId;
    @SerialName("next_time")
    @Exposed
    private Integer nextTime;
    @SerialName("remaining")
    @Exposed
    private Integer remaining;
    @SerialName("user_id")
    @Exposed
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
     * Returns isReady as it is, which can be null rather than false.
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

    /**
     * remaining is the only field that can be changed after the object is built.
     */
    public void setRemaining(Integer remaining) {
        this.remaining = remaining;
    }
}
