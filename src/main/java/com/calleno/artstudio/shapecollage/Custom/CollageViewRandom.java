/*
 * Custom view that lays out bitmaps as a loose collage and lets the user move, scale and rotate
 * them by touch. Each CollageItem keeps a center, a scale, a rotation in radians and an unrotated
 * bounding box. addItem creates an item and places it in one of sixteen preset grid cells. onDraw
 * paints the items in list order. Every touch goes to a MultiTouchController, which calls back
 * into getDraggableObjectAtPoint, getPositionAndScale and setPositionAndScale to hit-test, read
 * and update an item. Picking an item moves it to the end of the list, so it draws on top.
 */
package com.calleno.artstudio.shapecollage.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.metalev.multitouch.controller.MultiTouchController;

import java.util.ArrayList;

public class CollageViewRandom extends View implements MultiTouchController.MultiTouchObjectCanvas<CollageViewRandom.CollageItem> {

	// MEMBERS

	private Paint paint;

	/**
	 * Both constructors replace these defaults with the display size. The values bound the
	 * off-view check in setPlacement and size the layout grid.
	 */
	private int viewWidth = 720;
	private int viewHeight = 1080;
	/**
	 * Set by the hit test to the matching item's index, or to -1 when nothing is under the touch.
	 * getPositionAndScale uses it to pick the item to bring forward.
	 */
	public int selectedIndex = -1;

	// list of collage items on the view
	public ArrayList<CollageItem> items = new ArrayList<CollageItem>();

	/**
	 * The controller receives every touch event and calls this view back through the
	 * MultiTouchObjectCanvas methods.
	 */
	private MultiTouchController<CollageItem> gestureHandler = new MultiTouchController<CollageViewRandom.CollageItem>(this);
	private MultiTouchController.PointInfo touchState = new MultiTouchController.PointInfo();

	private boolean showTouchPoints = false;
	/**
	 * Used as a bit set. With the value 1, bit 2 is clear, so dragTo passes getScale() for both scales,
	 * and bit 1 is set in the flag passed next to the rotation.
	 */
	private int touchMode = 1;


