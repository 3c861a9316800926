/*
 * Shows albums in a two-column staggered grid, filled from the local album cache page by page and
 * then from the server. initViews attaches the adapter and the scroll, click and refresh
 * listeners, drops a cache older than a day, then loads the first cached page from lastAlbumId.
 * The scroll, refresh, click and load callbacks are separate classes constructed with this
 * fragment. Once a cache read comes back empty, the fragment stays on server loads for the rest of
 * its life.
 */
package com.syletor.renyan.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.AlbumThumbAdapter;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.local.SystemPrefs;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.views.decoration.GridInsetDecoration;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeAlbumFragment extends BaseFragment {
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    AlbumThumbAdapter adapter;
    StaggeredGridLayoutManager layoutManager;

    /**
     * Page start handed to loadCachedAlbum: -1 for the first page, then the aid of the last album
     * appended from the cache.
     */
    int lastAlbumId = -1;
    boolean needsRefresh = true;

    private AlbumRepository albumRepository = new AlbumRepository();
    List<Albums.AlbumsEntity> albums = new ArrayList<>();
    boolean canLoadMore = true;
    /**
     * Private and only ever set to true, so once the cache runs dry every later loadAlbumsPage
     * call skips the cache and asks the server.
     */
    private boolean reachedEnd = false;

    HomeFragment.MenuVisibilityListener menuListener;
    int pendingOffset;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_album, container, false);

        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        needsRefresh = true;
    }

    /**
     * Field initializers run at construction, before onCreateView, so this and the scroll and
     * refresh listeners below exist when initViews attaches them.
     */
    private AlbumThumbAdapter.ThumbItemClickListener thumbClickListener = new AlbumThumbClickListener(this);

    private void initViews() {
        int headerHeight = (int) getResources().getDimension(R.dimen.top_float_menu_height);

        // The adapter is given the albums list that loadAlbumsPage appends to before calling
        // notifyDataSetChanged.
        adapter = new AlbumThumbAdapter(getActivity(), albums);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        adapter.setOnItemClickListener(thumbClickListener);
        // The second decoration argument is the floating menu height plus 4dp, converted to
        // pixels.
        recyclerView.addItemDecoration(new GridInsetDecoration(0, headerHeight + AppUtils.dpToPx(getActivity(), 4f)));
        refreshLayout.setOnRefreshListener(refreshListener);
        // The pull spinner starts at the header height so it appears below the floating menu, and
        // its end offset is 50dp.
        refreshLayout.setProgressViewOffset(true, headerHeight, AppUtils.dpToPx(getActivity(), 50f));

        // Runs before the first load so that a day-old cache is cleared rather than shown.
        clearStaleCache();
        loadAlbumsPage(lastAlbumId);
    }

    // Clears the local album store when it was last cleared more than 24 hours ago
    private void clearStaleCache() {
        long albumNormalizeT = SystemPrefs.getNormalizeTime(getActivity());

        long now = System.currentTimeMillis();
        // Whole hours, truncated: 24 h 59 min gives 24, which is not over 24, so a clear needs at
        // least 25 full hours.
        long intervalInHour = (now - albumNormalizeT) / 1000 / 3600;
        if (intervalInHour > 24) {
            // The timestamp is stored before clearing, so the next clear is measured from now.
            SystemPrefs.saveNormalizeTime(getActivity(), now);
            albumRepository.clearLocalStore(getActivity());
        }
    }

    void loadAlbums(boolean isRefresh) {
        // The request runs on the io scheduler and is delivered on the main thread;
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed. isRefresh
        // goes to AlbumsLoadedCallback, and errors go to AlbumsErrorCallback.
        albumRepository.fetchAlbumDetail(10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AlbumsLoadedCallback(this, isRefresh), new AlbumsErrorCallback(this));
    }

    // Takes the next page from the local cache; once the cache is used up, requests albums from the server
    void loadAlbumsPage(int pageStart) {
        Albums albums = albumRepository.loadCachedAlbum(getActivity(), pageStart);
        // The cache is used only when the read is non-null and non-empty and the end has not been
        // reached. Any other case marks the end and falls back to a server load that is not a
        // refresh.
        if (albums != null && albums.getAlbums().size() > 0 && !reachedEnd) {
            this.albums.addAll(albums.getAlbums());
            List<Albums.AlbumsEntity> entities = albums.getAlbums();
            // Records the aid of the last appended album in lastAlbumId for use as a later page
            // start.
            lastAlbumId = entities.get(entities.size() - 1).getAid();
            adapter.notifyDataSetChanged();
            canLoadMore = true;
        } else {
            this.reachedEnd = true;
            loadAlbums(false);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new AlbumScrollListener(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new AlbumRefreshListener(this);

    void saveAlbums(List<Albums.AlbumsEntity> aList) {
        // Wraps the list in an Albums with retcode 1 before the repository writes it to the local
        // store.
        Albums albums = new Albums();
        albums.setRetcode(1);
        albums.setAlbums(aList);
        if (albumRepository != null) {
            albumRepository.cacheAlbum(albums, getActivity());
        }
    }

    public void scrollToTop() {
        // Jumps without animation; HomeFragment.scrollCurrentToTop calls this for the album page.
        recyclerView.scrollToPosition(0);
    }

    public void setMenuListener(HomeFragment.MenuVisibilityListener menuListener) {
        // HomeFragment's pager adapter calls this each time it hands out the album page.
        this.menuListener = menuListener;
    }
}
