/*
 * Fills a sectioned image grid from a list of SectionData. The base adapter lays out the positions
 * from getSectionCount and getSectionItemCount, asks createViewHolder for a header or an image
 * cell, and then calls bindSectionHeader or bindChild. A header shows the section title and an "N
 * Pics" count in a random colour. An image cell shows the scaled drawable and, when tapped, opens
 * CustomShapeGalleryActivity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleno.artstudio.shapecollage.Shape.CustomShapeGalleryActivity;
import com.calleno.shapecollage.R;

import java.util.List;
import java.util.Random;

public class SectionGridAdapter extends SectionedGridAdapter<RecyclerView.ViewHolder> {

    private List<SectionData> sections;
    private Context context;
    /**
     * Five colour strings; bindSectionHeader picks one with nextInt(5), which covers indices 0 to
     * 4.
     */
    private String colors[] = new String[]{"#0287D2", "#FFB200", "#EC427B", "#0287D2", "#0297D2"};
    
    public SectionGridAdapter(Context context, List<SectionData> sections) {
        this.sections = sections;
        this.context = context;
    }

    private void openSubCategory(int i, View v) {
        // "subcat" carries the child's index counted across all sections, not its index within its
        // own section.
        context.startActivity((new Intent(this.context, CustomShapeGalleryActivity.class)).putExtra("subcat", i));
    }

    @Override
    public void bindChild(RecyclerView.ViewHolder holder, int section, int position, int relativePosition) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        Log.e("Position", section + " " + relativePosition + " " + position);
        // position is the index within the section. The whole resource is decoded, then stretched
        // to exactly 200x200 without filtering, so the aspect ratio is not kept.
        imageViewHolder.image.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), sections.get(section).getItems()[position]), 200, 200, false));
        // RecyclerView will not put this holder back in its pool, so bound image cells are not
        // reused for other positions.
        holder.setIsRecyclable(false);
        // relativePosition is the adapter position minus the headers up to this section. Example:
        // sections of 3 and 2 items put section 1's first image at adapter position 5, so position
        // is 0 and relativePosition is 5 - 2 = 3.
        imageViewHolder.image.setOnClickListener(view -> openSubCategory(relativePosition, view));

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, boolean isHeader) {

        // The base adapter passes true for view type 0, which it returns for header positions.
        if (isHeader) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.section_layout, parent, false);
            return new SectionViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.insta_recyclerviewlayout, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public int getSectionItemCount(int section) {
        return sections.get(section).getItems().length;
    }

    @Override
    public int getSectionCount() {
        Log.e("Data Size", "" + sections.size());
        return sections.size();
    }

    @Override
    public void bindSectionHeader(RecyclerView.ViewHolder holder, int position) {
        Random random = new Random();
        // A new colour is drawn on every bind, so the same header can change colour when it is
        // rebound.
        int i = random.nextInt(5);
        SectionViewHolder headerViewHolder = (SectionViewHolder) holder;
        headerViewHolder.title.setText(sections.get(position).getTitle());
        // Shows the same count that getSectionItemCount returns.
        headerViewHolder.countLabel.setText(sections.get(position).getItems().length + " Pics");
        headerViewHolder.countLabel.setTextColor(Color.parseColor(this.colors[i]));
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.insta_child);
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView countLabel;

        public SectionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.section_header);
            countLabel = view.findViewById(R.id.tv_itemsize);

        }
    }

}
