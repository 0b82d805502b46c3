/*
 * Feeds an AdapterView grid from the caller's bitmap list, held without copying, showing each
 * bitmap in a grid_single cell; getItem returns null and getItemId 0 for every position.
 */
package com.calleno.artstudio.shapecollage.Shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calleno.shapecollage.R;

import java.util.ArrayList;

public class BitmapGridAdapter extends BaseAdapter {
    private Context context;
    private final ArrayList<Bitmap> bitmaps;

    public BitmapGridAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;

        Log.e("Imagid", "imgae  " +
                "" + bitmaps);
    }

    public int getCount() {
        return bitmaps.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A view is inflated only when no convertView is offered for reuse; either way it is given
        // this position's bitmap.
        if (convertView == null) {
            gridView = new View(context);

            // With a null root, the cell's layout_ attributes are not resolved against the grid.
            gridView = inflater.inflate(R.layout.grid_single, null);


        } else {
            gridView = convertView;
        }
        // A reused view keeps its old image until this call replaces it, so every position sets
        // its bitmap.
        ImageView imageView = gridView.findViewById(R.id.grid_image);
        imageView.setImageBitmap( bitmaps.get(position));
        return gridView;
    }
}
