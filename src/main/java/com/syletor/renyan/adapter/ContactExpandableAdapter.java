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

/**
 * Two-level contact list: each group name pairs with the child list at the same index, so
 * groupNames and childrenData must match in length and order.
 */
public class ContactExpandableAdapter extends BaseExpandableListAdapter {

    ChildLongClickCallback childLongClickListener;
    ContactClickCallback contactClickListener;
    private Context context;
    private List<String> groupNames;
    List<List<ConstactListBean>> childrenData;

    public ContactExpandableAdapter(Context context1, List<String> list, List<List<ConstactListBean>> list1) {
        // Group names are copied into a list of its own, but childrenData is kept by reference, so
        // removeChild also changes the caller's lists.
        groupNames = new ArrayList<String>();
        groupNames.addAll(list);
        childrenData = list1;
        context = context1;
    }

    /**
     * Replaces both data sets without notifying; the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void updateData(List<String> list, List<List<ConstactListBean>> list1) {
        groupNames.clear();
        groupNames.addAll(list);
        childrenData = list1;
    }

    @Override
    public Object getChild(int i, int j) {
        return ((List)childrenData.get(i)).get(j);
    }

    @Override
    public long getChildId(int i, int j) {
        // Ids are child indexes, unique only within one group.
        return j;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean flag, View convertView, ViewGroup parent) {
        final ConstactListBean bean = (ConstactListBean)((List)childrenData.get(groupPosition)).get(childPosition);
        // Type 1 is a friend row; every other type is an invite request row read from
        // getInviteMessage.
        if (bean.getType() == 1) {
            ContactViewHolder viewHolder1;
            viewHolder1 = new ContactViewHolder();
            // A new row is inflated on every call and convertView is not reused, so no holder
            // state carries over between rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_contact, null);
            viewHolder1.name = (TextView)convertView.findViewById(R.id.name);
            viewHolder1.avatar = (CircleImageView)convertView.findViewById(R.id.avatar);
            viewHolder1.lookNum = (TextView)convertView.findViewById(R.id.look_num);
            viewHolder1.flow = (TextView)convertView.findViewById(R.id.flow);
            PicassoImageLoader.getPicasso(context).load(bean.getUser().getSmallPicture()).fit().centerCrop().error(R.drawable.load_place_holder).into(viewHolder1.avatar);

            FriendBean friendUser = bean.getUser();
            viewHolder1.name.setText(friendUser.getName());
            // Counts are turned into strings first, because setText with an int would be read as a
            // string resource id.
            viewHolder1.lookNum.setText((new StringBuilder()).append("").append(friendUser.getCardViewTimes()).toString());
            viewHolder1.flow.setText((new StringBuilder()).append("").append(friendUser.getAlbumSubscribeTimes()).toString());
            // The positions are fixed at bind time, so the list must be rebound after removeChild
            // to refresh them.
            convertView.setOnLongClickListener(new ContactLongClickListener(this, bean, groupPosition, childPosition));
            convertView.setOnClickListener(new ContactClickListener(this, bean));
        } else {
            RequestViewHolder viewHolder2;
            InviteMessageBean requestBean = ((ConstactListBean)((List)childrenData.get(groupPosition)).get(childPosition)).getInviteMessage();
            viewHolder2 = new RequestViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_add_request_item, null);
            viewHolder2.name = (TextView)convertView.findViewById(R.id.name);
            viewHolder2.resumeButton = (Button)convertView.findViewById(R.id.bt_resume_add);
            viewHolder2.acceptButton = (Button)convertView.findViewById(R.id.bt_accept_add);
            viewHolder2.flow = (TextView)convertView.findViewById(R.id.flow);
            viewHolder2.lookNum = (TextView)convertView.findViewById(R.id.look_num);
            viewHolder2.avatar = (CircleImageView)convertView.findViewById(R.id.avatar);
            viewHolder2.flow.setText((new StringBuilder()).append("").append(requestBean.getSubscribe()).toString());
            viewHolder2.lookNum.setText((new StringBuilder()).append("").append(requestBean.getView()).toString());
            viewHolder2.name.setText(requestBean.getUserName());
            // Tapping the row goes to onContactAction; the two buttons are wired in
            // bindRequestActions.
            convertView.setOnClickListener(new RequestClickListener(this, bean));
            bindRequestActions(viewHolder2, requestBean, groupPosition, childPosition);
        }
        return convertView;
    }

    private void bindRequestActions(RequestViewHolder requestViewHolder, InviteMessageBean requestBean, final int groupPosition, final int childPosition) {
        PicassoImageLoader.getPicasso(context).load(requestBean.getUserProfile()).fit().centerCrop().into(requestViewHolder.avatar);
        // The resume button reports onChildAction with the child looked up at click time; the
        // accept button gets ContactItemClickListener.
        requestViewHolder.resumeButton.setOnClickListener(new ResumeRequestListener(this, groupPosition, childPosition));

        requestViewHolder.acceptButton.setOnClickListener(new ContactItemClickListener(this, groupPosition, childPosition));
    }

    @Override
    public int getChildrenCount(int i) {
        return ((List)childrenData.get(i)).size();
    }

    public List<String> getGroupNames() {
        return groupNames;
    }

    @Override
    public Object getGroup(int i) {
        return childrenData.get(i);
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public long getGroupId(int i) {
        return groupNames.get(i).hashCode();
    }

    @Override
    public View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
        // Group rows are recycled: the holder lives in the view tag, and only the title is
        // rebound.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_slider_group_view, null);
            GroupViewHolder groupviewholder = new GroupViewHolder();
            groupviewholder.title = (TextView)view.findViewById(R.id.txt);
            view.setTag(groupviewholder);
        }
        ((GroupViewHolder)view.getTag()).title.setText((CharSequence)groupNames.get(i));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int j) {
        return true;
    }

    /**
     * Removes one child and, if its group becomes empty, drops the group name and list too,
     * shifting later groups down one index.
     */
    public void removeChild(int i, int j) {
        ((List) childrenData.get(i)).remove(j);
        if (((List)childrenData.get(i)).size() <= 0) {
            groupNames.remove(i);
            childrenData.remove(i);
        }
    }

    public void setChildLongClickListener(ChildLongClickCallback childlongclickcallback) {
        childLongClickListener = childlongclickcallback;
    }

    public void setContactClickListener(ContactClickCallback contactclickcallback) {
        contactClickListener = contactclickcallback;
    }

    /**
     * Fired on a long press of a friend row, with its group and child positions.
     */
    public static interface ChildLongClickCallback {

        public abstract void onChildLongClick(View view, ConstactListBean constactlistbean, int i, int j);
    }

    /**
     * Friend rows report onContactClick, request rows onContactAction, and the resume button
     * onChildAction.
     */
    public static interface ContactClickCallback {

        public abstract void onChildAction(View view, ConstactListBean constactlistbean, int i, int j);

        public abstract void onChildClick(View view, ConstactListBean constactlistbean, int i, int j);

        public abstract void onContactAction(View view, ConstactListBean constactlistbean);

        public abstract void onContactClick(View view, ConstactListBean constactlistbean);

        public abstract void onContactMenu(View view, ConstactListBean constactlistbean);
    }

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
