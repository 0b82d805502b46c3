package com.calleno.artstudio.shapecollage.pick;

/**
 * A gallery entry holds a file path and the selection flag that GalleryAdapter toggles.
 */
public class GalleryImage {
    public String path;
    public boolean selected = false;
}
