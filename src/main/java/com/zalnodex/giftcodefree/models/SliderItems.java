/*
 * Holds one slider image string, set in the constructor and read by getImage; there is no setter.
 */
package com.zalnodex.giftcodefree.Models;

public class SliderItems {

    private String image;

    public SliderItems(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

}
