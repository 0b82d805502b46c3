/*
 * Backs the shape picker's image grid. setItems replaces the list, and onBindViewHolder loads each
 * file through the shared image loader. It also wires a tap that either shows the limit toast or
 * passes the position and holder to the SelectionListener. Picks change only through
 * toggleSelection, which is called from outside. It flips the image's flag, keeps selectedCount in
 * step and writes the count to the picker activity's static text view, so that view must exist
 * before any toggle. getSelectedItems rebuilds the picked list by scanning every item.
 */
package com.calleno.artstudio.shapecollage.Shape.adapter;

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

import com.calleno.artstudio.shapecollage.Shape.CustomShapeGalleryActivity;
import com.calleno.artstudio.shapecollage.pick.GalleryImage;
import com.calleno.shapecollage.R;

import java.util.ArrayList;

/**
 * The shape picker's grid, built like pick.adapter.GalleryAdapter: at maxCount picked, a tap on
 * an unpicked image only shows a toast. The count is shown in CustomShapeGalleryActivity.counter.
 */
public class GalleryPickAdapter extends RecyclerView.Adapter<GalleryPickAdapter.ItemHolder> {

    /**
     * setItems copies the references into this list, but the GalleryImage objects are shared, so
     * toggling selected also changes the caller's objects.
     */
    private final ArrayList<GalleryImage> items = new ArrayList<>();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final DisplayImageOptions options;
    private SelectionListener listener;
    private boolean multiSelect;
    /**
     * Only toggleSelection keeps this equal to the number of selected items; setItems leaves it as
     * it was.
     */
    private int selectedCount = 0;
    private final int maxCount;

    public GalleryPickAdapter(Context context, int max) {
        this.maxCount = max;
        imageLoader.init(new ImageLoaderConfiguration.Builder(context).build());
        // Images are cached in memory, and the no_media drawable stands in both while a file loads
        // and when it fails.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageOnLoading(R.drawable.no_media).showImageOnFail(R.drawable.no_media).build();
    }

    /**
     * In gallery order, not tap order.
     */
    public ArrayList<GalleryImage> getSelectedItems() {
        ArrayList<GalleryImage> selected = new ArrayList<>();
        for (GalleryImage item : items) {
            if (item.selected) {
                selected.add(item);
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

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<GalleryImage> images) {
        items.clear();
        items.addAll(images);
        // Every row is rebound, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public void toggleSelection(ItemHolder holder, int position) {
        GalleryImage item = items.get(position);
        item.selected = !item.selected;
        // The count moves by the new state: with 2 picked, unpicking one gives 1 and picking
        // another gives 3.
        selectedCount += item.selected ? 1 : -1;
        // The bound holder's icon is updated directly instead of rebinding the row.
        holder.selectedIcon.setSelected(item.selected);
        CustomShapeGalleryActivity.counter.setText(selectedCount + " Image Selected");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        final GalleryImage item = items.get(position);
        imageLoader.displayImage("file://" + item.path, holder.image, options);
        // The tick icon is shown only in multi-select mode, but the selected state is still set
        // below so it is right when the mode turns on.
        holder.selectedIcon.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        holder.selectedIcon.setSelected(item.selected);
        // A new listener is made on each bind and holds this item and the position it was bound
        // at.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit blocks only adding; unpicking still works at the limit. With maxCount
                // 5 and 5 picked, an unpicked tap shows the toast and a picked one reaches the
                // listener. With maxCount 0, every unpicked tap shows the toast.
                if (!item.selected && selectedCount == maxCount) {
                    Toast.makeText(v.getContext(), "Reached Max limit!", Toast.LENGTH_SHORT).show();
                } else if (listener != null) {
                    listener.onSelect(position, holder);
                }
            }
        });
    }

    public interface SelectionListener {
        void onSelect(int position, ItemHolder holder);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView selectedIcon;
        final View container;

        /**
         * The three views are looked up once by id from the gallery_item layout and kept for every
         * later bind.
         */
        ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgQueue);
            selectedIcon = itemView.findViewById(R.id.imgQueueMultiSelected);
            container = itemView.findViewById(R.id.container);
        }
    }
}
