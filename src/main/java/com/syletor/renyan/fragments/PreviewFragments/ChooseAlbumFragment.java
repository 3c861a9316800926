/*
 * Lets the user pick one of their albums from a two-column grid and passes the choice to an
 * OnAlbumSelectedListener when preview is pressed. Albums are refetched on every onResume. A
 * successful result replaces albums and rebuilds albumNames in the same order, so both share
 * indices with selectedIndex. Tapping a grid item only records its index, and the host calls
 * enablePreviewButton to allow another press.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.ChooseAlbumAdapter;
import com.syletor.renyan.fragments.BaseFragment;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.views.decoration.InsetDecoration;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseAlbumFragment extends BaseFragment {
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    @Bind(R.id.preview)
    TextView previewBtn;
    ChooseAlbumAdapter adapter;
    private List<Albums.AlbumsEntity> albums = new ArrayList<>();
    private ArrayList<String> albumNames = new ArrayList<>();
    /**
     * -1 means nothing picked; it is reset to -1 whenever a new album list replaces the old one.
     */
    int selectedIndex = -1;
    private OnAlbumSelectedListener listener;
    private View.OnClickListener itemClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is taken as the item's index into albums; only the index is recorded here.
            selectedIndex= (int) v.getTag();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View card = inflater.inflate(R.layout.fragment_choose_album, container, false);
        ButterKnife.bind(this, card);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new InsetDecoration(AppUtils.dpToPx(getContext(), 8.0F)));
        adapter = new ChooseAlbumAdapter(getContext(), albums);
        adapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        return card;
    }

    @Override
    public void onResume() {
        // Fetching in onResume makes albums added while the fragment was paused appear when it
        // returns.
        loadAlbums();
        super.onResume();
    }

    @OnClick(R.id.preview)
    void onClick(View view) {
        if (listener != null) {
            // With no listener the click is ignored entirely, even when nothing is selected.
            if (selectedIndex != -1) {
                // Disabled before the callback so repeated presses cannot deliver the album twice;
                // enablePreviewButton turns it back on.
                previewBtn.setEnabled(false);
                listener.onAlbumSelected(albums.get(selectedIndex), albumNames.get(selectedIndex));
            } else {
                ToastUtils.show("请选择要发布到的言集");
            }
        }
    }

    private void loadAlbums() {
        new AlbumRepository()
                .fetchAlbum(getUid2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(albumsResult -> {
                    handleAlbumsResult(albumsResult);
                }, throwable -> {
                    // A failed fetch keeps the albums already shown.
                });
    }

    @OnClick(R.id.back)
    void back() {
        getActivity().onBackPressed();
    }

    private void handleAlbumsResult(Albums result) {
        // Any retcode other than 1 only shows the server message and keeps the current albums.
        if (result.getRetcode() == 1) {
            setAlbums(result.getAlbums());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(result.getMsg());
        }
    }

    private void setAlbums(List<Albums.AlbumsEntity> albums) {
        // A null or empty list keeps the previous albums and selection.
        if (albums != null && albums.size() > 0) {
            this.albums.clear();
            this.albums.addAll(albums);
            // Positions may refer to different albums after a reload, so an earlier selection is
            // dropped.
            selectedIndex = -1;
            if (albumNames != null) {
                albumNames.clear();
            }

            for (int i = 0; i < this.albums.size(); i++) {
                albumNames.add(this.albums.get(i).getName());
            }
        }
    }

    public void setOnAlbumSelectedListener(OnAlbumSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The null check covers calls made before onCreateView has bound the button.
     */
    public void enablePreviewButton() {
        if (previewBtn != null) {
            previewBtn.setEnabled(true);
        }
    }

    public interface OnAlbumSelectedListener {
        void onAlbumSelected(Albums.AlbumsEntity album, String albumName);
    }
}
