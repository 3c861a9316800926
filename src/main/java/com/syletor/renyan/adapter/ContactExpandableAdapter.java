/*
 * Backs an expandable contact list whose group titles come from groupNames and whose rows come
 * from childrenData, two parallel lists indexed by the same group position. Each row is either a
 * contact (type 1) or a friend request, and the two kinds use different layouts. Small listener
 * classes capture the bean and positions for each row and forward clicks and long clicks to the
 * two callback fields set by the host. The group count comes from groupNames while child lookups
 * use childrenData, so updateData and removeChild keep the two lists the same length.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.dbs.domain.ConstactListBean;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.image.PicassoImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Package-visible, so the listener classes in this package read it at click time; that
     * includes a callback set after the rows were built.
     */
    ChildLongClickCallback childLongClickListener;
    ContactClickCallback contactClickListener;
    private Context context;
    private List<String> groupNames;
    /**
     * Stored by reference, so removeChild edits the caller's lists; it must hold one entry per
     * group name.
     */
    List<List<ConstactListBean>> childrenData;

    public ContactExpandableAdapter(Context context, List<String> groupNames, List<List<ConstactListBean>> childrenData) {
        // Group names, by contrast, are copied, so later changes to the caller's list do not show
        // here until updateData.
        this.groupNames = new ArrayList<String>();
        this.groupNames.addAll(groupNames);
        this.childrenData = childrenData;
        this.context = context;
    }

    /**
     * Replaces the names by copying them and the children by reference; both lists must have the
     * same length, because counts and lookups mix them.
     */
    public void updateData(List<String> groupNames, List<List<ConstactListBean>> childrenData) {
        this.groupNames.clear();
        this.groupNames.addAll(groupNames);
        this.childrenData = childrenData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is its position within its group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ConstactListBean bean = childrenData.get(groupPosition).get(childPosition);
        // Type 1 is a contact row; any other type is read as a friend request through
        // getInviteMessage.
        if (bean.getType() == 1) {
            ContactViewHolder contactHolder;
            contactHolder = new ContactViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_contact, null);
            contactHolder.name = (TextView)convertView.findViewById(R.id.name);
            contactHolder.avatar = (CircleImageView)convertView.findViewById(R.id.avatar);
            contactHolder.lookNum = (TextView)convertView.findViewById(R.id.look_num);
            contactHolder.flow = (TextView)convertView.findViewById(R.id.flow);
            PicassoImageLoader.getPicasso(context).load(bean.getUser().getSmallPicture()).fit().centerCrop().error(R.drawable.load_place_holder).into(contactHolder.avatar);

            FriendBean friendUser = bean.getUser();
            contactHolder.name.setText(friendUser.getName());
            // Numbers are turned into strings first, because setText with an int would treat the
            // value as a resource id.
            contactHolder.lookNum.setText((new StringBuilder()).append("").append(friendUser.getCardViewTimes()).toString());
            contactHolder.flow.setText((new StringBuilder()).append("").append(friendUser.getAlbumSubscribeTimes()).toString());
            // A long click reports the bean and both positions, while a short click reports only
            // the bean.
            convertView.setOnLongClickListener(new ContactLongClickListener(this, bean, groupPosition, childPosition));
            convertView.setOnClickListener(new ContactClickListener(this, bean));
        } else {
            RequestViewHolder requestHolder;
            InviteMessageBean requestBean = childrenData.get(groupPosition).get(childPosition).getInviteMessage();
            requestHolder = new RequestViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_add_request_item, null);
            requestHolder.name = (TextView)convertView.findViewById(R.id.name);
            requestHolder.resumeButton = (Button)convertView.findViewById(R.id.bt_resume_add);
            requestHolder.acceptButton = (Button)convertView.findViewById(R.id.bt_accept_add);
            requestHolder.flow = (TextView)convertView.findViewById(R.id.flow);
            requestHolder.lookNum = (TextView)convertView.findViewById(R.id.look_num);
            requestHolder.avatar = (CircleImageView)convertView.findViewById(R.id.avatar);
            requestHolder.flow.setText((new StringBuilder()).append("").append(requestBean.getSubscribe()).toString());
            requestHolder.lookNum.setText((new StringBuilder()).append("").append(requestBean.getView()).toString());
            requestHolder.name.setText(requestBean.getUserName());
            // A tap on the row body reports onContactAction; the two buttons are wired separately
            // in bindRequestActions.
            convertView.setOnClickListener(new RequestClickListener(this, bean));
            bindRequestActions(requestHolder, requestBean, groupPosition, childPosition);
        }
        return convertView;
    }

    /**
     * Loads the requester's avatar, sets a ResumeRequestListener on the resume button, which
     * reports onChildAction, and gives the accept button a ContactItemClickListener for the same
     * positions.
     */
    private void bindRequestActions(RequestViewHolder requestViewHolder, InviteMessageBean requestBean, final int groupPosition, final int childPosition) {
        PicassoImageLoader.getPicasso(context).load(requestBean.getUserProfile()).fit().centerCrop().into(requestViewHolder.avatar);
        requestViewHolder.resumeButton.setOnClickListener(new ResumeRequestListener(this, groupPosition, childPosition));

        requestViewHolder.acceptButton.setOnClickListener(new ContactItemClickListener(this, groupPosition, childPosition));
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenData.get(groupPosition).size();
    }

    public List<String> getGroupNames() {
        return groupNames;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's child list, not its name.
        return childrenData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the hash of the group name, so two groups with equal names share an id.
        return groupNames.get(groupPosition).hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are reused: a holder is made once for each inflated view and kept in that
        // view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_slider_group_view, null);
            GroupViewHolder groupHolder = new GroupViewHolder();
            groupHolder.title = (TextView)convertView.findViewById(R.id.txt);
            convertView.setTag(groupHolder);
        }
        ((GroupViewHolder)convertView.getTag()).title.setText(groupNames.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Removes a child and, if its group is then empty, also removes the group's name and list.
     * Example: removing the only child of group 2 deletes group 2, and the former group 3 becomes
     * group 2. Listeners built earlier keep their old positions, so rows must be rebound after a
     * removal.
     */
    public void removeChild(int groupPosition, int childPosition) {
        childrenData.get(groupPosition).remove(childPosition);
        if (childrenData.get(groupPosition).size() <= 0) {
            groupNames.remove(groupPosition);
            childrenData.remove(groupPosition);
        }
    }

    public void setChildLongClickListener(ChildLongClickCallback childLongClickListener) {
        this.childLongClickListener = childLongClickListener;
    }

    public void setContactClickListener(ContactClickCallback contactClickListener) {
        this.contactClickListener = contactClickListener;
    }

    /**
     * Receives a long click on a contact row along with the group and child positions captured at
     * bind time.
     */
    public static interface ChildLongClickCallback {

        public abstract void onChildLongClick(View view, ConstactListBean bean, int groupPosition, int childPosition);
    }

    /**
     * Host-side handler for row events; ContactClickListener calls onContactClick,
     * RequestClickListener calls onContactAction, and ResumeRequestListener calls onChildAction.
     */
    public static interface ContactClickCallback {

        public abstract void onChildAction(View view, ConstactListBean bean, int groupPosition, int childPosition);

        public abstract void onChildClick(View view, ConstactListBean bean, int groupPosition, int childPosition);

        public abstract void onContactAction(View view, ConstactListBean bean);

        public abstract void onContactClick(View view, ConstactListBean bean);

        public abstract void onContactMenu(View view, ConstactListBean bean);
    }

    /**
     * Created fresh for each contact row and never stored in the view's tag.
     */
    class ContactViewHolder {

        public CircleImageView avatar;
        public TextView extraText;
        public TextView flow;
        public TextView lookNum;
        public TextView name;
    }

    class GroupViewHolder {

        public TextView title;
    }

    class RequestViewHolder {

        public CircleImageView avatar;
        public Button acceptButton;
        public TextView extraText;
        public TextView flow;
        public TextView lookNum;
        public TextView name;
        public Button resumeButton;

    }
}
