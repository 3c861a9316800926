/*
 * Lists subscribed albums as collapsible rows, each showing the album name in brackets. When a row
 * is expanded, it also shows the comma-separated names of its users, and each name links to that
 * user's profile. The expanded state for each position is kept in a sparse boolean map, starts
 * collapsed at construction, and is read on every bind to show or hide the names and rotate the
 * switcher. A name link opens the signed-in user's own profile when the uid matches, and otherwise
 * opens another user's profile with the uid as an extra.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeInfos;

import java.util.List;

public class FavorIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface PositionClickCallback{
        void onPositionClick(int position);
    }

    /**
     * Keyed by position. Positions added after construction read as false, so new rows start
     * collapsed.
     */
    SparseBooleanArray expandedStates = new SparseBooleanArray();

    private Context context;

    private List<SubscribeInfos.SubscribeEntity> subscribeEntities;

    /**
     * One listener is shared by every row's switcher; onBindViewHolder sets each switcher's tag to
     * its holder.
     */
    private View.OnClickListener switchClickListener = new FavorIconClickListener(this);

    PositionClickCallback listener;

    public FavorIconAdapter(Context context, List<SubscribeInfos.SubscribeEntity> entities) {
        subscribeEntities = entities;
        this.context = context;
        for (int i = 0; i < subscribeEntities.size(); i++) {
            expandedStates.put(i, false);
        }
    }

    public void setListener(PositionClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.follow_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder) holder;
        holder1.position = position;

        holder1.albumName.setText(wrapInBrackets(subscribeEntities.get(position).getSchema().getSubscribeAlbumName()));
        // The tag carries the position for the album-name click, and a new select listener is made
        // on every bind.
        holder1.albumName.setTag(position);
        holder1.albumName.setOnClickListener(new FavorIconSelectListener(this));
        holder1.switcher.setOnClickListener(switchClickListener);

        // Cleared first, because a recycled holder still carries the previous row's names.
        holder1.userName.setText("");
        for (int i = 0; i < subscribeEntities.get(position).getUserInfo().size(); i++) {
            SpannableString spannableString =
                    new SpannableString(subscribeEntities.get(position).getUserInfo().get(i).getUserName());
            UserNameSpan userNameSpan = new UserNameSpan(context, 
                    subscribeEntities.get(position).getUserInfo().get(i).getUid());
            // The span covers the whole name. For example, users A and B give "A,B", with each
            // name linked to its own uid.
            spannableString.setSpan(userNameSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (i != 0)
                holder1.userName.append(",");
            // LinkMovementMethod lets the spans receive taps.
            holder1.userName.setMovementMethod(LinkMovementMethod.getInstance());
            holder1.userName.append(spannableString);
        }

        // Expanded rows show the names and set the switcher to 0 degrees; collapsed rows hide the
        // names and rotate the switcher to 180 degrees.
        if (expandedStates.get(position)) {
            holder1.userName.setVisibility(View.VISIBLE);
            holder1.switcher.setRotation(0);
        } else {
            holder1.userName.setVisibility(View.GONE);
            holder1.switcher.setRotation(180);
        }
        holder1.switcher.setTag(holder1);



    }

    /**
     * For example, Travel becomes "[ Travel ]", and a null name gives "[ null ]".
     */
    private String wrapInBrackets(String name) {
        return "[ " + name + " ]";
    }

    @Override
    public int getItemCount() {
        return subscribeEntities.size();
    }


    class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.switcher)
        ImageView switcher;

        @Bind(R.id.album_name)
        TextView albumName;

        @Bind(R.id.user_name)
        TextView userName;

        int position;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The empty updateDrawState keeps the name looking like plain text, with no underline or link
     * color.
     */
    public static class UserNameSpan extends ClickableSpan {

        private Context context;
        private int uid;

        public UserNameSpan(Context context, int uid) {
            this.context = context;
            this.uid = uid;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            // Compares the uid with the session user's uid to choose between the user's own
            // profile and another user's profile.
            if (uid == RyApplication.getInstance().getSession().getUser().getUid()) {
                Intent intent = new Intent(context, MyProfileActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, OtherProfileActivity.class);
                intent.putExtra("uid", uid);
                context.startActivity(intent);
            }
        }
    }
}
