/*
 * Collects TotalUsedAppInfo entries in insertion order, with a counter bumped on each setUpdate
 * call.
 */
package com.drabetra.drabetra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TotalUsedInfo {

    /**
     * The counter is written under the JSON key "appId", not under a key matching its field name.
     */
    @Expose
    @SerializedName("appId")
    private int updateCount=0;

    @Expose
    @SerializedName("infos")
    private List<TotalUsedAppInfo> infos=new ArrayList<>();

    public void addInfo(TotalUsedAppInfo info){
        infos.add(info);
    }

    public List<TotalUsedAppInfo> getInfos() {
        return infos;
    }

    /**
     * Increments before returning, so the first call returns 1 and the next returns 2.
     */
    public int setUpdate(){
        updateCount++;
        return updateCount;
    }
}
