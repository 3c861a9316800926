/*
 * Shows a paged list of activities in a ListView whose header holds a large topic image and a
 * horizontal strip of featured entries. onCreateView binds the views and attaches listeners, and
 * onViewCreated requests the first page. loadActivities fetches a page off the main thread and
 * delivers it on the main thread. distributeActivities splits a fetched page into the normal and
 * featured lists behind the two adapters. initHeader must run before any page is distributed or
 * refreshed, because listAdapter, topicImage and headerRecycler are created there, and refresh
 * empties both lists and starts again from page 1.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.WebActivity;
import com.syletor.renyan.adapter.ActivitiesAdapter;
import com.syletor.renyan.adapter.ActivitiesAdapter2;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.ActivityRepository;
import com.syletor.renyan.rylogic.repositories.entities.Activities;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.views.decoration.CardDecoration;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment showing the activities list.
 */
public class ActivitiesFragment extends BaseFragment{

    /**
     * Number of activities loaded one time.
     */
    private static final int PAGE_SIZE = 20;

    private RecyclerView headerRecycler;
    /**
     * Stays null until a page with featured entries has been distributed, which is why refresh
     * checks it before use.
     */
    private ActivitiesAdapter activitiesAdapter;
    private TextView topicText;
    private ActivitiesAdapter2 listAdapter;
    private CardDecoration spaceDecoration;
    private ImageView topicImage;

    @Bind(R.id.recycler)
    ListView listView;
    @Bind(R.id.base_layout)
    RelativeLayout baseLayout;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Filled by distributeActivities and emptied by refresh; the same two list objects are handed
     * to the adapters and reused across pages.
     */
    List<Activities.ActivitiesEntity> featuredActivities;
    List<Activities.ActivitiesEntity> normalActivities;

    /**
     * Must hold the measured size in pixels before initHeader and distributeActivities read it;
     * with a height of 0 the topic image would be given zero height.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Starts at 1 and goes back to 1 on refresh; loadActivities sends it with PAGE_SIZE as the
     * requested page.
     */
    int page;

    Boolean isLoading;

    /**
     * Constructor
     */
    public ActivitiesFragment() {
        super();
        featuredActivities = new ArrayList<>();
        normalActivities = new ArrayList<>();
        page = 1;
        isLoading = false;
    }

    private ActivitiesAdapter2.OnActivityItemClickListener adapterListener
            = new ActivitiesItemClickListener(this);

    private ActivitiesAdapter.ActivityItemClickListener headerAdapterListener
            = new ActivitiesItemClickListener2(this);


    /**
     * Listener for featured activities click.
     */
    private View.OnClickListener topicClickListener = new ActivityClickListener(this);

