/*
 * Shows collage template thumbnails in a RecyclerView, in one of two modes fixed at construction.
 * In mode 1 each row shows a drawable resource, and a tap calls the listener from setListener with
 * the row position, a template array chosen by picCount and a fixed code. In mode 2 each row loads
 * an image from a file path through Glide, and a tap does nothing beyond logging. Every bind also
 * resets the static Poster_Activity.positionMode flag that FrameAdapter sets to true.
 */
package app.collage.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleno.artstudio.shapecollage.Activities.Poster_Activity;
import com.calleno.artstudio.shapecollage.simpleCollage.CollageItem;
import com.calleno.artstudio.shapecollage.simpleCollage.CollageListener;
import com.calleno.artstudio.shapecollage.simpleCollage.ShapeCollageTemplates;
import com.calleno.shapecollage.R;

import java.util.List;

public class CollageAdapter extends RecyclerView.Adapter<CollageAdapter.CollageItemHolder> {
    private Context context;
    private List<CollageItem> items;
    private CollageListener listener;
    /**
     * Number of pictures in the collage; on a mode 1 click it chooses the template array, and
     * values outside 2 to 10 select nothing.
     */
    private int picCount;
    /**
     * 1 shows resource images and handles clicks, 2 loads images from paths; the value is read
     * both when binding and when clicking.
     */
    private int mode = 0;

    public CollageAdapter(Context context, List<CollageItem> items, int picCount, int mode) {
        this.context = context;
        this.items = items;
        this.picCount = picCount;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CollageItemHolder collageItemHolder, final int position) {
        final CollageItem collageItem = items.get(position);

        // Each bind clears the shared static flag that FrameAdapter's click sets to true, so
        // whichever of the two runs last decides its value.
        Poster_Activity.positionMode = false;

        // Cancels any Glide load still aimed at this recycled view, so an image for an earlier row
        // cannot arrive after the view is rebound.
        com.bumptech.glide.Glide.clear(collageItemHolder.imageView);
        if (mode == 1) {
            collageItemHolder.imageView.setImageResource(collageItem.getImageRes());
        } else if (mode == 2) {
            com.bumptech.glide.DrawableRequestBuilder<String> request = com.bumptech.glide.Glide.with(context).load(collageItem.getImagePath());
            request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            // The decoded image is kept in the disk cache but not in memory, so a rebind reads it
            // from disk.
            request.skipMemoryCache(true);
            // Decodes at 95 by 95 pixels, which keeps thumbnails small.
            request.override(95, 95);
            // The launcher icon is shown until the load finishes.
            request.placeholder(R.mipmap.ic_launcher);
            request.into(collageItemHolder.imageView);
        }

        // A listener is set in every mode, but its body acts only when mode is 1.
        collageItemHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "enter click");

                if (mode == 1) {
                    // If setListener was never called, the tap logs and returns without any
                    // callback.
                    if (listener == null) {
                        Log.e("tag", "enter in null");
                        return;
                    }
                    // Each count from 2 to 10 maps to its own template array and code; for
                    // example, picCount 4 sends fourMipmaps with 449.
                    if (picCount == 2) {
                        Log.e("tag1", "enter in");
                        // position is captured when the item is bound, so the reported position is
                        // the bound one, not a live adapter position.
                        listener.onCollageSelected(position, ShapeCollageTemplates.twoMipmaps, 229);
                    } else if (picCount == 3) {
                        listener.onCollageSelected(position, ShapeCollageTemplates.threeMipmaps, 339);
                    } else if (picCount == 4) {
                        listener.onCollageSelected(position, ShapeCollageTemplates.fourMipmaps, 449);
                    } else if (picCount == 5) {
                        listener.onCollageSelected(position, ShapeCollageTemplates.fiveMipmaps, 559);
                    } else if (picCount == 6) {
                        listener.onCollageSelected(position, ShapeCollageTemplates.sixMipmaps, 669);
                    } else if (picCount == 7) {
                        listener.onCollageSelected(position, ShapeCollageTemplates.sevenMipmaps, 779);
                    } else if (picCount == 8) {
                        listener.onCollageSelected(position, ShapeCollageTemplates.eightMipmaps, 889);
                    } else if (picCount == 9) {
                        listener.onCollageSelected(position, ShapeCollageTemplates.nineMipmaps, 999);
                    } else if (picCount == 10) {
                        listener.onCollageSelected(position, ShapeCollageTemplates.tenMipmaps, 1000);
                    }
                }

            }
        });
    }

    @Override
    public CollageItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        // Both modes show their image in the same item layout.
        if (mode == 1 || mode == 2) {
            v = LayoutInflater.from(context).inflate(R.layout.collageitem_layout, viewGroup, false);
        }

        return new CollageItemHolder(v);
    }

    /**
     * The field is read at click time, so a listener set after rows are bound still receives their
     * clicks.
     */
    public void setListener(CollageListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the ImageView found by id in the inflated item layout, so binding does not search the
     * view again.
     */
    public class CollageItemHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public CollageItemHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_colageitem);
        }

    }
}
