/*
 * Fragment showing a horizontal strip of tag thumbnails and a PlayerView of activity cards, with
 * both adapters given the same tagList, cardsByTid and activityList. Each onResume reloads tags
 * and activities through Rx calls bound to the fragment's lifetime. Incoming tags are merged by
 * updateTags, cards are kept per tag in cardsByTid, and cidList records every stored card id so
 * fillTagCards drops cards already held; loadMissingCards asks for enough cards to give each tag
 * two. The RecyclerView is created in code and placed into the container the host passes to
 * attachTo when the menu becomes visible.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.activities.DynamaticCardDetailActivity.CardDetailListener;
import com.syletor.renyan.activities.WebActivity;
import com.syletor.renyan.adapter.ActivityCardAdapter;
import com.syletor.renyan.adapter.TagCardThumbAdapter;
import com.syletor.renyan.adapter.TagCardThumbAdapter.OnItemClickListener;
import com.syletor.renyan.rylogic.repositories.ActivityRepository;
import com.syletor.renyan.rylogic.repositories.TagRepository;
import com.syletor.renyan.rylogic.repositories.entities.Activities;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ClassTag;
import com.syletor.renyan.rylogic.repositories.entities.TidCards;
import com.syletor.renyan.views.decoration.CardDecoration;
import com.syletor.renyan.views.widgets.PlayerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle.FragmentEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassTagFragment extends BaseFragment implements ContentFragmentHost {
    TagCardThumbAdapter cardAdapter;
    ActivityCardAdapter playerAdapter;
    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    @Bind(R.id.player_view)
    PlayerView mPlayerView;
    private TagRepository tagRepository = new TagRepository();
    private ActivityRepository cardRepository = new ActivityRepository();
    /**
     * First visible item position and its left edge in pixels, saved when the view is destroyed
     * and restored by the next setupRecyclerView; null when nothing could be measured.
     */
    private int[] savedScrollPosition;
    /**
     * Host-supplied parent for the RecyclerView, set by attachTo.
     */
    private ViewGroup container;
    View headerView;
    /**
     * Ids of all cards currently stored in cardsByTid, used to filter duplicates out of later card
     * loads.
     */
    private List<Integer> cidList = new ArrayList<>();
    /**
     * 所有标签
     */
    List<ClassTag.ClassificationTagsEntity> tagList = new ArrayList<>();
    /**
     * 所有活动
     */
    List<Activities.ActivitiesEntity> activityList = new ArrayList<>();
    /**
     * 标签名下对应的活动list
     */
    SparseArray<List<Cards.CardsEntity>> cardsByTid = new SparseArray<>();
    boolean isDetailOpen = false;
    /**
     * Position in tagList of the tag whose detail was last opened; moveSelectedTagToFront relies
     * on it.
     */
    int selectedIndex = 0;
    boolean hasActivities = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_class_tag, container, false);
        // Binding must happen before mPlayerView is used below.
        ButterKnife.bind(this, rootView);
        setupRecyclerView();

        // The player adapter gets the same list objects as the thumbnail adapter, so data merged
        // into them reaches both after a notify.
        playerAdapter = new ActivityCardAdapter(getContext(), tagList, cardsByTid, activityList,clickListener);
        mPlayerView.setPlayerAdapter(playerAdapter);
        // On a recreated view activityList may already be filled, so the activity pages are
        // switched on at once.
        if (activityList.size() > 0) {
            playerAdapter.setShowActivities(true);
        }
        mPlayerView.notifyDataChanged(true);
        return rootView;
    }
    /**
     * These listeners are created once per fragment instance, each holding a reference to this
     * fragment.
     */
    CardDetailListener cardDetailCallback = new ClassTagCardListener(this);
    private View.OnClickListener clickListener = new ClassTagSwitchClickListener(this);
    private OnItemClickListener thumbClickListener = new ClassTagCardClickListener(this);

    /**
     * 将选中的标签移到最前并滚动到开头
     */
    final void moveSelectedTagToFront() {
        // Removes by object and reinserts at index 0, e.g. selectedIndex 2 in [A, B, C] gives [C,
        // A, B], then scrolls the strip back to its start. selectedIndex must still be a valid
        // index into tagList.
        ClassTag.ClassificationTagsEntity tag = tagList.get(selectedIndex);
        tagList.remove(tag);
        tagList.add(0, tag);
        cardAdapter.notifyDataSetChanged();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    private void setupRecyclerView() {
        recyclerView = new RecyclerView(getActivity());
        layoutManager = new ClassTagLayoutManager(this, getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A position saved by releaseViews is applied here, so the strip returns to where it was
        // when the view is recreated.
        if (savedScrollPosition != null)  //滚动位置
            layoutManager.scrollToPositionWithOffset(savedScrollPosition[0], savedScrollPosition[1]);
        recyclerView.addItemDecoration(new CardDecoration(
                getResources().
                        getDimensionPixelSize(R.dimen.extra_tiny_padding)));
        cardAdapter = new TagCardThumbAdapter(getContext(), tagList, cardsByTid);
        cardAdapter.setItemClickListener(thumbClickListener);
        recyclerView.setAdapter(cardAdapter);
        recyclerView.addOnScrollListener(new ClassTagScrollListener(this));
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // mPlayerView is null before binding and after unbind, so playback is toggled only while
        // the view exists.
        if (mPlayerView != null) {
            if (visible) {
                mPlayerView.startPlay();
            } else {
                mPlayerView.stopPlay();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTags();
        loadActivities();
        // Playback restarts on resume only for the visible page and only if it is not already
        // running.
        if (getUserVisibleHint() && mPlayerView != null && !mPlayerView.isPlaying()) {
            mPlayerView.startPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayerView != null) {
            mPlayerView.stopPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    private void releaseViews() {
        ButterKnife.unbind(this);
        // Must run before layoutManager is cleared below, since saveScrollPosition reads it.
        savedScrollPosition = saveScrollPosition();
        recyclerView = null;
        layoutManager = null;
        cardAdapter = null;
        playerAdapter = null;
        System.gc();
    }

    /**
     * Linear search by cid in the tag's list; returns -1 for a null card or when no card matches.
     * With a non-null card, cardsByTid must hold a list for tid.
     */
    int indexOfCard(Cards.CardsEntity card, int tid) {
        if (card != null) {
            List<Cards.CardsEntity> cardsList = cardsByTid.get(tid);
            for (int i = 0; i < cardsList.size(); i++) {
                if (cardsList.get(i).getCid() == card.getCid())
                    return i;
            }
        }
        return -1;
    }

    private void attachRecyclerView() {
        // Does nothing until attachTo has supplied a container and the view exists; other children
        // are removed so the strip is the only one.
        if (container != null && recyclerView != null) {
            container.removeAllViews();
            container.addView(recyclerView);
        }
    }

    private int[] saveScrollPosition() {
        int[] positions = new int[2];
        // If nothing is laid out, the first visible position is NO_POSITION, no view is found and
        // null is returned, so no restore happens. Otherwise, e.g. item 3 shifted 40 px past the
        // left edge yields {3, -40}.
        positions[0] = layoutManager.findFirstVisibleItemPosition();
        View selectedView = layoutManager.findViewByPosition(positions[0]);
        if (selectedView == null) {
            return null;
        }
        Rect rect = new Rect();
        selectedView.getHitRect(rect);
        positions[1] = rect.left;
        return positions;
    }

    /**
     * 更新所有标签
     * @param tags
     * @return
     */
    boolean updateTags(List<ClassTag.ClassificationTagsEntity> tags) {
        boolean hasChanged = false;
        // Merges while keeping the order of existing tags. Example: old [A, B], new [B, C]: A has
        // no match and is removed with its cards and ids, B matches and is taken out of the
        // incoming list, and the leftover [C] is appended, giving [B, C] and true. The caller's
        // list is modified.
        if (tags != null && tags.size() > 0) {      //标签list.size() > 0
            if (tagList.size() == 0) {    //原标签为空
                hasChanged = true;
                tagList.addAll(tags);
            } else {
                for (int i = 0; i < tagList.size(); i++) {      //原list
                    boolean existing = false;
                    ClassTag.ClassificationTagsEntity oldTag = tagList.get(i);
                    for (int j = 0; j < tags.size(); j++) {
                        ClassTag.ClassificationTagsEntity newTag = tags.get(j);
                        if (oldTag.getTid() == newTag.getTid()) {   //新/旧标签id相同
                            existing = true;
                            tags.remove(newTag);
                            break;
                        }
                    }
                    if (!existing) {        //新/旧标签id不同
                        hasChanged = true;
                        removeTag(oldTag);      //删除标签
                        // Step back because removeTag shifted the following tags one place left.
                        i--;
                    }
                }
                if (tags.size() > 0) {  //剩余的新标签
                    hasChanged = true;
                    tagList.addAll(tags);   //加入标签
                }
            }
        } else {        //标签list.size() == 0
            // An empty or null result clears all tags, cards and ids, yet reports no change.
            tagList.clear();
            cardsByTid.clear();
            cidList.clear();
        }
        return hasChanged;
    }

    /**
     * 删除标签
     * @param tag
     */
    private void removeTag(ClassTag.ClassificationTagsEntity tag) {
        List<Cards.CardsEntity> removedCards = cardsByTid.get(tag.getTid());
        if (removedCards != null) {
            for (Cards.CardsEntity card : removedCards) {
                // Integer.valueOf selects List.remove(Object), removing the id value rather than
                // the element at that index. Freed ids can be loaded again later.
                cidList.remove(Integer.valueOf(card.getCid()));
            }
        }
        tagList.remove(tag);
        cardsByTid.remove(tag.getTid());
    }

    void removeDuplicateCards(List<Cards.CardsEntity> cards) {
        if (cards != null && cards.size() > 0) {
            // With no recorded ids nothing can be a duplicate, so the list is left as it is.
            if (cidList != null && cidList.size() > 0) {       //cidList不为空
                for (int i = 0; i < cards.size(); i++) {
                    Cards.CardsEntity card = cards.get(i);
                    boolean duplicated = false;
                    for (int j = 0; j < cidList.size(); j++) {
                        int cid = cidList.get(j);
                        if (card.getCid() == cid) {     //活动id相同
                            duplicated = true;
                            break;
                        }
                    }
                    if (duplicated) {   //活动id相同
                        // Removed in place from the caller's list; i-- keeps the next card from
                        // being skipped.
                        cards.remove(card);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * cids list
     * @param cards
     */
    private void collectCids(List<Cards.CardsEntity> cards) {
        // A cid stays in cidList until its tag is removed, so it is filtered from later loads.
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                Cards.CardsEntity card = cards.get(i);
                cidList.add(card.getCid());
            }
        }
    }

    /**
     * 填充各标签名下的活动
     * @param tidCards
     */
    void fillTagCards(List<TidCards.TidCardsEntity> tidCards) {
        if (tidCards != null && tidCards.size() > 0) {
            for (TidCards.TidCardsEntity tagCards : tidCards) {
                List<Cards.CardsEntity> cards = cardsByTid.get(tagCards.getTid());      //标签名对应活动list
                // An empty list is stored even when every incoming card is filtered out, so the
                // tag counts as having zero cards.
                if (cards == null) {
                    cards = new ArrayList<>();
                    cardsByTid.put(tagCards.getTid(), cards);
                }
                List<Cards.CardsEntity> tagCardList = tagCards.getCards();
                // Duplicates are dropped before collectCids records the new ids, otherwise each
                // card would match its own id. Example: cidList {5}, incoming [5, 7] leaves [7],
                // then 7 is added to cidList.
                removeDuplicateCards(tagCardList);
                if (tagCardList != null && tagCardList.size() > 0) {
                    cards.addAll(tagCardList);
                    collectCids(tagCardList);
                }
            }
        }
    }

    /**
     * 请求标签
     */
    private void loadTags() {
        tagRepository.getClassTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ClassTagSubscriber(this));
    }


    /**
     * 加载标签名下的活动
     */
    final void loadMissingCards() {
        SparseArray<Integer> sparseArray = new SparseArray<>();
        for (int i = 0; i < tagList.size(); i++) {
            ClassTag.ClassificationTagsEntity tag = tagList.get(i);
            List<Cards.CardsEntity> cards = cardsByTid.get(tag.getTid());
            // Each tag is topped up to two cards: no list or an empty one asks for 2, one card
            // asks for 1, two or more ask for none.
            int diff = 2;
            if (cards != null) {
                diff = 2 - cards.size();
            }
            if (diff > 0) {
                sparseArray.put(tag.getTid(), diff);
            }
        }
        // No request is made when every tag already has two cards.
        if (sparseArray.size() > 0) {
            tagRepository.getTidCards(getUid2(), sparseArray)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new TidCardsSubscriber(this), new TidCardsErrorSubscriber(this));
        }
    }

    /**
     * 请求活动
     */
    private void loadActivities() {
        cardRepository.loadActivities(1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ActivitiesSubscriber(this), new ClassTagErrorHandler(this));
    }

    void openActivityPage(View itemView) {
        int index = (int) itemView.getTag();
        // An index past the end is clamped to the last activity; activityList must not be empty.
        if (index >= activityList.size()) {
            index = activityList.size() - 1;
        }
        Activities.ActivitiesEntity activity = activityList.get(index);
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", activity.getActivityUrl());
        intent.putExtra("name", activity.getName());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_scale_out);
    }

    void openCardDetail(View itemView) {
        // Records which tag was opened so moveSelectedTagToFront can move it later.
        isDetailOpen = true;
        int tagPosition = (int) itemView.getTag();
        selectedIndex = tagPosition;
        List<Cards.CardsEntity> cardList = cardsByTid.get(tagList.get(tagPosition).getTid());
        List<Cards.CardsEntity> transferList = new ArrayList<>();
        if (cardList != null && cardList.size() > 0) {
            transferList.addAll(cardList);
        }
        Intent intent = new Intent(getActivity(), DynamaticCardDetailActivity.class);
        intent.putExtra("width", 0);
        intent.putExtra("height", 0);
        intent.putExtra("AnimType", DynamaticCardDetailActivity.ANIM_FADE);
        intent.putExtra("x", 0);
        intent.putExtra("y", 0);
        // The fragment's own card list for the tag is passed, cast to Serializable, with zero size
        // and position and a fade animation.
        intent.putExtra("cards", (Serializable) cardList);
        intent.putExtra("tid", tagList.get(tagPosition).getTid());
        // The callback is registered through a static setter before the detail screen starts.
        DynamaticCardDetailActivity.setCardDetailListener(cardDetailCallback);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void setMenuVisible(boolean menuVisible) {
        // Showing the menu places the strip into the host container.
        if (menuVisible) {
            attachRecyclerView();
        }
    }


    /**
     * Remembers the container the recyclerview is added to when shown
     *
     * @param container
     */
    @Override
    public void attachTo(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void hideMenu() {
        if (recyclerView != null) {
            // Fades the strip in from 20% to full opacity over 500 ms.
            AlphaAnimation anim = new AlphaAnimation(0.2F, 1);
            anim.setDuration(500);
            recyclerView.startAnimation(anim);
        }
    }

}
