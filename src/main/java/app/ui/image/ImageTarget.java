/*
 * Base for image-loader targets that also report how large to decode; getSizeResolver turns the
 * view's current width and height into a ViewSizeResolver.
 */
package app.ui.image;

import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;

import app.image.loader.core.size.ViewSizeResolver;

/**
 * Universal Image Loader's ViewAware (held view viewRef, its size, the setters that reach
 * setImageBitmapInto / setImageDrawableInto while the view is held), plus the size to decode.
 */
public abstract class ImageTarget extends ViewAware {

	public ImageTarget(View view) {
		super(view);
	}

	/**
	 * A new object is made on each call, so it reflects the size at that moment.
	 */
	public ViewSizeResolver getSizeResolver() {
		return new ViewSizeResolver(getWidth(), getHeight());
	}
}
