/*
 * Shows friend recommendations in a RecyclerView on top of ProgressAdapter, turning each entry of
 * the items list into a row with an avatar, a name, two counts and an add button.
 * onCreateItemViewHolder inflates the row and builds a ViewHolder, whose constructor binds the
 * views and hooks up row and button clicks. onBindItemViewHolder then fills that holder from items
 * at the given position. Each click is passed, with its row position, to whichever
 * ItemClickListener is set when the click happens.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rey.material.widget.Button;
import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.FriendRecommend;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendRecommendAdapter extends ProgressAdapter<FriendRecommend.FriendEntity> {

	/**
	 * Read at click time, not when a holder is built, so a listener set after rows exist still
	 * gets their clicks; while it is null, clicks are ignored.
	 */
	ItemClickListener listener;
	
	List<FriendRecommend.FriendEntity> items;

	private Context context;

	public interface ItemClickListener {

		void onAcceptClick(View v, int position);

		void onItemClick(View v, int position);
	}

	public void setItemClickListener(ItemClickListener l) {
		listener = l;
	}

	public FriendRecommendAdapter(Context context,
			List<FriendRecommend.FriendEntity> items, RecyclerView recyclerView) {
		super(context, items, recyclerView);
		this.context = context;
		this.items = items;
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.avatar)
		CircleImageView avatar;

		@Bind(R.id.name)
		TextView name;

		@Bind(R.id.bt_accept_add)
		Button bt_accept;

		@Bind(R.id.look_num)
		TextView view;

		@Bind(R.id.flow)
		TextView flow;
		
		@Bind(R.id.tv_from)
		TextView from;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						// The position is taken when the click happens, so it reflects the row's
						// current place even after the holder has been recycled.
						int position = getLayoutPosition();
						listener.onItemClick(v, position);
					}
				}
			});
			bt_accept.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						int position = getLayoutPosition();
						listener.onAcceptClick(v, position);
					}
				}
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_friend_recommend, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		FriendRecommend.FriendEntity entity = items.get(position);
		
		
		PicassoImageLoader.getPicasso(context)
				.load(entity.getSmallPicture()).noPlaceholder().noFade()
				.error(R.drawable.load_place_holder)
				.into(viewHolder.avatar);

		viewHolder.name.setText(entity.getName());
		// Appending an empty string turns the count into a String, so setText never receives a
		// number that it would treat as a string resource id.
		viewHolder.view.setText(entity.getView() + "");
		viewHolder.flow.setText(entity.getSubscribe()+"");
		
		// Both branches set the text and the background because holders are reused; setting only
		// one case would leave a recycled row showing another entry's invite state.
		if (entity.isAlreadyInvite() == true) {
			viewHolder.bt_accept.setText("已邀请");
			viewHolder.bt_accept.setBackgroundResource(R.drawable.button_grey_background);
		} else {
			viewHolder.bt_accept.setText("加为好友");
			viewHolder.bt_accept.setBackgroundResource(R.drawable.button_background);
		}
	}
}
