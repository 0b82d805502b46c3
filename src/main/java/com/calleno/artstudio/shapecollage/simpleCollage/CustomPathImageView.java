/*
 * Draws a photo collage as a stack of ImageLayers. onDraw paints each layer's bitmap into its
 * position rectangle, clipped to its outline, then the texture or frame across contentBounds, then
 * the freehand stroke. Setup runs in order: setupFrame sets contentBounds, then for each slot
 * addLayer is followed by setOutline, which works on the layer added last. onTouchEvent either
 * extends the freehand path, picks the topmost layer under a touch-down and reports it to both
 * listeners, or drags the selected unlocked layer. Every event ends in invalidate.
 */
package com.calleno.artstudio.shapecollage.simpleCollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calleno.artstudio.shapecollage.simpleCollage.listener.ShapeListener;

import java.util.ArrayList;

/**
 * Holds the frame and the photo layers. Each photo is drawn clipped to its slot's outline, then
 * the texture (or the frame) in contentBounds on top. A touch on a photo selects and reports it,
 * and a one-finger drag moves the selected photo unless it is locked.
 */
public class CustomPathImageView extends View implements ShapeListener {
    public interface TapListener {
        void onImageReady(Object sticker, ShapeListener stickerListener);
    }

    public interface ButtonClickListener {
        void onStickerSelected(Object sticker, ShapeListener stickerListener, int index);
    }

    public interface ShapeChangeListener {
        void onStickerMoved(int x, int y);
    }

    /**
     * These are view coordinates, written by setupFrame and used as the rectangle the frame or
     * texture is stretched into.
     */
    public RectF contentBounds = new RectF();
    /**
     * List order is paint order: later layers are drawn on top, so the hit test walks from the
     * end.
     */
    private final ArrayList<ImageLayer> layers = new ArrayList<>();
    /**
     * Bitmap filtering smooths photos and frames that are drawn scaled.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Nothing here resets the path, so every stroke stays and is drawn again each frame.
     */
    private final Path drawPath = new Path();
    private boolean freeHandDrawMode;
    private Bitmap frame;
    private Bitmap texture;
    private TapListener tapListener;
    private ButtonClickListener buttonClickListener;
    /**
     * The previous event's position is updated on every event so a move can apply the delta since
     * the last one.
     */
    private float lastX;
    private float lastY;

    public CustomPathImageView(Context context) {
        this(context, null);
    }

    public CustomPathImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeWidth(10f);
    }

    public Bitmap getBitmap() {
        return frame;
    }

    public void setBitmap(Bitmap frame) {
        this.frame = frame;
    }

    /**
     * Uses emptyBitmap as the frame when frameId is 0, and fits the frame centred in the screen.
     */
    public void setupFrame(int frameId, Bitmap emptyBitmap, Point screenSize) {
        // For any other frameId, the frame must already have been given through setBitmap, since
        // its size is read next.
        if (frameId == 0) {
            frame = emptyBitmap;
        }
        // With a 1080x1920 screen and a 500x500 frame, scale is min(2.16, 3.84) = 2.16. That gives
        // 1080x1080, centred at (0, 420, 1080, 1500).
        float scale = Math.min(screenSize.x / (float) frame.getWidth(), screenSize.y / (float) frame.getHeight());
        float width = frame.getWidth() * scale;
        float height = frame.getHeight() * scale;
        contentBounds.set((screenSize.x - width) / 2f, (screenSize.y - height) / 2f, (screenSize.x + width) / 2f, (screenSize.y + height) / 2f);
    }

    public void setTexture(Bitmap texture) {
        this.texture = texture;
    }

    public void addLayer(ImageLayer layer) {
        layers.add(layer);
    }

    /**
     * Clips the layer added last to outline and centres its scaled photo on bounds.
     */
    public void setOutline(Context context, RectF bounds, Path outline) {
        // This must follow addLayer; with no layers, get(-1) throws.
        ImageLayer layer = layers.get(layers.size() - 1);
        layer.outline = outline;
        // The scaled size is centred on the slot. A 400x300 photo at scale 2 centred on (540, 960)
        // gets (140, 660, 940, 1260).
        float halfWidth = layer.getBitmap().getWidth() * layer.scaleX / 2f;
        float halfHeight = layer.getBitmap().getHeight() * layer.scaleY / 2f;
        layer.setPosition(new RectF(bounds.centerX() - halfWidth, bounds.centerY() - halfHeight, bounds.centerX() + halfWidth, bounds.centerY() + halfHeight));
    }

    public void selectLayer(int index) {
        for (int i = 0; i < layers.size(); i++) {
            // Exactly the layer at index ends up selected, or none if index is outside the list.
            layers.get(i).setSelected(i == index);
        }
    }

    public void setDrawColor(int color) {
        drawPaint.setColor(color);
    }

    public void setFreeHandDrawMode(boolean freeHandDrawMode) {
        this.freeHandDrawMode = freeHandDrawMode;
    }

    public void setOnTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setOnButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (ImageLayer layer : layers) {
            // save and restore keep each layer's clip from cutting the next layer and the frame.
            canvas.save();
            // Each layer needs its outline by now, as set by setOutline.
            canvas.clipPath(layer.outline);
            canvas.drawBitmap(layer.getBitmap(), null, layer.position, paint);
            canvas.restore();
        }
        // A texture, when set, is drawn instead of the frame, not as well as it.
        Bitmap top = texture != null ? texture : frame;
        if (top != null) {
            canvas.drawBitmap(top, null, contentBounds, paint);
        }
        // The freehand stroke is painted last, so it lies over the photos and the frame.
        canvas.drawPath(drawPath, drawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (freeHandDrawMode) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A touch-down starts a new subpath, so separate strokes are not joined by a line.
                drawPath.moveTo(x, y);
            } else {
                drawPath.lineTo(x, y);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The topmost photo under the finger is selected and reported.
            for (int i = layers.size() - 1; i >= 0; i--) {
                ImageLayer layer = layers.get(i);
                if (layer.contains(x, y)) {
                    selectLayer(i);
                    // Both listeners are called without a null check, so both must be set before
                    // touches outside freehand mode.
                    tapListener.onImageReady(layer, this);
                    buttonClickListener.onStickerSelected(layer, this, i);
                    // Stopping at the first hit keeps only the topmost layer; a touch-down on no
                    // layer leaves the selection as it was.
                    break;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            for (ImageLayer layer : layers) {
                if (layer.selected && !layer.locked) {
                    // A finger going from (100, 100) to (112, 95) moves the layer 12 right and 5
                    // up.
                    layer.position.offset(x - lastX, y - lastY);
                }
            }
        }
        // The position is stored for every event, including the touch-down, so the first move's
        // delta starts at the touch-down point.
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
