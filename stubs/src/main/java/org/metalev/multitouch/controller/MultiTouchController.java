package org.metalev.multitouch.controller;

import android.view.MotionEvent;

/**
 * Stand-in for the multi-touch controller the blend canvas uses: one finger drags the object under
 * the first touch, two fingers also pinch-scale and turn it (angle in radians).
 */
public class MultiTouchController<T> {

    /** The canvas: finds the object under the touch, reads its placement, hears of the selection, applies a placement. */
    public interface MultiTouchObjectCanvas<T> {
        T getDraggableObjectAtPoint(PointInfo touch);

        void getPositionAndScale(T obj, PositionAndScale placement);

        void selectObject(T obj, PointInfo touch);

        boolean setPositionAndScale(T obj, PositionAndScale placement, PointInfo touch);
    }

    /** The touch points of the current event. */
    public static class PointInfo {
        private final float[] x = new float[10], y = new float[10], p = new float[10];
        private int count;

        public boolean isDown() {
            return count > 0;
        }

        public float[] getXs() {
            return x;
        }

        public float[] getYs() {
            return y;
        }

        public float[] getPressures() {
            return p;
        }

        public int getNumTouchPoints() {
            return count;
        }

        public float getX() {
            return x[0];
        }

        public float getY() {
            return y[0];
        }

        public void set(PointInfo other) {
            count = other.count;
            System.arraycopy(other.x, 0, x, 0, x.length);
            System.arraycopy(other.y, 0, y, 0, y.length);
            System.arraycopy(other.p, 0, p, 0, p.length);
        }

        void read(MotionEvent event, int skip) {
            count = 0;
            for (int i = 0; i < event.getPointerCount() && count < x.length; i++) {
                if (i == skip)
                    continue;
                x[count] = event.getX(i);
                y[count] = event.getY(i);
                p[count++] = event.getPressure(i);
            }
        }
    }

    /** Placement: set takes it (flags say whether pinch may scale uniformly, per axis, and turn). */
    public static class PositionAndScale {
        private float x, y, scale, scaleX, scaleY, angle;
        private boolean scalable, axisScalable, turnable;

        public void set(float x, float y, boolean scalable, float scale, boolean axisScalable, float scaleX, float scaleY,
                      boolean turnable, float angle) {
            this.x = x;
            this.y = y;
            this.scalable = scalable;
            this.scale = scale;
            this.axisScalable = axisScalable;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.turnable = turnable;
            this.angle = angle;
        }

        void copy(PositionAndScale o) {
            set(o.x, o.y, o.scalable, o.scale, o.axisScalable, o.scaleX, o.scaleY, o.turnable, o.angle);
        }

        public float getXOff() {
            return x;
        }

        public float getYOff() {
            return y;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }

    private final MultiTouchObjectCanvas<T> canvas;
    private final PointInfo points = new PointInfo();
    private final PositionAndScale start = new PositionAndScale(), current = new PositionAndScale(), next = new PositionAndScale();
    private T selected;
    private float midX, midY, span, turn;

    public MultiTouchController(MultiTouchObjectCanvas<T> canvas) {
        this.canvas = canvas;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            points.count = 0;
            selected = null;
            canvas.selectObject(null, points);
            return true;
        }
        // Every event is used at once, including the one that adds or lifts a finger; the library
        // instead ignores movement for a short settling time after the finger count changes.
        points.read(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
        if (action == MotionEvent.ACTION_DOWN) {
            selected = canvas.getDraggableObjectAtPoint(points);
            if (selected != null)
                canvas.getPositionAndScale(selected, current);
            canvas.selectObject(selected, points);
            anchor();
        } else if (action != MotionEvent.ACTION_MOVE) {
            // a finger was added or lifted: continue from the last accepted placement
            anchor();
        } else if (selected != null && points.count > 0) {
            boolean two = points.count > 1;
            float f = two && span > 10f ? span(points) / span : 1f;
            float a = two ? start.angle + angle(points) - turn : start.angle;
            // Per-axis scale grows by the same span ratio on both axes, while the library scales X
            // and Y by the fingers' separate horizontal and vertical spread.
            next.set(start.x + midX(points) - midX, start.y + midY(points) - midY, start.scalable,
                    start.scalable ? start.scale * f : start.scale, start.axisScalable,
                    start.axisScalable ? start.scaleX * f : start.scaleX, start.axisScalable ? start.scaleY * f : start.scaleY,
                    start.turnable, start.turnable ? a : start.angle);
            if (canvas.setPositionAndScale(selected, next, points))
                current.copy(next);
        }
        return true;
    }

    private void anchor() {
        start.copy(current);
        midX = midX(points);
        midY = midY(points);
        span = span(points);
        turn = angle(points);
    }

    private static float midX(PointInfo t) {
        return t.count > 1 ? (t.x[0] + t.x[1]) / 2 : t.x[0];
    }

    private static float midY(PointInfo t) {
        return t.count > 1 ? (t.y[0] + t.y[1]) / 2 : t.y[0];
    }

    private static float span(PointInfo t) {
        return t.count > 1 ? (float) Math.hypot(t.x[1] - t.x[0], t.y[1] - t.y[0]) : 0f;
    }

    private static float angle(PointInfo t) {
        return t.count > 1 ? (float) Math.atan2(t.y[1] - t.y[0], t.x[1] - t.x[0]) : 0f;
    }
}
