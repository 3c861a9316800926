/*
 * Fills a list of search results, each row showing either a round avatar for a user or a cover and
 * bracketed title for an article. As the user nears the end, it asks for the next page. getView
 * first checks whether to fire onLoadMore, then builds or reuses the row through a holder kept in
 * the view tag. The loadingMore flag blocks further requests until the caller resets it with
 * setLoadingMore(false), and setLoadMoreDisabled stops paging.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.SearchItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * How many rows before the end the next page is requested.
     */
    private static final int PRELOAD_THRESHOLD = 3;

    private List<SearchItem.ResultsEntity> results;
    private Context context;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore = false;
    private boolean loadMoreDisabled = false;

    public SearchResultAdapter(List<SearchItem.ResultsEntity> results, Context context) {
        this.results = results;
        this.context = context;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when results are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fires at most once until setLoadingMore(false) is called, and only while
        // loadMoreDisabled is false and a listener is set.
        if (position + PRELOAD_THRESHOLD > results.size() && results.size() > PRELOAD_THRESHOLD
                && !loadingMore && !loadMoreDisabled && loadMoreListener != null) {
            // With 10 results, positions 8 and 9 trigger (8 + 3 = 11 > 10) but 7 does not (10 is
            // not > 10); lists of 3 or fewer never trigger.
            loadMoreListener.onLoadMore();
            // The flag is set after the callback, so a listener that calls setLoadingMore(false)
            // inside onLoadMore still leaves it true.
            loadingMore = true;
        }

        SearchViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_fit_item, parent, false);
            holder = new SearchViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.fitText = (TextView) convertView.findViewById(R.id.fit_string);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }

        String name;
        SearchItem.ResultsEntity item = results.get(position);

        name = item.getName();

        // Types other than 1 and 2 load no image and keep whatever visibility the reused row had;
        // only the text is set.
        if (item.getType() == 2) {//用户类型
            holder.cover.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.VISIBLE);
            PicassoImageLoader.getPicasso(context)
                    .load(item.getImage())
                    .placeholder(R.drawable.load_place_holder)
                    .into(holder.avatar);
        } else if (item.getType() == 1) {//文章类型
            holder.cover.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.GONE);
            // Picasso cancels any earlier request on the same target, so a reused row does not get
            // its old image.
            PicassoImageLoader.getPicasso(context)
                    .load(item.getImage())
                    .placeholder(R.drawable.load_place_holder)
                    .into(holder.cover);
            name = decorateName(name);
        }

        holder.fitText.setText(name);

        return convertView;
    }

    /**
     * 对文章名称进行格式化
     */
    private String decorateName(String cardName) {
        // For example, a name N becomes "「 N 」", with a space inside each bracket.
        return "「 " + cardName + " 」";
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadMoreDisabled(boolean loadMoreDisabled) {
        this.loadMoreDisabled = loadMoreDisabled;
    }

    /**
     * Reset to false once a page arrives, so the next near-end row can trigger again.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public interface OnLoadMoreListener {

        void onLoadMore();
    }

    private static class SearchViewHolder {

        ImageView cover;
        CircleImageView avatar;
        TextView fitText;
    }
}
