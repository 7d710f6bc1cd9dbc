/*
 * Models one offer from the JSON feed, with its display text, images, a list of events and a list
 * of tasks. Tasks point to events through their eventId, which the lookup methods match against
 * each event's id, sometimes also requiring equal times. Every lookup is a linear scan that
 * returns the first match or null. The class also derives a combined image list for display and
 * reports whether a download task has been completed.
 */
package com.drabetra.drabetra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MOffer {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("info")
    private String info;

    @Expose
    @SerializedName("reward")
    private String reward;

    @Expose
    @SerializedName("total_reward")
    private String totalReward;

    /**
     * The field carries a leading underscore because package is a Java keyword; the JSON key is
     * still "package".
     */
    @Expose
    @SerializedName("package")
    private String _package;

    /**
     * Starts at 0, so 0 means the JSON gave no click_id.
     */
    @Expose
    @SerializedName("click_id")
    private int clickId=0;

    @Expose
    @SerializedName("url")
    private String url;


    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("cover")
    private String cover;

    /**
     * A single task arrives under "task", separate from the "tasks" list; none of the lookups here
     * read it.
     */
    @Expose
    @SerializedName("task")
    private MOfferTask task;

    /**
     * The lists start empty, so when their keys are absent from the JSON the loops below scan
     * nothing and return null or false.
     */
    @Expose
    @SerializedName("tasks")
    private List<MOfferTask> tasks=new ArrayList<>();

    @Expose
    @SerializedName("events")
    private List<MOfferEvent> events=new ArrayList<>();

    @Expose
    @SerializedName("screenshots")
    private List<String> screenShots=new ArrayList<>();

    @Expose
    @SerializedName("is_all")
    private boolean isAll;

    @Expose
    @SerializedName("local_first_time")
    private long localFirstTime;

    @Expose
    @SerializedName("test")
    private boolean test;

    public MOfferTask getTask() {
        return task;
    }

    /**
     * Joins the task to its event by comparing task.eventId with event.id; a null task or no match
     * yields null.
     */
    public MOfferEvent getTaskEvent(MOfferTask mOfferTask) {
       if (mOfferTask==null)return null;

        for (int i = 0; i < events.size(); i++) {
            if (mOfferTask.getEventId()==events.get(i).getId()){
                return events.get(i);
            }
        }

        return null;
    }

    /**
     * The argument is compared with each task's eventId, not its id, so getTask(5) returns the
     * first task whose eventId is 5.
     */
    public MOfferTask getTask(int id) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getEventId()==id){
                return tasks.get(i);
            }
        }

        return null;
    }

    /**
     * Requires both the event id and times to match: a task with eventId 7 and times 2 finds only
     * the event whose id is 7 and times is 2, not another event with id 7.
     */
    public MOfferEvent getTaskEvent(MOfferTask mOfferTask,int times) {
        if (mOfferTask==null)return null;

        for (int i = 0; i < events.size(); i++) {
            if (mOfferTask.getEventId()==events.get(i).getId() && times==events.get(i).getTimes()){
                return events.get(i);
            }
        }

        return null;
    }

    /**
     * Same eventId match as getTask(int), narrowed by times.
     */
    public MOfferTask getTask(int id,int times) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getEventId()==id && tasks.get(i).getTimes()==times){
                return tasks.get(i);
            }
        }

        return null;
    }

    /**
     * True as soon as any task has type "download" and status 1; tasks with a null type are
     * skipped, and an empty list gives false. Every task's type is logged as it is checked.
     */
    public boolean downloadTaskIsSuc(){
        for (int i = 0; i < tasks.size(); i++) {
            Log.d("MANRAAA", "downloadTaskIsSuc: "+tasks.get(i).getType());
            if (tasks.get(i).getType()!=null && tasks.get(i).getType().equals("download") && tasks.get(i).getStatus()==1)return true;
        }

        return false;
    }


    /**
     * Builds the images to show: the cover first when present, then all screenshots. If there are
     * no screenshots and no cover, it falls back to the icon. Examples: cover "c" with screenshots
     * [a, b] gives [c, a, b]; cover "c" alone gives [c]; neither gives [icon], which may be a null
     * entry.
     */
    public List<String> getAllCovers(){
        List<String> allCovers=new ArrayList<>();

        if (this.getCover()!=null)allCovers.add(this.getCover());

        if (this.getScreenShots()!=null && this.getScreenShots().size()>0){
            allCovers.addAll(this.getScreenShots());
        }else{
            if (allCovers.size()==0)allCovers.add(this.getIcon());
        }

        return allCovers;
    }


    public int getClickId() {
        return clickId;
    }

    public String getCover() {
        return cover;
    }

    public List<MOfferEvent> getEvents() {
        return events;
    }

    public MOfferTask getFirstTask(){
        return tasks.size()>0 ? tasks.get(0) : null;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public MOfferTask getLastTask(){
        return tasks.size()>0 ? tasks.get(tasks.size()-1) : null;
    }

    /**
     * Equivalent to getTaskEvent(getLastTask()); getLastTask is called again on each pass but
     * returns the same element.
     */
    public MOfferEvent getLastTaskEvent() {
        if (getLastTask()==null)return null;


        for (int i = 0; i < events.size(); i++) {
            if (getLastTask().getEventId()==events.get(i).getId()){
                return events.get(i);
            }
        }

        return null;
    }

    public long getLocalFirstTime() {
        return localFirstTime;
    }

    public boolean isAll() {
        return isAll;
    }

    public boolean isTest() {
        return test;
    }

    public String getPackage() {
        return _package;
    }

    public String getReward() {
        return reward;
    }

    public List<String> getScreenShots() {
        return screenShots;
    }

    public List<MOfferTask> getTasks() {
        return tasks;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalReward() {
        return totalReward;
    }

    public String getUrl() {
        return url;
    }
}
