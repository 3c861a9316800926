package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.image.PicassoImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Invite requests. Tapping a row opens it, a long press refuses, and the button accepts.
 */
public class InviteRequestAdapter extends RecyclerView.Adapter<InviteRequestAdapter.MyInviteHolder> {

	List<InviteMessageBean> invites;

	private Context context;

	OnInviteClickListener inviteClickListener;
	OnInviteActionListener actionListener;


	class MyInviteHolder extends RecyclerView.ViewHolder {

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

		public MyInviteHolder(View itemView) {
			super(itemView);
			// Returning true consumes the long press, so no click fires after a refusal.
			itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (actionListener != null) {
						// The position is read when the event happens and indexes whatever list
						// invites holds at that moment.
						actionListener.onRefuse(invites.get(getLayoutPosition()));
					}
					return true;
				}
			});
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (inviteClickListener != null) {
						inviteClickListener.onInviteClick(invites.get(getLayoutPosition()));
					}
				}
			});
			// bt_accept is null until ButterKnife.bind runs, so its listener has to be attached
			// after this call.
			ButterKnife.bind(this, itemView);
			bt_accept.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (actionListener != null) {
						actionListener.onAccept(invites.get(getLayoutPosition()));
					}
				}
			});
		}
	}

	public InviteRequestAdapter(Context context,
								List<InviteMessageBean> friends) {
		this.context = context;
		invites = friends;
	}

	@Override
	public MyInviteHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return new MyInviteHolder(LayoutInflater.from(context).inflate(
				R.layout.item_history_add_request, parent, false));
	}

	@Override
	public void onBindViewHolder(MyInviteHolder viewHolder, int position) {
		viewHolder.name.setText(invites.get(position).getUserName());
		
		PicassoImageLoader.getPicasso(context)
				.load(invites.get(position).getUserProfile()).noPlaceholder().noFade()
				.error(R.drawable.load_place_holder)
				.into(viewHolder.avatar);
		
		viewHolder.name.setText(invites.get(position).getUserName());
		viewHolder.view.setText(invites.get(position).getView() + "");
		viewHolder.flow.setText(invites.get(position).getSubscribe()+"");

		InviteMessageBean bean = invites.get(position);
		// The status picks the button's text and background. Any other status leaves both as the
		// recycled holder last had them.
		switch (bean.getStatus()) {
			case BEINVITEED:
				viewHolder.bt_accept.setText("接受");
				viewHolder.bt_accept.setBackgroundResource(R.drawable.button_background);
				break;
			case BEAGREED:
				viewHolder.bt_accept.setText("已同意");
				viewHolder.bt_accept.setBackgroundResource(R.drawable.button_grey_background);
				break;
			case BEREFUSED:
				viewHolder.bt_accept.setText("已拒绝");
				viewHolder.bt_accept.setBackgroundResource(R.drawable.button_grey_background);
				break;
			default:
		}
	}

	public void setActionListener(OnInviteActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public int getItemCount() {
		return invites.size();
	}

	/**
	 * Only the reference is replaced. Call notifyDataSetChanged afterwards so the count and rows
	 * follow the new list.
	 */
	public void setInvites(List<InviteMessageBean> invites) {
		this.invites = invites;
	}

	public void setInviteClickListener(OnInviteClickListener inviteClickListener) {
		this.inviteClickListener = inviteClickListener;
	}

	/**
	 * These callbacks receive the bean itself rather than its position.
	 */
	public interface OnInviteActionListener {
		void onAccept(InviteMessageBean friendX);

		void onRefuse(InviteMessageBean friendRequestEntity);
	}

	public interface OnInviteClickListener {
		void onInviteClick(InviteMessageBean bean);
	}
}
