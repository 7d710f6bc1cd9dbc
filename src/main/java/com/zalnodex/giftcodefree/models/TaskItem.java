/*
 * Record of one completed task: photo URL, name, company, completion time and gold earned, each
 * with a plain getter and setter.
 */
package com.zalnodex.giftcodefree.Models;

public class TaskItem {
        private String photo_url;
        private String name;
        private String company;
        /**
         * Kept as a raw string; nothing here parses or checks its format.
         */
        private String completed_at;
        /**
         * Primitive int, so it reads 0 until set; a task with no recorded gold cannot be told
         * apart from one that earned zero.
         */
        private int gold_earned;

    public String getCompany() {
        return company;
    }

    public String getCompleted_at() {
        return completed_at;
    }

    public int getGold_earned() {
        return gold_earned;
    }

    public String getName() {
        return name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }

    public void setGold_earned(int gold_earned) {
        this.gold_earned = gold_earned;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

}
