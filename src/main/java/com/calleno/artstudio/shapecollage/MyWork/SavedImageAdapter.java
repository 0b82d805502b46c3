/*
 * Lists the files of the app-named folder under external storage once, in the constructor, and
 * shows each as a square card whose image Glide loads from the file. Taps and long presses go with
 * the card's position to the hosting context. That context must implement OnItemActionListener, or
 * the constructor's cast throws ClassCastException.
 */
package com.calleno.artstudio.shapecollage.MyWork;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.calleno.shapecollage.R;

import java.io.File;

public class SavedImageAdapter extends RecyclerView.Adapter<SavedImageAdapter.ViewHolder> {
    /**
     * Null when the folder is missing or cannot be listed; it is never re-read, so a new adapter
     * is needed to show changes.
     */
    File[] files;
    Context context;
    String galleryPath;
    int imageSize;
    OnItemActionListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.parentLayout);
            imageView = itemView.findViewById(R.id.iv_file_id);
            // Half the screen width on each side, for example 540 px on a 1080 px screen, so a
            // card fills one of two columns.
            cardView.getLayoutParams().width = imageSize / 2;
            cardView.getLayoutParams().height = imageSize / 2;
            imageView.getLayoutParams().width = imageSize / 2;
            imageView.getLayoutParams().height = imageSize / 2;
        }
    }

    public SavedImageAdapter(Context context) {
        // Resources.getSystem gives the whole display's metrics rather than the activity's.
        imageSize = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.context = context;
        galleryPath = Environment.getExternalStorageDirectory() + File.separator + context.getResources().getString(R.string.app_name);
        File targetFile = new File(galleryPath);
        Log.e("gifPathFile", ":" + targetFile.getAbsolutePath());
        files = targetFile.listFiles();

        imageSize = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.listener = (OnItemActionListener) context;
    }

    @Override
    public int getItemCount() {
        // A missing or empty folder reports zero items and shows a toast, which can repeat because
        // the RecyclerView asks for the count often.
        if (files == null || files.length == 0) {
            Toast.makeText(context, " No Saved Files! ", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return files.length;
    }
    public File[] getFiles() {
        return files;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Glide.with(context).load(files[position]).into(viewHolder.imageView);
        // A holder marked not recyclable is not reused, so the listeners set below stay with the
        // position bound here.
        viewHolder.setIsRecyclable(false);
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(SavedImageAdapter.this, v, position);
            }
        });
        viewHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(SavedImageAdapter.this, v, position);
                // Returning false leaves the long press unhandled, so releasing the finger also
                // fires the click listener; with MyWork as listener, onItemLongClick has set
                // selectionMode by then, so that click shares nothing.
                return false;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View cardView = LayoutInflater.from(context).inflate(R.layout.individual, viewGroup, false);
        return new ViewHolder(cardView);
    }

    /**
     * Callbacks for the host; position indexes the array getFiles returns.
     */
    public interface OnItemActionListener {
        void onItemClick(SavedImageAdapter adapter, View view, int position);

        void onItemLongClick(SavedImageAdapter adapter, View view, int position);
    }
}
