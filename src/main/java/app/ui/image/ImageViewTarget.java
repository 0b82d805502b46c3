/*
 * Adapts an ImageView as a target for image loading: it sets bitmaps or drawables into the view,
 * starts animated drawables, and gets its size through ViewSizeResolver. When the base class
 * reports a width or height of zero or less, it falls back to the view's max width or max height,
 * read by reflection. If the view is no longer referenced, the base class results are returned
 * instead.
 */
package app.ui.image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.image.loader.core.size.ViewSizeResolver;
import app.log.Logger;

import java.lang.reflect.Field;

public class ImageViewTarget extends ImageTarget {

	public ImageViewTarget(ImageView imageView) {
		super(imageView);
	}

	@Override
	public ImageView getWrappedView() {
		return (ImageView) super.getWrappedView();
	}

	@Override
	public ViewSizeResolver getSizeResolver() {
		ImageView imageView = (ImageView) viewRef.get();
		// While the view is still referenced, its size comes from the ImageView itself; otherwise
		// the base resolver is used.
		if (imageView != null) return ViewSizeResolver.fromImageView(imageView);

		return super.getSizeResolver();
	}

	@Override
	protected void setImageBitmapInto(Bitmap bitmap, View targetView) {
		((ImageView) targetView).setImageBitmap(bitmap);
	}

	@Override
	protected void setImageDrawableInto(Drawable drawable, View targetView) {
		((ImageView) targetView).setImageDrawable(drawable);
		// Starting the animation here makes it play rather than stay on its first frame.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}

	// Reads a private int field of ImageView by reflection; 0 when missing, non-positive or unbounded.
	private static int readIntField(Object object, String fieldName) {
		int value = 0;

		try {
			// The field is looked up on ImageView.class, so it is still found when the object is a
			// subclass of ImageView.
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			// For example, a stored value of 200 returns 200, while 0 or Integer.MAX_VALUE returns
			// 0.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			// A missing field or a failed access is logged, and 0 is returned.
			Logger.logException(e);
		}
		return value;
	}

	@Override
	public int getHeight() {

		int height = super.getHeight();
		// For example, if the base height is 0 and mMaxHeight is 300, the result is 300.
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				height = readIntField(imageView, "mMaxHeight");
			}
		}
		return height;
	}

	@Override
	public int getWidth() {
		int width = super.getWidth();
		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				width = readIntField(imageView, "mMaxWidth");
			}
		}
		return width;
	}
}
