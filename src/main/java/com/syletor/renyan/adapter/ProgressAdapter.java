/*
 * Keeps two flags so that at most one page is requested at a time. Binding the progress row sets
 * loading and posts onLoadMore. The caller must then call loadComplete, or one of its aliases,
 * when the page arrives; this clears loading and rebinds the rows. Until then no further page is
 * requested. setNoMoreData(true) stops all requests and turns the spinner into the end text. The
 * many setter and notify methods all forward to these few.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * Base of the paged lists: the items of the given list, then one progress row at the end (only
 * while the list has items). When the progress row is shown and the list is neither loading nor
 * at its end, the load listener is asked for the next page. Subclasses supply the item rows.
 */
public abstract class ProgressAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the trailing row; every item row reports type 0, so onCreateItemViewHolder
     * always receives 0.
     */
    public static final int TYPE_PROGRESS = -1;

    private final Context context;
    /**
     * The list is held by reference: callers change it in place and then call loadComplete or
     * refresh to redraw.
     */
    private final List<T> data;
    private final RecyclerView recyclerView;
    private ProgressLoadListener loadListener;
    /**
     * True from the moment a page is requested until loadComplete or setLoading(false); while
     * true, binding the progress row asks for nothing.
     */
    private boolean loading;
    private boolean noMoreData;

    public ProgressAdapter(Context context, List<T> data, RecyclerView recyclerView) {
        this.context = context;
        this.data = data;
        this.recyclerView = recyclerView;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // Example: 10 items give 11 rows, with the progress row at position 10. An empty list
        // gives 0 rows, so no progress row and no request appear until items are added by other
        // means.
        return data.isEmpty() ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_PROGRESS : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_PROGRESS ? new ProgressHolder(parent.getContext()) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_PROGRESS) {
            onBindItemViewHolder(holder, position);
            return;
        }
        // loading is set before posting, so if the progress row is bound again before the post
        // runs, no second request is queued.
        if (!loading && !noMoreData && loadListener != null) {
            loading = true;
            // Posted: the listener may change the list, which must not happen during a layout pass.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Read again when the task runs, because the listener may have been replaced
                    // or set to null after posting.
                    if (loadListener != null) {
                        loadListener.onLoadMore();
                    }
                }
            });
        }
        ((ProgressHolder) holder).show(noMoreData);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Once true, the progress row shows the end text and asks for nothing until it is set false
     * again.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setNoMore(boolean noMore) {
        setNoMoreData(noMore);
    }

    public void setLoadMoreEnd(boolean end) {
        setNoMoreData(end);
    }

    /**
     * A load has ended: the next progress row may ask for more again, and the rows are redrawn.
     */
    public void loadComplete() {
        // Clearing loading alone would not ask again: a request only starts when the progress row
        // is bound. notifyDataSetChanged rebinds it, so if a short page leaves it on screen, the
        // next page is requested at once.
        loading = false;
        notifyDataSetChanged();
    }

    public void finishLoad() {
        loadComplete();
    }

    public void notifyLoadComplete() {
        loadComplete();
    }

    public void notifyChanged() {
        loadComplete();
    }

    public void notifyDataChanged() {
        loadComplete();
    }

    public void notifyCommentsChanged() {
        loadComplete();
    }

    /**
     * Redraws without clearing loading, so a request in progress still blocks new ones.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The posted task reads this field when it runs, so replacing or clearing the listener also
     * affects a request already posted.
     */
    public void setLoadMoreListener(ProgressLoadListener listener) {
        this.loadListener = listener;
    }

    public void setOnLoadMoreListener(ProgressLoadListener listener) {
        setLoadMoreListener(listener);
    }

    public void setRetryListener(ProgressLoadListener listener) {
        setLoadMoreListener(listener);
    }

    public void setProgressListener(ProgressLoadListener listener) {
        setLoadMoreListener(listener);
    }

    public void setProgressLoadListener(ProgressLoadListener listener) {
        setLoadMoreListener(listener);
    }

    public interface ProgressLoadListener {
        void onLoadMore();
    }

    /**
     * The last row: a spinner while more may come, "没有更多了" at the end.
     */
    static class ProgressHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;
        final TextView noMoreText;

        ProgressHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            // RecyclerView.LayoutParams with MATCH_PARENT make the row span the list's width.
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            // 8 dp converted to px by the display density; for example, density 3.0 gives 24 px of
            // padding on each side.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            progressBar = new ProgressBar(context);
            // A 24 dp square spinner; at density 2.0 that is 48 by 48 px.
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
            noMoreText = new TextView(context);
            noMoreText.setText("没有更多了");
            layout.addView(noMoreText);
        }

        /**
         * Exactly one of the two views is visible at a time: the spinner while more may come, the
         * end text once noMore is true.
         */
        void show(boolean noMore) {
            progressBar.setVisibility(noMore ? View.GONE : View.VISIBLE);
            noMoreText.setVisibility(noMore ? View.VISIBLE : View.GONE);
        }
    }
}
