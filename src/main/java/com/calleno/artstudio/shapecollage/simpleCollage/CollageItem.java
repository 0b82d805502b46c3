/*
 * Value holder for one collage template: the drawable id is fixed at construction, and the photo
 * path is read through getImagePath.
 */
package com.calleno.artstudio.shapecollage.simpleCollage;

/**
 * One template in the frame grid: its thumbnail drawable, or a photo path for CollageAdapter's
 * mode 2.
 */
public class CollageItem {
    private final int imageRes;
    private String imagePath;

    public CollageItem(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getImagePath() {
        return imagePath;
    }
}
