/*
 * Wraps Universal Image Loader's ImageSize so a decode size can be taken straight from an
 * ImageView: fromImageView asks ImageSizeUtils for the view's target size and copies the answer
 * into a new ViewSizeResolver.
 */
package app.image.loader.core.size;

import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;

import app.ui.image.ImageViewTarget;

/**
 * The width and height to decode an image at for a view.
 */
public class ViewSizeResolver extends ImageSize {

	public ViewSizeResolver(int width, int height) {
		super(width, height);
	}

	/**
	 * The view's size, else its max size, else the screen's.
	 */
	public static ViewSizeResolver fromImageView(ImageView view) {
		DisplayMetrics screen = view.getResources().getDisplayMetrics();
		ImageSize size = ImageSizeUtils.defineTargetSizeForView(new ImageViewTarget(view),
				new ImageSize(screen.widthPixels, screen.heightPixels));
		// A new object is built so callers get this type rather than the library's plain
		// ImageSize.
		return new ViewSizeResolver(size.getWidth(), size.getHeight());
	}
}
