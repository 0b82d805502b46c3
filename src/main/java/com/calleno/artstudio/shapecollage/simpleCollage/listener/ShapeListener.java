package com.calleno.artstudio.shapecollage.simpleCollage.listener;

/**
 * The view that holds a reported sticker; CustomPathImageView passes itself.
 */
public interface ShapeListener {
}