    /**
     * Open website for the target activity.
     * @param link link of the website
     * @param name name of the website
     */
    void openWebPage(String link, String name) {

        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("name", name);

        startActivity(intent);
        // The transition override has to follow startActivity directly to apply to this launch,
        // and it needs the fragment to be attached, since getActivity() is used without a null
        // check.
        getActivity()
                .overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_scale_out);
    }

    // Inflates the fragment layout and sets up the listeners.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities, container, false);
        // Binding has to come first, because baseLayout and swipeRefreshLayout stay null until the
        // binder fills them.
        ButterKnife.bind(this, view);
        // A global layout listener fires after layout passes, when the base layout's size is
        // known.
        baseLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
        // The 6 dp spacing is only attached to the featured strip when a batch brings more than
        // two featured entries.
        spaceDecoration = new CardDecoration(AppUtils.dpToPx(getContext(), 6.0F));
        swipeRefreshLayout.setOnRefreshListener(new ActivitiesRefreshListener(this));
        return view;
    }

    // Starts the first load once the view exists.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested as soon as the view exists, without waiting for a pull to
        // refresh.
        loadActivities();
    }

    /**
     * Init header view.
     */
    final void initHeader() {

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_activities_header, null);
        topicText = (TextView) header.findViewById(R.id.topic);
        headerRecycler = (RecyclerView) header.findViewById(R.id.recycler);
        topicImage = (ImageView) header.findViewById(R.id.topic_activity);
        topicImage.setOnClickListener(topicClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        headerRecycler.setLayoutManager(layoutManager);
        // The header is added before setAdapter, the order ListView requires on older platform
        // releases.
        listView.addHeaderView(header);

        // The adapter receives the live normalActivities list and screenWidth, so the width must
        // already be measured when initHeader runs.
        listAdapter = new ActivitiesAdapter2(getActivity(), normalActivities, screenWidth);
        listAdapter.setOnItemClickListener(adapterListener);
        listView.setAdapter(listAdapter);

        listView.setOnScrollListener(new ActivitiesScrollListener(this));
    }

    /**
     * Refresh all the activities.
     */
    final void refresh() {
        // Both lists are cleared and the adapters told at once, so the views never show entries
        // that are gone from the lists; listAdapter must exist, so refresh needs initHeader to
        // have run.
        page = 1;
        featuredActivities.clear();
        normalActivities.clear();
        listAdapter.notifyDataSetChanged();

        if(activitiesAdapter != null) {
            activitiesAdapter.notifyDataSetChanged();
            // distributeActivities adds the decoration again when the next first featured batch
            // has more than two entries; removing it here keeps it from being attached twice.
            headerRecycler.removeItemDecoration(spaceDecoration);
        }

        loadActivities();
    }

    /**
     * Load a page of activities.
     */
    final void loadActivities() {
        // A new repository is built for each page; the request runs on the io scheduler and
        // results come back on the main thread, where the handlers may touch views.
        ActivityRepository repository = new ActivityRepository();
        repository.loadActivities(page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivitiesLoadSuccess(this), new ActivitiesLoadError(this));
    }

    /**
     * Distribute activities to list activities and featured activities.
     * @param activities new activities list
     */
    void distributeActivities(List<Activities.ActivitiesEntity> activities) {

        // Sizes before the merge let the method tell afterwards whether this page added anything
        // to each list.
        int normalOriginal = normalActivities.size();
        int featuredOriginal = featuredActivities.size();
        for(int i = 0 ; i < activities.size() ; i ++) {

            // Status 0 goes to the list and status 1 to the featured strip, while any other status
            // is dropped. Example: statuses 0, 1, 2, 0 add two list entries and one featured
            // entry.
            if(activities.get(i).getStatus() == 0) {
                normalActivities.add(activities.get(i));
            } else if(activities.get(i).getStatus() == 1) {
                featuredActivities.add(activities.get(i));
            }
        }

        // load featured activities.
        if(featuredOriginal == 0 && featuredActivities.size() > 0) {

            // This block runs only for the first page that brings featured entries after creation
            // or a refresh. It sizes the topic image to half the screen height, for example 960 px
            // on a 1920 px screen.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2);
            topicImage.setLayoutParams(params);

            // load activities image.
            int recyclerWidth = screenWidth;
            int recyclerHeight = screenHeight / 2;
            // With more than two featured entries, each strip item is scaled by 0.618 and spaced
            // apart. On a 1080 by 1920 px screen that gives 667 by 593 px. With one or two
            // entries, each item takes the full width and half the height.
            if(featuredActivities.size() > 2) {
                recyclerWidth = (int)(screenWidth * 0.618f);
                recyclerHeight = (int)((screenHeight/2) * 0.618f);
                headerRecycler.addItemDecoration(spaceDecoration);
            }

            activitiesAdapter = new ActivitiesAdapter(getContext(), recyclerWidth, recyclerHeight, featuredActivities);
            activitiesAdapter.setOnItemClickListener(headerAdapterListener);
            headerRecycler.setAdapter(activitiesAdapter);
            // The topic image shows the first featured entry's picture, and the placeholder also
            // stands in when loading fails.
            PicassoImageLoader.getPicasso(getContext())
                    .load(featuredActivities.get(0).getPicture())
                    .error(R.drawable.load_place_holder)
                    .placeholder(R.drawable.load_place_holder)
                    .into(topicImage);
            topicText.setVisibility(View.VISIBLE);
        } else if(featuredActivities.isEmpty()) {
            // Reached only when there are no featured entries at all; if some existed before this
            // page, the header is left as it was.
            topicText.setVisibility(View.GONE);
        }

        // Each adapter is told only when its own list actually grew.
        if(normalActivities.size() > normalOriginal) {
            listAdapter.notifyDataSetChanged();
        }

        if(featuredActivities.size() > featuredOriginal) {
            // activitiesAdapter is non-null here: growth from zero created it just above, and
            // growth from a non-zero size means an earlier page created it.
            activitiesAdapter.notifyDataSetChanged();
        }
    }

}
