/*
 * Backs the picker grid: it holds the image list, draws each cell through the shared image loader,
 * and tracks how many cells are selected against a fixed limit. Cell taps go to the selection
 * listener, which calls toggleSelection to flip the item's flag and count. The adapter then writes
 * the new count into the activity's static counter view. The list is filled later through
 * setItems, and getSelectedItems reads the flags back.
 */
package com.calleno.artstudio.shapecollage.pick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.calleno.artstudio.shapecollage.pick.CustomGalleryActivity;
import com.calleno.artstudio.shapecollage.pick.GalleryImage;
import com.calleno.shapecollage.R;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageHolder> {

    public ArrayList<GalleryImage> items = new ArrayList<>();
    public GalleryAdapter.SelectionListener selectionListener;
    private final Context context;
    private final ImageLoader imageLoader;
    private boolean multiSelect;
    /**
     * selectedCount tracks items whose flag toggleSelection set; maxCount is the limit passed to
     * the constructor.
     */
    private int selectedCount = 0, maxCount;

    public GalleryAdapter(Context context, int max) {
        this.context = context;
        this.maxCount = max;
        // Initializes the process-wide loader with a default configuration built from the given
        // context.
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        imageLoader.init(config.build());
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.showImageOnLoading(R.drawable.no_media);
        options.showImageForEmptyUri(R.drawable.no_media);
        options.showImageOnFail(R.drawable.no_media);
        options.build();
    }

    /**
     * Walks the whole list on each call, so the result follows grid order.
     */
    public ArrayList<GalleryImage> getSelectedItems() {
        ArrayList<GalleryImage> selected = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                selected.add(items.get(i));
            }
        }
        return selected;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final GalleryAdapter.ImageHolder holder, final int position) {
        final GalleryImage item = items.get(position);

        holder.loadImage(item.path);

        // Icon visibility and state are reset on every bind because holders are reused for other
        // positions.
        holder.selectedIcon.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        if (multiSelect) {
            holder.selectedIcon.setSelected(item.selected);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener != null) {
                    // A tap toggles only below the limit, or at the limit to deselect: with max 3
                    // and count 3, tapping a selected image drops the count to 2, while tapping an
                    // unselected one changes nothing.
                    if (selectedCount <= maxCount) {
                        if (selectedCount == maxCount && items.get(position).selected == true) {
                            selectionListener.onSelectionChanged(position, holder);
                            CustomGalleryActivity.counterView.setText("" + selectedCount + " / " + maxCount);
                        } else if (selectedCount < maxCount) {
                            selectionListener.onSelectionChanged(position, holder);
                            CustomGalleryActivity.counterView.setText("" + selectedCount + " / " + maxCount);
                        }
                    }
                }
                // Checked after any toggle, so the toast shows both when the last allowed pick is
                // made and on each refused tap at the limit.
                if (selectedCount == maxCount) {
                    Toast.makeText(context, "Reached Max limit!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Replaces the list and refreshes the whole grid; the activity calls this through its handler
     * on the activity thread.
     */
    public void setItems(ArrayList<GalleryImage> imgs) {
        try {
            items.clear();
            items.addAll(imgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void setSelectionListener(GalleryAdapter.SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Flips the item's flag, moves selectedCount by one to match, and updates this holder's icon
     * at once without a rebind.
     */
    public void toggleSelection(GalleryAdapter.ImageHolder holder, int position) {
        if (items.get(position).selected) {
            items.get(position).selected = false;
            selectedCount--;
        } else {
            items.get(position).selected = true;
            selectedCount++;
        }
        holder.selectedIcon.setSelected(items.get(position).selected);
    }

    @Override
    public GalleryAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new ImageHolder(v, this);
    }

    public interface SelectionListener {
        void onSelectionChanged(int position, GalleryAdapter.ImageHolder holder);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView selectedIcon;
        View container;

        public ImageHolder(View itemView, GalleryAdapter dataAdapter) {
            super(itemView);
            image = itemView.findViewById(R.id.imgQueue);
            selectedIcon = itemView.findViewById(R.id.imgQueueMultiSelected);
            container = itemView.findViewById(R.id.container);

        }

        public void loadImage(String path) {
            imageLoader.displayImage("file://" + path, image, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    image.setImageResource(R.drawable.no_media);
                    super.onLoadingStarted(imageUri, view);
                }
            });
        }

    }
}
