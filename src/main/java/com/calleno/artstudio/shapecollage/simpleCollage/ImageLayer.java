/*
 * Holds the state of one collage photo, which CustomPathImageView in the same package reads and
 * writes directly. That state is the bitmap, the scale used when centring it, the rectangle it is
 * drawn into and the outline it is clipped to and hit-tested against. The locked and selected
 * flags decide whether a drag moves it.
 */
package com.calleno.artstudio.shapecollage.simpleCollage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.RectF;

/**
 * One photo of the collage: drawn scaled into position and clipped to its slot's outline.
 */
public class ImageLayer {
    private Bitmap bitmap;
    float scaleX = 1f;
    float scaleY = 1f;
    /**
     * Final so setPosition copies values into it and the view can offset it in place during drags.
     */
    final RectF position = new RectF();
    /**
     * The outline stays null until setOutline runs in the view, and both drawing and contains need
     * it.
     */
    Path outline;
    boolean locked;
    boolean selected;
    private String imagePath;

    public ImageLayer(Bitmap bitmap, Resources resources) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setPosition(RectF position) {
        // Only the values are copied, so later changes to the caller's rectangle do not move the
        // layer.
        this.position.set(position);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Whether the point lies inside the outline, which is filled as if closed.
     */
    boolean contains(float x, float y) {
        RectF bounds = new RectF();
        outline.computeBounds(bounds, true);
        Region region = new Region();
        // Region.setPath needs a clip region; the bounds are rounded outward so edge pixels of the
        // outline still count.
        region.setPath(outline, new Region((int) bounds.left, (int) bounds.top, (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        // The touch point is truncated to whole pixels before the test.
        return region.contains((int) x, (int) y);
    }
}
