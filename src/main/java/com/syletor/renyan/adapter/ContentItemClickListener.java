/*
 * Toggles video playback for a content item when it is tapped. The tapped view is the
 * TextureVideoView, and its tag is the item position. The adapter tracks one active video holder;
 * tapping a different holder stops the old holder's video before the new one takes over. The
 * video's current state decides whether to play, resume, pause or stop.
 */
package com.syletor.renyan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.CardContentEntity;
import com.syletor.renyan.views.widgets.TextureVideoView;

class ContentItemClickListener implements View.OnClickListener {
    final CreateContentAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ContentItemClickListener(CreateContentAdapter createContentAdapter, RecyclerView.ViewHolder holder) {
        adapter = createContentAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Integer index into adapter.contents; a null tag throws when it
        // is unboxed.
        int position = (Integer) v.getTag();
        CardContentEntity entity = (CardContentEntity) adapter.contents.get(position);
        // Items with null content are ignored; the content is the source passed to play().
        if (entity.getContent() != null) {
            if (adapter.videoViewHolder == null) {
                adapter.videoViewHolder = (CreateContentAdapter.VideoViewHolder) holder;
            } else if (!holder.equals(adapter.videoViewHolder)) {
                adapter.videoViewHolder.video.stop();
                adapter.videoViewHolder = (CreateContentAdapter.VideoViewHolder) holder;
                // The field was just reassigned, so this shows the new holder's play button; the
                // state branch below may hide it again.
                adapter.videoViewHolder.playBtn.setVisibility(View.VISIBLE);
            }
            // The click target must itself be the TextureVideoView, or this cast fails.
            TextureVideoView videoView = (TextureVideoView) v;
            // INIT or RELEASE starts from the content source, PAUSE resumes, PLAYING pauses and
            // PREPARING stops; the preview is hidden only when playback starts or resumes.
            if (videoView.getState() == TextureVideoView.State.INIT ||
                    videoView.getState() == TextureVideoView.State.RELEASE) {
                videoView.play(entity.getContent(), false);
                adapter.videoViewHolder.playBtn.setVisibility(View.GONE);
                adapter.videoViewHolder.preview.setVisibility(View.GONE);
            } else if (videoView.getState() == TextureVideoView.State.PAUSE) {
                videoView.resume();
                adapter.videoViewHolder.playBtn.setVisibility(View.GONE);
                adapter.videoViewHolder.preview.setVisibility(View.GONE);
            } else if (videoView.getState() == TextureVideoView.State.PLAYING) {
                videoView.pause();
                adapter.videoViewHolder.playBtn.setVisibility(View.VISIBLE);
            } else if (videoView.getState() == TextureVideoView.State.PREPARING) {
                videoView.stop();
                adapter.videoViewHolder.playBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
