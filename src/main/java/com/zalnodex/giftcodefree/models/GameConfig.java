/*
 * Holds fifteen strings parsed by Gson: an id, seven values whose keys end in _mp3, six whose keys
 * end in _json, and donate. Each is null when its key is missing. Only id has a setter, so it is
 * the one value that can be reassigned after parsing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameConfig {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The mp3 keys (up, down, win, lose, alarm, start, connected) and the json keys (up, down,
     * win, lose, alarm, wait) do not pair one to one: only the mp3 set has start and connected,
     * and only the json set has wait.
     */
    @SerializedName("up_mp3")
    @Expose
    private String upMp3;
    @SerializedName("down_mp3")
    @Expose
    private String downMp3;
    @SerializedName("win_mp3")
    @Expose
    private String winMp3;
    @SerializedName("lose_mp3")
    @Expose
    private String loseMp3;
    @SerializedName("alarm_mp3")
    @Expose
    private String alarmMp3;
    @SerializedName("start_mp3")
    @Expose
    private String startMp3;
    @SerializedName("connected_mp3")
    @Expose
    private String connectedMp3;
    @SerializedName("up_json")
    @Expose
    private String upJson;
    @SerializedName("down_json")
    @Expose
    private String downJson;
    @SerializedName("win_json")
    @Expose
    private String winJson;
    @SerializedName("lose_json")
    @Expose
    private String loseJson;
    @SerializedName("alarm_json")
    @Expose
    private String alarmJson;
    @SerializedName("wait_json")
    @Expose
    private String waitJson;
    @SerializedName("donate")
    @Expose
    private String donate;

    public String getAlarmJson() {
        return alarmJson;
    }

    public String getAlarmMp3() {
        return alarmMp3;
    }

    public String getConnectedMp3() {
        return connectedMp3;
    }

    public String getDonate() {
        return donate;
    }

    public String getDownJson() {
        return downJson;
    }

    public String getDownMp3() {
        return downMp3;
    }

    public String getId() {
        return id;
    }

    public String getLoseJson() {
        return loseJson;
    }

    public String getLoseMp3() {
        return loseMp3;
    }

    public String getStartMp3() {
        return startMp3;
    }

    public String getUpJson() {
        return upJson;
    }

    public String getUpMp3() {
        return upMp3;
    }

    public String getWaitJson() {
        return waitJson;
    }

    public String getWinJson() {
        return winJson;
    }

    public String getWinMp3() {
        return winMp3;
    }

    /**
     * The only setter in the class.
     */
    public void setId(String id) {
        this.id = id;
    }

}
