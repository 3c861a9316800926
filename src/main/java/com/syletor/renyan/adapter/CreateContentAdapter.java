/*
 * Drives a RecyclerView of editable content rows, where each row shows a text, image or video
 * entry from a shared list and the entry's getType value picks the row layout. onCreateViewHolder
 * builds one of three holders from the view type. onBindViewHolder fills that holder from the
 * entry at its position and tags views with the position so listeners can find the entry. Click
 * and focus listeners must be set before rows are created, because the holder constructors read
 * them at that point. Local videos get a preview frame and a height sized to that frame's aspect
 * ratio.
 */
package com.syletor.renyan.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.CardContentEntity;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.views.widgets.TextureVideoView;

import java.io.IOException;
import java.util.List;

public class CreateContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns an entry's type unchanged, so any value other than 2 or 3 falls
     * through to a text row.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * Shared with the caller without copying, so the caller must notify the adapter after changing
     * the list.
     */
    List<CardContentEntity> contents;
    private Context context;
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusChangeListener;
    VideoViewHolder videoViewHolder = null;
    public CreateContentAdapter(Context context, List<CardContentEntity> contents) {
        this.context = context;
        this.contents = contents;
    }


    /**
     * Must be set before rows are created, because image and video holders attach it to their
     * delete buttons in their constructors. Later changes don't reach holders that already exist.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Same ordering rule: text holders read this in their constructor.
     */
    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_create_content_image, parent, false);
            holder = new ImageViewHolder(view);
        } else if(viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_create_content_video, parent, false);
            holder = new VideoViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_create_content_text, parent, false);
            holder = new EditViewHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).imageView.setTag(position);
            String uri =  AppUtils.isHttpUri(Uri.parse(contents.get(position).getContent())) ? contents.get(position).getContent() : "file://" + contents.get(position).getContent();
            // resize(1024,0) scales the image to 1024 pixels wide and keeps the height in
            // proportion.
            PicassoImageLoader.getPicasso(context)
                    .load(uri)
                    .resize(1024,0)
                    .into(((ImageViewHolder) holder).imageView);

            ((ImageViewHolder) holder).deleteBtn.setTag(position);
        } else if (holder instanceof EditViewHolder){
            ((EditViewHolder) holder).editText.setTag(position);
            ((EditViewHolder) holder).editText.setText(contents.get(position).getContent());
        } else if(holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).video.setTag(position);
            // Created for every video row, including web rows that never use it, and released
            // after the branch.
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            // Web videos show the entry's image URL as the preview, with the placeholder shown
            // while loading and on failure. No click or state listeners are attached on this
            // branch.
            if (AppUtils.isHttpUri(Uri.parse(contents.get(position).getContent()))) {
                    PicassoImageLoader.getPicasso(context)
                            .load(contents.get(position).getImage())
                            .placeholder(R.drawable.load_place_holder)
                            .error(R.drawable.load_place_holder)
                            .into(((VideoViewHolder) holder).preview);
            } else {
                ((VideoViewHolder) holder).video.setOnClickListener(new ContentItemClickListener(this, holder));
                ((VideoViewHolder) holder).video.setOnStateChangeListener(new VideoStateListener(this, holder));
                // Takes the frame at 100 microseconds as the preview. getFrameAtTime can return
                // null, and in that case the layout height is left unchanged.
                retr.setDataSource(contents.get(position).getContent());
                Bitmap bitmap = retr.getFrameAtTime(100);
                ((VideoViewHolder) holder).preview.setImageBitmap(bitmap);
                ViewGroup.LayoutParams layoutParams = ((VideoViewHolder) holder).video.getLayoutParams();
                // The width is the screen width minus 116dp. For example, a 1080 px screen at 3x
                // density gives 1080 - 348 = 732 px.
                layoutParams.width = AppUtils.getScreenWidth((Activity) context)- AppUtils.dpToPx(context, 116);
                if (bitmap != null) {
                    // The height keeps the frame's aspect ratio. For example, a 1280x720 frame at
                    // width 732 gives 732*720/1280 = 411 after integer division.
                    layoutParams.height = layoutParams.width * bitmap.getHeight() / bitmap.getWidth();
                }
                ((VideoViewHolder) holder).itemView.setLayoutParams(layoutParams);
                ((VideoViewHolder) holder).video.setLayoutParams(layoutParams);

            }
            // Failures on release are ignored so binding continues.
            try {
                retr.release();
            } catch (IOException ignored) {
            }
            ((VideoViewHolder) holder).deleteBtn.setTag(position);

        }

    }




    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        return contents.get(position).getType();
    }


    /**
     * Text row holder. It is inner so its constructor can read the adapter's focus listener and
     * pass the adapter to its watcher and key listener.
     */
    class EditViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.edit)
        EditText editText;

        public EditViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            editText.setOnFocusChangeListener(focusChangeListener);
            editText.addTextChangedListener(new EditTextWatcher(this, CreateContentAdapter.this));
            editText.setOnKeyListener(new EditKeyListener(this, CreateContentAdapter.this));
        }

    }

    /**
     * Video row holder. Only the delete button gets a listener here; the video listeners are
     * attached during binding, and only for local videos.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.video)
        TextureVideoView video;

        @Bind(R.id.play_btn)
        ImageView playBtn;

        @Bind(R.id.preview)
        ImageView preview;

        @Bind(R.id.delete_btn)
        ImageView deleteBtn;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            deleteBtn.setOnClickListener(clickListener);
        }

    }

    /**
     * Image row holder; its delete button shares the adapter's click listener.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image)
        ImageView imageView;
        @Bind(R.id.delete_btn)
        ImageView deleteBtn;
        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            deleteBtn.setOnClickListener(clickListener);
        }
    }

}
