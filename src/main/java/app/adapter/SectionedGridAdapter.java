package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.collection.ArrayMap;

import java.util.List;

/**
 * Flattens the sections into one list, each section being a header row followed by its items.
 */
public abstract class SectionedGridAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private GridLayoutManager layoutManager;
    /**
     * Keys are header positions in the flat list, values are section indices; mapPosition relies
     * on keySet iterating in ascending key order.
     */
    private final ArrayMap<Integer, Integer> positionMap = new ArrayMap<>();

    /**
     * Position Mapper
     */
    private int[] mapPosition(int position) {
        // With sections of 2 and 3 items the map is {0:0, 3:1}; position 5 passes both keys, so
        // lastKey is 3 and the result is {1, 5 - 3 - 1 = 1}.
        synchronized (this.positionMap) {
            Integer lastKey = -1;
            // Find the offset of the section that contains this position
            for (Integer sectionOffset : this.positionMap.keySet()) {
                if (position <= sectionOffset)
                    break;
                lastKey = sectionOffset;
            }
            return new int[]{this.positionMap.get(lastKey), position - lastKey - 1};
        }
    }

    /**
     * Provide a method so the section adapter can rebind your header
     */
    public abstract void bindSectionHeader(VH viewHolder, int section);

    /**
     * Provide a method so the section adapter can rebind your child
     */
    public abstract void bindChild(VH childHolder, int section, int position, int relativePosition);

    /**
     * Provide a method to return your header or child viewholder
     */
    public abstract VH createViewHolder(ViewGroup parent, boolean isHeader);

    /**
     * Provide a method to return the number of items in a section
     */
    public abstract int getSectionItemCount(int section);

    /**
     * Provide a method to let the adapter know how many sections there are
     */
    public abstract int getSectionCount();

    /**
     * Hook up your layout manager so the adapter knows the span size of everything
     */
    public final void setupSpanSizeLookup(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A null manager is stored, but the span lookup is left untouched.
        if (this.layoutManager == null) return;

        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take getSpanCount() spans, so they fill a row; children take one.
                return isSectionHeader(position) ?
                        SectionedGridAdapter.this.layoutManager.getSpanCount() :
                        1;
            }
        });
    }

    public final boolean isSectionHeader(int position) {
        // Only header positions are keys, so any other position, including one out of range, is
        // not a header.
        return this.positionMap.get(position) != null;
    }

    @Override
    public final int getItemCount() {
        // we'll just have to recount the array on any change
        this.positionMap.clear();
        int offset = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            this.positionMap.put(offset, section);
            int items = getSectionItemCount(section);
            // The extra 1 is the header row; sizes 2 and 3 put headers at 0 and 3 and give a total
            // of 7.
            offset += items + 1;
        }
        return offset;
    }

    @Override
    @Deprecated
    public final int getItemViewType(int position) {
        // 0 is the header type; onCreateViewHolder turns 0 into isHeader.
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int position) {

        // manage the span size
        StaggeredGridLayoutManager.LayoutParams lp = null;
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            // Grid params are swapped for staggered params of MATCH_PARENT width and WRAP_CONTENT
            // height; under a grid, a header's width comes from setupSpanSizeLookup.
            lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        }

        if (isSectionHeader(position)) {
            if (lp != null)
                lp.setFullSpan(true);
            this.bindSectionHeader(holder, this.positionMap.get(position));
        } else {
            if (lp != null)
                lp.setFullSpan(false);
            int[] location = mapPosition(position);
            // The last argument is the flat position less the headers up to and including this
            // one; position 5 in the example gives 5 - 2 = 3.
            this.bindChild(holder, location[0], location[1], position - (location[0] + 1));
        }
        if (lp != null)
            holder.itemView.setLayoutParams(lp);

    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // The base implementation ignores payloads and calls the two-argument onBindViewHolder, so
        // every bind goes through the mapping above.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Create either a header or child
     */
    @Override
    @Deprecated
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {

        return createViewHolder(parent, viewType == 0);

    }
}
