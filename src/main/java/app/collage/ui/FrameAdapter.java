/*
 * Lists frame thumbnails from frameIds. A tap sets Poster_Activity.positionMode to true and opens
 * CustomGalleryActivity with extras that describe the tapped frame. frameIds, types and
 * ShapeCollageTemplates.emptyMipmaps are all read at the same position, so types and emptyMipmaps
 * need at least as many entries as frameIds.
 */
package app.collage.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleno.artstudio.shapecollage.Activities.Poster_Activity;
import com.calleno.artstudio.shapecollage.pick.CustomGalleryActivity;
import com.calleno.artstudio.shapecollage.simpleCollage.ShapeCollageTemplates;
import com.calleno.shapecollage.R;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    private Context context;
    private Integer[] frameIds;
    /**
     * Holds a number for each frame, read at the same index as frameIds and sent in the intent
     * extras.
     */
    private ArrayList<Integer> types;

    public FrameAdapter(Context context, Integer[] frameIds, ArrayList<Integer> types) {
        this.context = context;
        this.frameIds = frameIds;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        // The count comes from frameIds alone; the other arrays are only read when a row is
        // tapped.
        return frameIds.length;
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, final int position) {

        holder.imageView.setImageResource(frameIds[position]);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the gallery starts; any later CollageAdapter bind sets it
                // back to false.
                Poster_Activity.positionMode = true;
                Intent intent = new Intent(context, CustomGalleryActivity.class);
                // "type" and "num" both carry types.get(position).
                intent.putExtra("type", types.get(position));
                // The frame extra comes from emptyMipmaps at the tapped index, not from the
                // thumbnail resource shown in frameIds.
                intent.putExtra("frame", ShapeCollageTemplates.emptyMipmaps[position]);
                intent.putExtra("num", types.get(position));
                // Also passes the tapped index itself under the key "Posi".
                intent.putExtra("Posi", position);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the same item layout and image id as CollageAdapter.
        View v = LayoutInflater.from(context).inflate(R.layout.collageitem_layout, viewGroup, false);
        return new FrameHolder(v);
    }

    public class FrameHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public FrameHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_colageitem);
        }

    }
}
