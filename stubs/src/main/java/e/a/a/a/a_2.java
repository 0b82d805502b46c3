package e.a.a.a;

import android.view.MotionEvent;

/**
 * Stand-in for the multi-touch controller the blend canvas uses: one finger drags the object under
 * the first touch, two fingers also pinch-scale and turn it (angle in radians).
 */
public class a_2<T> {

    /** The canvas: c finds the object under the touch, b reads its placement, a reports the selection, d applies a placement. */
    public interface a_3<T> {
        T c(b_2 touch);

        void b(T obj, c_2 placement);

        void a(T obj, b_2 touch);

        boolean d(T obj, c_2 placement, b_2 touch);
    }

    /** Touch points: o down, l/n x and y arrays, j pressures, i count, k/m first point, s copy. */
    public static class b_2 {
        private final float[] x = new float[10], y = new float[10], p = new float[10];
        private int count;

        public boolean o() {
            return count > 0;
        }

        public float[] l() {
            return x;
        }

        public float[] n() {
            return y;
        }

        public float[] j() {
            return p;
        }

        public int i() {
            return count;
        }

        public float k() {
            return x[0];
        }

        public float m() {
            return y[0];
        }

        public void s(b_2 other) {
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

    /** Placement: q sets it (flags say whether pinch may scale uniformly, per axis, and turn); n/o position, k scale, l/m axis scales, j angle. */
    public static class c_2 {
        private float x, y, scale, scaleX, scaleY, angle;
        private boolean scalable, axisScalable, turnable;

        public void q(float x, float y, boolean scalable, float scale, boolean axisScalable, float scaleX, float scaleY,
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

        void copy(c_2 o) {
            q(o.x, o.y, o.scalable, o.scale, o.axisScalable, o.scaleX, o.scaleY, o.turnable, o.angle);
        }

        public float n() {
            return x;
        }

        public float o() {
            return y;
        }

        public float k() {
            return scale;
        }

        public float l() {
            return scaleX;
        }

        public float m() {
            return scaleY;
        }

        public float j() {
            return angle;
        }
    }

    private final a_3<T> canvas;
    private final b_2 points = new b_2();
    private final c_2 start = new c_2(), current = new c_2(), next = new c_2();
    private T selected;
    private float midX, midY, span, turn;

    public a_2(a_3<T> canvas) {
        this.canvas = canvas;
    }

    public boolean e(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            points.count = 0;
            selected = null;
            canvas.a(null, points);
            return true;
        }
        points.read(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
        if (action == MotionEvent.ACTION_DOWN) {
            selected = canvas.c(points);
            if (selected != null)
                canvas.b(selected, current);
            canvas.a(selected, points);
            anchor();
        } else if (action != MotionEvent.ACTION_MOVE) {
            // a finger was added or lifted: continue from the last accepted placement
            anchor();
        } else if (selected != null && points.count > 0) {
            boolean two = points.count > 1;
            float f = two && span > 10f ? span(points) / span : 1f;
            float a = two ? start.angle + angle(points) - turn : start.angle;
            next.q(start.x + midX(points) - midX, start.y + midY(points) - midY, start.scalable,
                    start.scalable ? start.scale * f : start.scale, start.axisScalable,
                    start.axisScalable ? start.scaleX * f : start.scaleX, start.axisScalable ? start.scaleY * f : start.scaleY,
                    start.turnable, start.turnable ? a : start.angle);
            if (canvas.d(selected, next, points))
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

    private static float midX(b_2 t) {
        return t.count > 1 ? (t.x[0] + t.x[1]) / 2 : t.x[0];
    }

    private static float midY(b_2 t) {
        return t.count > 1 ? (t.y[0] + t.y[1]) / 2 : t.y[0];
    }

    private static float span(b_2 t) {
        return t.count > 1 ? (float) Math.hypot(t.x[1] - t.x[0], t.y[1] - t.y[0]) : 0f;
    }

    private static float angle(b_2 t) {
        return t.count > 1 ? (float) Math.atan2(t.y[1] - t.y[0], t.x[1] - t.x[0]) : 0f;
    }
}
