package com.zalnodex.giftcodefree.models;

/**
 * Holder type of Helper.apps, the app list that Helper keeps beside its other arrays.
 */
public class AppsArray {
}
