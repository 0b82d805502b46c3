package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.ui.CollageAdapter;

import com.calleno.artstudio.shapecollage.pick.CustomGalleryActivity;
import com.calleno.artstudio.shapecollage.simpleCollage.CollageItem;
import com.calleno.artstudio.shapecollage.simpleCollage.CollageListener;
import com.calleno.shapecollage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of frames; tapping one opens the gallery picker with that frame, its category and num.
 */
public class PicFragment extends Fragment implements CollageListener {

    private RecyclerView recyclerView;
    private List<CollageItem> items;
    private CollageItem currentItem;
    private int num = 0;
    private int[] frames;
    private CollageAdapter adapter;

    /**
     * The system recreates a fragment through this constructor; its frames and num come back from
     * the arguments.
     */
    public PicFragment() {
    }

    /**
     * Both values go into the arguments. num is passed to the adapter and forwarded as the "num"
     * extra on every click.
     */
    public PicFragment(int[] frames, int num) {
        Bundle args = new Bundle();
        args.putIntArray("frames", frames);
        args.putInt("num", num);
        setArguments(args);
    }

    private void initViews(View view) {
        this.recyclerView = view.findViewById(R.id.pic_recylerview);
        this.items = new ArrayList();
        this.frames = getArguments().getIntArray("frames");
        this.num = getArguments().getInt("num");
        populateFrames(this.frames, this.num);
    }

    /**
     * Rebuilds the list from scratch, so repeated calls never duplicate items; borders must not be
     * null, and the adapter is replaced on every call.
     */
    private void populateFrames(int[] borders, int num) {
        List<CollageItem> list = this.items;
        if (list != null) {
            list.clear();
        } else {
            this.items = new ArrayList();
        }
        for (int border : borders) {
            // One CollageItem per border, in array order.
            this.currentItem = new CollageItem(border);
            this.items.add(this.currentItem);
        }

        this.recyclerView.setHasFixedSize(true);
        // Three columns.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new CollageAdapter(getActivity(), this.items, num, 1);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        // Clicks from the adapter come back to onCollageSelected.
        this.adapter.setListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_pic, container, false);
        // initViews needs the inflated root, because it looks up the RecyclerView on it.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onCollageSelected(int position, int[] frames, int type) {

        Intent intent = new Intent(getActivity(), CustomGalleryActivity.class);
        intent.putExtra("type", type);
        // frames is the array passed in by the adapter, not this fragment's field; position must
        // be a valid index into it.
        intent.putExtra("frame", frames[position]);
        intent.putExtra("num", num);
        PicFragment.this.startActivity(intent);
    }
}
