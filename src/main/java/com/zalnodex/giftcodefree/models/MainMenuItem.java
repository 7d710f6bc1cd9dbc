/*
 * Describes one main-menu entry: icon, title, optional subtitle, three state flags, a click
 * listener and a row layout that defaults to R.layout.list_row_menu_item. The two constructors
 * that take ver compute isAnim for active items by calling timeIsOkHour on the shared Helper with
 * the key "m_i_" plus the title; the other two leave isAnim false. setOk writes to that same key,
 * so the title is what links a built item to its later acknowledgement.
 */
package com.zalnodex.giftcodefree.models;

import android.view.View;

import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;

public class MainMenuItem {
    private View.OnClickListener clickListener;
    private int icon;
    private String imageUrl;
    /**
     * Stays false unless a ver-taking constructor runs with isActive true.
     */
    private boolean isAnim = false;
    private boolean isNew;
    private boolean isFull;
    private boolean isActive;
    private int layoutId = R.layout.list_row_menu_item;
    private String subTitle;
    private String title;
    private int ver;


    public MainMenuItem(int icon, String title, int ver, boolean isActive, boolean isNew,boolean isFull, View.OnClickListener clickListener) {
        this.icon = icon;
        this.title = title;

        // Items with the same title share one stored key, so acknowledging one affects the isAnim
        // computed for the others the next time they are built.
        if(isActive)
            this.isAnim= Helper.getShared().timeIsOkHour("m_i_" + title,ver, false);

        this.isActive = isActive;
        this.isNew = isNew;
        this.isFull = isFull;
        this.clickListener = clickListener;
    }
    public MainMenuItem(int icon,String title, String subTitle, boolean isActive, boolean isNew, boolean isFull,View.OnClickListener clickListener) {
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;

        this.isActive = isActive;
        this.isNew = isNew;
        this.isFull = isFull;
        this.clickListener = clickListener;
    }

    public MainMenuItem(int icon, String title, String subTitle, int ver, boolean isActive, boolean isNew, boolean isFull,View.OnClickListener clickListener) {
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;

        if(isActive)
            this.isAnim= Helper.getShared().timeIsOkHour("m_i_" + title,ver, false);

        this.isActive = isActive;
        this.isNew = isNew;
        this.isFull = isFull;
        this.clickListener = clickListener;
    }

    /**
     * Takes neither ver nor subtitle, so subTitle stays null and isAnim false.
     */
    public MainMenuItem(int icon, String title, boolean isActive, boolean isNew,boolean isFull, View.OnClickListener clickListener) {
        this.icon = icon;
        this.title = title;
        this.isActive = isActive;
        this.isNew = isNew;
        this.isFull = isFull;
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getLayoutId() {
        return this.layoutId;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isActive() {
        return this.isActive;
    }

    public boolean isAnim() {
        return this.isAnim;
    }

    public boolean isFull() {
        return isFull;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Writes through setTimeOK under the same "m_i_" + title key the constructors read; it does
     * not change isAnim on this instance.
     */
    public void setOk() {
        Helper.getShared().setTimeOK("m_i_" + title);
    }
}