	public CollageViewRandom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaint(context);

	}

	/**
	 * Used when inflating from XML. It runs the three-argument constructor, which already reads
	 * the display size, and then reads it again.
	 */
	public CollageViewRandom(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int screenWidth = display.getWidth();
		@SuppressWarnings("deprecation")
		int screenHeight = display.getHeight();
		viewWidth = screenWidth;
		viewHeight = screenHeight;
	}

	private void drawTouchPoints(Canvas canvas) {

		if (touchState.isDown()) {

			float[] xpos = touchState.getXs();
			float[] ypos = touchState.getYs();
			float[] touchSize = touchState.getPressures();

			// At most two pointers are drawn; a pressure of 0.5 gives a circle radius of 50 + 0.5
			// × 80 = 90 px.
			int activePointers = Math.min(touchState.getNumTouchPoints(), 2);
			for (int i = 0; i < activePointers; i++)
				canvas.drawCircle(xpos[i], ypos[i], 50f + touchSize[i] * 80f, paint);

			if (activePointers == 2)
				canvas.drawLine(xpos[0], ypos[0], xpos[1], ypos[1], paint);
		}
	}

	private void initPaint(Context context) {

		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int screenWidth = display.getWidth();
		@SuppressWarnings("deprecation")
		int screenHeight = display.getHeight();
		viewWidth = screenWidth;
		viewHeight = screenHeight;

		paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setStrokeWidth(5f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);

		// Transparent, so whatever lies behind the view shows between the items.
		setBackgroundColor(Color.TRANSPARENT);
	}

	public int getSize() {
		return items.size();
	}

	@Override
	public CollageItem getDraggableObjectAtPoint(MultiTouchController.PointInfo touchState) {

		float x = touchState.getX();
		float y = touchState.getY();

		// must be sorted accordingly to drawItem(...) method
		for (int i = items.size() - 1; i >= 0; i--) {
			// The search runs from the last item, which is drawn on top, so overlapping items
			// resolve to the visible one. Each miss resets selectedIndex, so after a full miss it
			// is -1.
			CollageItem item = items.get(i);
			if (item.containsPoint(x, y)) {
				selectedIndex = i;
				return item;
			} else {
				selectedIndex = -1;
			}
		}
		return null;

	}

	@Override
	public void getPositionAndScale(CollageItem item, MultiTouchController.PositionAndScale touch) {

		// The single scale handed over is the mean of both axes: scales of 1.0 and 1.5 give 1.25.
		touch.set(item.getPosX(), item.getPosY(), (touchMode & 2) == 0, (item.getScaleX() + item.getScaleY()) / 2, (touchMode & 2) != 0,
				item.getScaleX(), item.getScaleY(), (touchMode & 1) != 0, item.getRotation());
		Log.d("Touch_only", "touch");
		//	bring the touched item to the front
		CollageItem swap = items.get(selectedIndex);
		invalidate();
		// Removing and re-adding moves the item to the end of the list, so it draws last and is
		// hit first on the next touch. selectedIndex still holds its old position.
		items.remove(swap);
		items.add(swap);
		Log.d("qqq", "pos"+selectedIndex );
		Log.d("qqq", "sizeBeforeIncollage:"+items.size() );
		invalidate();

	}

	/**
	 * Returns the new item count. Every pass works on the last item, so only the new item is laid
	 * out, and collageNumber picks its grid cell.
	 */
	public int addItem(Context context, Bitmap bitmap, int collageNumber) {
		items.add(new CollageItem(bitmap));
		int itemCount = items.size();
		Log.e("LoAD SIZE", itemCount + "");
		for (int i = 0; i < itemCount; i++) {
			CollageItem item = items.get(itemCount - 1);

			item.layoutItem(bitmap,collageNumber);

		}
		invalidate();
		return itemCount;
	}

	@Override
	public void selectObject(CollageItem item, MultiTouchController.PointInfo touch) {

		// Keeps the touch points for drawTouchPoints and redraws.
		touchState.set(touch);

		invalidate();
	}

	@Override
	public boolean setPositionAndScale(CollageItem item, MultiTouchController.PositionAndScale dragInfo, MultiTouchController.PointInfo touchState) {

		this.touchState.set(touchState);

		// change position of the dragged object, if possible
		boolean update = item.dragTo(dragInfo);
		Log.d("Touch_and_dragg", "touch aur drag");
		// dragTo returns false when the new box would lie wholly outside the view. The item then
		// keeps its old placement, nothing is redrawn, and the controller is told the move was
		// refused.
		if (update)
			invalidate();

		return update;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int itemCount = items.size();

		Log.e("SIZE", itemCount + "");
		// draw items in list order, so later items are drawn on top of earlier ones

		for (int i = 0; i < itemCount; i++) {
			CollageItem item = items.get(i);
			item.drawItem(canvas);
		}

		if (showTouchPoints)
			drawTouchPoints(canvas);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Gesture handling is left entirely to the controller, and its return value is passed on
		// to the view system.
		return gestureHandler.onTouchEvent(event);
	}

	/**
	 * Inner class, so it reads viewWidth, viewHeight and touchMode from the enclosing view.
	 */
	class CollageItem {

		public CollageItem(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public Bitmap bitmap;

		private Drawable drawable;

		// selects the placement branch in layoutItem
		private boolean autoPlace = true;

		private float posX, posY;
		private float scaleX, scaleY;
		private float rotation;

		/**
		 * Unrotated box around posX, posY, sized by the intrinsic size times the scale. Rotation
		 * is applied only when drawing, so hit-testing ignores it.
		 */
		private float left, top, right, bottom;
		private int intrinsicWidth, intrinsicHeight;

		private boolean setPlacement(float px, float py, float sx, float sy, float rot) {
			// The size is halved with integer division before scaling: a 301 px wide bitmap at
			// scale 2 gives (301 / 2) × 2 = 300, not 301.
			float w2 = (intrinsicWidth / 2) * sx;
			float h2 = (intrinsicHeight / 2) * sy;

			float l = px - w2;
			float t = py - h2;
			float r = px + w2;
			float b = py + h2;
			// reject placements that lie completely off the view
			if (l > viewWidth || r < 0 || t > viewHeight || b < 0)
				return false;
			// Fields change only after the check passes, so a rejected move leaves the item
			// exactly where it was.
			posX = px;
			posY = py;
			scaleX = sx;
			scaleY = sy;
			rotation = rot;

			left = l;
			top = t;
			right = r;
			bottom = b;

			return true;
		}

		public boolean containsPoint(float x, float y) {
			return (x >= left && x <= right && y >= top && y <= bottom);
		}

		public void drawItem(Canvas canvas) {

			canvas.save();

			// Rotation pivots on the box center: translate there, rotate, then translate back.
			float cx = (right + left) / 2;
			float cy = (bottom + top) / 2;

			drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
			canvas.translate(cx, cy);
			// Stored radians become degrees for Canvas; 0.5236 rad gives about 30°.
			canvas.rotate(rotation * 180.0f / 3.1415927f);
			canvas.translate(-cx, -cy);
			drawable.draw(canvas);

			canvas.restore();

		}

		public float getRotation() {
			return rotation;
		}

		public float getPosX() {
			return posX;
		}

		public float getPosY() {
			return posY;
		}

		public float getScaleX() {
			return scaleX;
		}

		public float getScaleY() {
			return scaleY;
		}
		public void layoutItem(Bitmap b, int collageNumber) {

			// convert bitmap to drawable item
			drawable = new BitmapDrawable(getResources(), bitmap);
			// The drawable wraps the item's own bitmap field, which the constructor set.
			intrinsicWidth = drawable.getIntrinsicWidth();
			intrinsicHeight = drawable.getIntrinsicHeight();

			if (this.autoPlace) {

				int maxX = Math.max(viewWidth, viewHeight);
				int maxSize = Math.max(intrinsicWidth, intrinsicHeight);
				float ratio = (float) Math.random(); // [0..1]

			} else {
				// here you can use also any custom place for the new item...
				float x = (right < 0) ? 0 : (left > viewWidth) ? viewWidth : posX;
				float y = (bottom > 0) ? 0 : (top > viewHeight) ? viewHeight : posY;

			}

			// place the item on a grid of quarter-screen cells chosen by its number
			int unitWidth = viewWidth / 4;
			// Each cell is a quarter of the view in each direction. On a 720 × 1080 view a cell is
			// 180 × 270, so the columns center at x = 90, 270, 450 and 630.
			int unitHeight = viewHeight / 4;
			float x=0 ;
			float y=0;
			float rotation=0;
			// Scale stays 1 for every preset, so each item starts at its bitmap's intrinsic size.
			// These locals shadow the fields, which setPlacement writes.
			float scaleX=1.0f;
			float scaleY=1.0f;
			// Numbers 0–3, 4–7, 8–11 and 12–15 fill four rows. With 270-high cells the rows sit at
			// y = 135, 324 (270 / 5 + 270), 499 (270 × 37 / 20 with integer division) and 675.
			if (collageNumber==0) {
				x = unitWidth / 2;
				y = unitHeight / 2;
				rotation = 0;
				scaleX=1.0f;
				scaleY=1.0f;} else if(collageNumber==1){
				x = (unitWidth/2 ) + unitWidth;
				y = unitHeight / 2;
				rotation = 30;
			} else if(collageNumber==2){
				x = (unitWidth/2 ) + (unitWidth * 2);
				y = unitHeight / 2;
				rotation = 45;
			} else if(collageNumber==3){
				x = (unitWidth/2) + (unitWidth * 3);
				y = unitHeight / 2;
				rotation = -25;
			} else if(collageNumber==4){
				x = unitWidth / 2;
				y = (unitHeight/5) + unitHeight;
				rotation = 75;

			}
			else if(collageNumber==5){
				x = (unitWidth/2 ) + unitWidth;
				y = (unitHeight/5) + unitHeight;
				rotation = 120;

			}
			else if(collageNumber==6){

				x = (unitWidth/2 ) + (unitWidth*2) ;
				y = (unitHeight/5) + unitHeight;
				rotation = 85;
			}
			else if(collageNumber==7){
				x = (unitWidth/2 ) + (unitWidth*3);
				y = (unitHeight/5) + unitHeight;
				rotation = 15;
			}
			else if(collageNumber==8){
				x = unitWidth / 2;
				y = unitHeight * 37 / 20;
				rotation = -5;

			}
			else if(collageNumber==9){
				x = (unitWidth/2 ) + unitWidth;
				y = unitHeight * 37 / 20;
				rotation = 100;

			}
			else if(collageNumber==10){

				x = (unitWidth/2 ) + (unitWidth*2) ;
				y = unitHeight * 37 / 20;
				rotation = 27;
			}
			else if(collageNumber==11){
				x = (unitWidth/2 ) + (unitWidth*3);
				y = unitHeight * 37 / 20;
				rotation = 55;
			}
			else if(collageNumber==12){
				x = unitWidth / 2;
				y = (unitHeight/2) + (unitHeight*2);
				rotation = 60;

			}
			else if(collageNumber==13){
				x = (unitWidth/2 ) + unitWidth;
				y = (unitHeight/2) + (unitHeight*2);
				rotation = 110;

			}
			else if(collageNumber==14){

				x = (unitWidth/2 ) + (unitWidth*2) ;
				y = (unitHeight/2) + (unitHeight*2);
				rotation = 35;
			}
			else if(collageNumber==15){
				x = (unitWidth/2 ) + (unitWidth*3);
				y = (unitHeight/2) + (unitHeight*2);
				rotation = 22;
			}
			else {
				// Any number outside 0–15 returns before placement, leaving the box at zero size,
				// so the item draws with an empty rectangle.
				return;
			}

			// The preset turns are in degrees; items keep radians, as the touch controller does.
			setPlacement(x, y, scaleX, scaleY, (float) Math.toRadians(rotation));

		}

		/**
		 * The controller's offsets become the new center and its angle becomes the stored
		 * rotation, which is in radians.
		 */
		public boolean dragTo(MultiTouchController.PositionAndScale info) {
			// Scale follows touchMode: with bit 2 set, the axes scale independently, and otherwise
			// getScale() is used for both.
			return setPlacement(info.getXOff(), info.getYOff(), (touchMode & 2) != 0 ? info.getScaleX() : info.getScale(),
					(touchMode & 2) != 0 ? info.getScaleY() : info.getScale(),
					info.getAngle());
		}

	}

}
