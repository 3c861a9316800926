/*
 * Lets the user choose a main tag from the tags string array and type a sub tag, then returns both
 * to the caller as the "main" and "sub" extras with RESULT_OK. In custom mode the list is hidden
 * and the main tag is fixed. Otherwise TagAdapter lists every tag and highlights the one equal to
 * mainTagValue. Text edits and row clicks go to separate listener classes that hold this activity
 * or the adapter.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;

public class ChooseTagActivity extends BaseActivity {

    @Bind(R.id.text_edit)
    EditText editText;

    @Bind(R.id.main_tag_text)
    TextView mainTag;

    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;

    private String[] tags;

    private StaggeredGridLayoutManager layoutManager;
    TagAdapter tagAdapter;
    private boolean isCustom = false;
    String mainTagValue;
    String subTagValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tag);
        ButterKnife.bind(this);
        // readIntent must run first, because setupViews branches on isCustom and fills the edit
        // box from subTagValue.
        readIntent();
        setupViews();
    }

    @OnClick(R.id.back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.finish)
    void onFinishClick() {
        Intent intent = new Intent();
        intent.putExtra("main", mainTagValue);
        intent.putExtra("sub", subTagValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void readIntent() {
        tags = getResources().getStringArray(R.array.tags);
        Intent intent = getIntent();
        mainTagValue = intent.getStringExtra("main");
        subTagValue = intent.getStringExtra("sub");
        isCustom = intent.getBooleanExtra("custom", false);
    }

    private void setupViews() {
        if (isCustom) {
            recyclerView.setVisibility(View.GONE);
            // Custom mode overwrites any main tag passed in.
            mainTagValue = "打卡";
            mainTag.setText("主标签   打卡");
        } else {
            mainTag.setText("主标签");
            tagAdapter = new TagAdapter();
            // Five rows, scrolling horizontally.
            layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(tagAdapter);
        }
        // The text is set before the watcher is added, so the initial value does not reach it.
        editText.setText(subTagValue);
        editText.addTextChangedListener(new ChooseTagTextWatcher(this));
    }

    class TagAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(ChooseTagActivity.this);
            View item = inflater.inflate(R.layout.tags_list_item, parent, false);
            return new TagViewHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TagViewHolder tagHolder = (TagViewHolder) holder;
            // Highlighting uses equals, so a null mainTagValue highlights no row.
            tagHolder.bind(tags[position], mainTagValue);
        }

        @Override
        public int getItemCount() {
            return tags.length;
        }

        class TagViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.text)
            TextView text;
            /**
             * Holders are reused for different positions; bind resets tagName so it always matches
             * the row currently shown.
             */
            String tagName;
            private View itemView;

            public TagViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new ChooseTagItemClickListener(this, TagAdapter.this));

            }

            public void bind(String tagName, String mainTag) {
                this.tagName = tagName;
                text.setText(tagName);
                if (tagName.equals(mainTag)) {
                    itemView.setBackgroundResource(R.drawable.yellow_circle_rectangle);
                } else {
                    // Clearing the background stops a reused row from keeping the highlight of a
                    // tag it no longer shows.
                    itemView.setBackground(null);
                }
            }
        }
    }


    public static final int REQUEST_TAG = 10;
}
