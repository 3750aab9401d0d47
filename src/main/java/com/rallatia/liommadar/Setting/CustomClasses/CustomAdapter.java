package com.rallatia.liommadar.Setting.CustomClasses;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallatia.liommadar.Setting.RtlGridLayoutManager;

import java.util.List;

/**
 * One RecyclerView adapter for every simple list: each row is a view of type V made by the
 * builder's setView, and setBind fills it from the list item at its position. Lists are set up
 * through RecyclerBuilder:
 * <pre>
 * new CustomAdapter.RecyclerBuilder&lt;&gt;(context, recyclerView, list)
 *         .setView(() -&gt; new RowView(context))
 *         .setBind((position, list, row, viewType, adapter) -&gt; row.onStart(list.get(position)))
 *         .grid(2)
 *         .build();
 * </pre>
 * build() attaches a layout manager (vertical list unless orientation, grid, enabledRtlGrid,
 * staggered or spanSize says otherwise) and the adapter to the RecyclerView, and returns the
 * adapter.
 */
public class CustomAdapter<T, V extends View> extends RecyclerView.Adapter<CustomAdapter.Holder> {

    /**
     * Makes the view of one row.
     */
    public interface ViewMaker<V extends View> {
        V makeView();
    }

    /**
     * Fills the row view for position from the adapter's current list.
     */
    public interface Binder<T, V extends View> {
        void onBind(int position, List<T> list, V view, int viewType, CustomAdapter<T, V> adapter);
    }

    /**
     * How many grid columns the item at position takes.
     */
    public interface SpanSize {
        int getSpanSize(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private List<T> list;
    private final ViewMaker<V> viewMaker;
    private final Binder<T, V> binder;

    CustomAdapter(List<T> list, ViewMaker<V> viewMaker, Binder<T, V> binder) {
        this.list = list;
        this.viewMaker = viewMaker;
        this.binder = binder;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewMaker.makeView();
        // Rows fill the width of a vertical list or grid column; in a horizontal list they take
        // their own width.
        boolean horizontal = ((RecyclerView) parent).getLayoutManager() != null
                && ((RecyclerView) parent).getLayoutManager().canScrollHorizontally();
        view.setLayoutParams(new RecyclerView.LayoutParams(
                horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        binder.onBind(position, list, (V) holder.itemView, holder.getItemViewType(), this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void notifyMyDataSetChanged() {
        notifyDataSetChanged();
    }

    public void notifyMyItemChanged(int position) {
        notifyItemChanged(position);
    }

    /**
     * Shows newList (a filtered copy) instead of the current list. The list passed to the builder
     * is left as it was, so a later search can start from it again.
     */
    public void searchOfflineOnItem(List<T> newList) {
        this.list = newList;
        notifyDataSetChanged();
    }

    /**
     * Starts a list: context, the RecyclerView it fills and the items. setView (or setBind) fixes
     * the row view type and returns the builder that finishes the list.
     */
    public static class RecyclerBuilder<T> {
        private final Context context;
        private final RecyclerView recyclerView;
        private final List<T> list;

        public RecyclerBuilder(Context context, RecyclerView recyclerView, List<T> list) {
            this.context = context;
            this.recyclerView = recyclerView;
            this.list = list;
        }

        /**
         * The extra text is the caller's own binding data; the list itself does not use it.
         */
        public RecyclerBuilder(Context context, RecyclerView recyclerView, List<T> list, String text) {
            this(context, recyclerView, list);
        }

        public <V extends View> ViewBuilder<T, V> setView(ViewMaker<V> viewMaker) {
            return new ViewBuilder<T, V>(context, recyclerView, list).setView(viewMaker);
        }

        public <V extends View> ViewBuilder<T, V> setBind(Binder<T, V> binder) {
            return new ViewBuilder<T, V>(context, recyclerView, list).setBind(binder);
        }
    }

    /**
     * The rest of a RecyclerBuilder once the row view type is known.
     */
    public static class ViewBuilder<T, V extends View> {
        private final Context context;
        private final RecyclerView recyclerView;
        private final List<T> list;
        private ViewMaker<V> viewMaker;
        private Binder<T, V> binder;
        private int orientation = RecyclerView.VERTICAL;
        private boolean reverse = false;
        private int spanCount = 0;
        private boolean rtlGrid = false;
        private boolean staggered = false;
        private SpanSize spanSize;

        ViewBuilder(Context context, RecyclerView recyclerView, List<T> list) {
            this.context = context;
            this.recyclerView = recyclerView;
            this.list = list;
        }

        public ViewBuilder<T, V> setView(ViewMaker<V> viewMaker) {
            this.viewMaker = viewMaker;
            return this;
        }

        public ViewBuilder<T, V> setBind(Binder<T, V> binder) {
            this.binder = binder;
            return this;
        }

        /**
         * RecyclerView.VERTICAL (the default) or RecyclerView.HORIZONTAL.
         */
        public ViewBuilder<T, V> orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Lays the items out from the end (bottom, or the far side of a horizontal list).
         */
        public ViewBuilder<T, V> reverse() {
            this.reverse = true;
            return this;
        }

        public ViewBuilder<T, V> grid(int spanCount) {
            this.spanCount = spanCount;
            this.rtlGrid = false;
            return this;
        }

        /**
         * A grid whose first column is on the right whatever the locale.
         */
        public ViewBuilder<T, V> enabledRtlGrid(int spanCount) {
            this.spanCount = spanCount;
            this.rtlGrid = true;
            return this;
        }

        /**
         * A vertical staggered grid (columns of uneven heights).
         */
        public ViewBuilder<T, V> staggered(int spanCount) {
            this.spanCount = spanCount;
            this.staggered = true;
            return this;
        }

        /**
         * A grid of spanCount columns in which the item at each position takes
         * spanSize.getSpanSize(position) of them; rtl puts the first column on the right.
         */
        public ViewBuilder<T, V> spanSize(boolean rtl, int spanCount, SpanSize spanSize) {
            this.rtlGrid = rtl;
            this.spanCount = spanCount;
            this.spanSize = spanSize;
            return this;
        }

        public CustomAdapter<T, V> build() {
            CustomAdapter<T, V> adapter = new CustomAdapter<>(list, viewMaker, binder);
            recyclerView.setLayoutManager(layoutManager());
            recyclerView.setAdapter(adapter);
            return adapter;
        }

        private RecyclerView.LayoutManager layoutManager() {
            if (staggered) {
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(spanCount, orientation);
                manager.setReverseLayout(reverse);
                return manager;
            }
            if (spanCount > 0) {
                GridLayoutManager manager = rtlGrid
                        ? new RtlGridLayoutManager(context, spanCount, orientation, reverse)
                        : new GridLayoutManager(context, spanCount, orientation, reverse);
                if (spanSize != null) {
                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return spanSize.getSpanSize(position);
                        }
                    });
                }
                return manager;
            }
            return new LinearLayoutManager(context, orientation, reverse);
        }
    }
}
