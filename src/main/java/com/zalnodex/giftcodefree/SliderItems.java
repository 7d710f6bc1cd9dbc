/*
 * Holds one image reference string that SliderAdapter passes to Glide.
 */
package com.zalnodex.giftcodefree;

public class SliderItems {

    private String image;

    public SliderItems(String image){
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
