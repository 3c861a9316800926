/*
 * Lets the user pick a punch type from tags loaded through PunchRepository, or a trailing custom
 * entry, and returns the choice to the caller as an activity result. The list shows punchTags
 * followed by one extra row, and a null tag stands for that custom row in the adapter, the holder
 * and finishWithTag. Back returns RESULT_CANCELED with no data, and a pick returns RESULT_OK with
 * a "mode" extra.
 */
package com.syletor.renyan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.PunchRepository;
import com.syletor.renyan.rylogic.repositories.entities.PunchTags;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPunchTypeActivity extends BaseActivity {

    public static final int REQUEST_CODE = 11;

    public static final int MODE_NONE = 0;
    /**
     * These values are placed in the "mode" extra by finishWithTag.
     */
    public static final int MODE_PRESET = 1;
    public static final int MODE_CUSTOM = 2;

    @Bind(R.id.punch_type_list)
    RecyclerView recyclerView;

    PunchTypeListAdpater adapter;

    /**
     * The adapter reads this list by position, and the item count is its size plus one.
     */
    List<PunchTags.PunchTag> punchTags = new ArrayList<>();

    private PunchRepository punchTagRepository = new PunchRepository();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_punch_type);
        ButterKnife.bind(this);
        setupRecycler();
    }

    @OnClick(R.id.back)
    void onClickBack() {
        // The cancel result is set before leaving so the caller sees it.
        setResult(Activity.RESULT_CANCELED);
        onBackPressed();
    }

    private void setupRecycler() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PunchTypeListAdpater();
        recyclerView.setAdapter(adapter);

        // Tags load after the adapter is attached, so until they arrive the list shows only the
        // custom row.
        loadPunchTags();
    }

    public void loadPunchTags() {
        punchTagRepository.getPunchTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SelectPunchTypeTagsHandler(this), new SelectPunchTypeErrorHandler(this));
    }

    public class PunchTypeListAdpater extends RecyclerView.Adapter {

        public class PunchTypeHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.punch_type_name)
            TextView punchTypeName;

            /**
             * A null tag means this row is the custom entry.
             */
            PunchTags.PunchTag tag;

            public PunchTypeHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // The click listener is given this holder and its adapter.
                itemView.setOnClickListener(new PunchTypeItemClickListener(this, PunchTypeListAdpater.this));
            }

            public void bindTag(PunchTags.PunchTag tag) {
                this.tag = tag;
                if (tag == null) {
                    punchTypeName.setText("自定义");
                } else {
                    punchTypeName.setText(tag.getName());
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SelectPunchTypeActivity.this)
                    .inflate(R.layout.punch_type_item, parent, false);
            return new PunchTypeHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PunchTypeHolder punchTypeHolder = (PunchTypeHolder) holder;
            //last item is custom defined.
            if (position >= punchTags.size()) {
                punchTypeHolder.bindTag(null);
            } else {
                punchTypeHolder.bindTag(punchTags.get(position));

            }
        }

        @Override
        public int getItemCount() {
            return punchTags.size() + 1;
        }
    }

    /**
     * A null tag sends only MODE_CUSTOM. A real tag sends MODE_PRESET plus its tid, name and
     * cover, and then the activity finishes.
     */
    public void finishWithTag(PunchTags.PunchTag tag) {
        Intent intent = new Intent();
        if (tag == null) {
            intent.putExtra("mode", MODE_CUSTOM);
        } else {
            intent.putExtra("mode", MODE_PRESET);
            intent.putExtra("tid", tag.getTid());
            intent.putExtra("name", tag.getName());
            intent.putExtra("cover", tag.getCover());
        }
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
