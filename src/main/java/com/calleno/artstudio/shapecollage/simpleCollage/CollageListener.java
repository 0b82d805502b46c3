/*
 * Callback the template grid uses to pass a chosen template's details to its host.
 */
package com.calleno.artstudio.shapecollage.simpleCollage;

/**
 * Reports a tapped template: its position in frames and the template set's code.
 */
public interface CollageListener {
    void onCollageSelected(int position, int[] frames, int type);
}
