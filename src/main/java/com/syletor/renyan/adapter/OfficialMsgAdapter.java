/*
 * Shows official messages in a RecyclerView list, where each row has the sender's avatar, name,
 * time, an unread count and a body that may mix text with image URLs. The body is split on
 * semicolons: URL segments feed a three-column image grid through ImageGridAdapter, and the
 * remaining segments are joined back as text. Two message kinds also get a clickable link
 * appended. Rows are built through ProgressAdapter's item hooks, which share the same message
 * list, and each holder receives the item click listener when it is created.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.ChatActivity;
import com.syletor.renyan.activities.WebActivity;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.OfficialMsg;
import com.syletor.renyan.util.AppUtils;

import java.util.List;

public class OfficialMsgAdapter extends ProgressAdapter<OfficialMsg.MessagesEntity> {

    /**
     * Same list object that is handed to ProgressAdapter; binding reads each row's message from it
     * by position.
     */
    private List<OfficialMsg.MessagesEntity> messages;

    public OfficialMsgAdapter(Context c, List<OfficialMsg.MessagesEntity> messages, RecyclerView rv) {
        super(c, messages, rv);
        this.messages = messages;
    }

    /**
     * Read only when a holder is created, so it must be set before rows are made for every holder
     * to get it.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params.
        View msgView = LayoutInflater.from(getContext()).inflate(R.layout.official_msg_item, parent, false);
        return new MsgHolder(msgView, itemClickListener);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are reused for other messages, so most row fields are rewritten on every bind.
        OfficialMsg.MessagesEntity msg = messages.get(position);
        MsgHolder newHolder = (MsgHolder) holder;

        PicassoImageLoader.getPicasso(getContext())
                .load(msg.getMessage().getFromProfile())
                .placeholder(R.drawable.load_place_holder)
                .into(newHolder.msgAvatar);

        newHolder.timestamp.setText(AppUtils.formatMonthDayTime(msg.getMessage().getCreateTime()));
        newHolder.msgTitle.setText(msg.getMessage().getFromName());
        // update UI
        if (msg.getNewMessageTimes() == 0) {
            // A zero count leaves the badge text empty; any other count is shown as its digits, so
            // 3 gives "3".
            newHolder.replyCount.setText("");
        } else {
            newHolder.replyCount.setText("" + msg.getNewMessageTimes());
        }

        String msgContent = msg.getMessage().getMessage();
        // parse image url
        if (containsImage(msgContent)) {
            newHolder.pics.setVisibility(View.VISIBLE);
            // For "hi;u1;;u2", where u1 and u2 pass isHttpUri, this gives four segments; the empty
            // one is skipped below, and split drops trailing empty segments.
            String[] segments = msgContent.split(";");
            // Sized to all segments and indexed by segment, so text segments leave null slots that
            // are squeezed out further down.
            String[] imageUrls = new String[segments.length];
            String text = "";
            int imageCount = 0;
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (AppUtils.isHttpUri(Uri.parse(segment))) {
                    imageUrls[i] = segment;
                    imageCount++;
                } else {
                    if (segment != null && !segment.equals("")) {
                        // Text segments are rejoined with semicolons, so "a;u1;b" yields the text
                        // "a;b".
                        text = text.equals("") ? segment : text + ";" + segment;
                    }
                }
            }

            if (!text.equals("")) {
                // Only URL segments are counted, so "hi;u1;u2" gives 2 images.
                newHolder.msgContent.setVisibility(View.VISIBLE);
            } else {
                // With no text, msgContent is shown only for this type/status pair, which carries a
                // link. Otherwise its visibility is left as it was.
                if (msg.getMessage().getContextType() == 4
                        && msg.getMessage().getAcStatus() == 1) {
                    newHolder.msgContent.setVisibility(View.VISIBLE);
                }
            }
            // This setText replaces any text and links left from the row's previous message before
            // the links below are appended.
            newHolder.msgContent.setText(text);

            Resources res = getContext().getResources();
            // 每行三张，行数向上取整
            int size = (imageCount + 2)/3;
            int height = 0;
            switch (size) {
                case 1:
                    height = (int) res.getDimension(R.dimen.grid_height_one);
                    break;
                case 2:
                    height = (int) res.getDimension(R.dimen.grid_height_two);
                    break;
                case 3:
                    height = (int) res.getDimension(R.dimen.grid_height_three);
                    break;
                default:
                    break;
            }
            // The grid's existing layout params are changed in place to the chosen height.
            newHolder.pics.getLayoutParams().height = height;

            // A grid that already has an adapter from an earlier bind is reused with the new URLs
            // instead of getting a new adapter.
            ImageGridAdapter imageGridAdapter = (ImageGridAdapter) newHolder.pics.getAdapter();
            // Fewer images than segments means imageUrls has null slots. The loop copies the URLs
            // in order into an array of exactly imageCount entries, so "a;u1;u2" gives {u1, u2}.
            if (imageCount < imageUrls.length) {
                String[] newUrls = new String[imageCount];
                int index = 0;
                for (int i = 0; i < imageUrls.length; i++) {
                    String url = imageUrls[i];
                    if (url != null && AppUtils.isHttpUri(Uri.parse(url))) {
                        newUrls[index] = url;
                        index++;
                    }
                }
                if (imageGridAdapter != null) {
                    imageGridAdapter.setUrls(newUrls);
                    imageGridAdapter.notifyDataSetChanged();
                } else {
                    ImageGridAdapter adapter = new ImageGridAdapter(newUrls, getContext());
                    newHolder.pics.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (imageGridAdapter != null) {
                    imageGridAdapter.setUrls(imageUrls);
                    imageGridAdapter.notifyDataSetChanged();
                } else {
                    ImageGridAdapter adapter = new ImageGridAdapter(imageUrls, getContext());
                    newHolder.pics.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            // With no URL segment the grid is hidden and the whole body is shown unchanged,
            // semicolons included.
            newHolder.pics.setVisibility(View.GONE);
            newHolder.msgContent.setVisibility(View.VISIBLE);
            newHolder.msgContent.setText(msgContent);
        }

        // For context type 4 with ac status 1, a span is appended that opens WebActivity with the
        // ac name and URL. LinkMovementMethod is needed for the span to receive taps.
        if (msg.getMessage().getContextType() == 4
                && msg.getMessage().getAcStatus() == 1) {
            SpannableString span = new SpannableString("  点击参与");
            span.setSpan(new WebLinkSpan(getContext(), msg.getMessage().getAcName(), msg.getMessage().getAcUrl())
                    , 0, "  点击参与".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            newHolder.msgContent.setMovementMethod(LinkMovementMethod.getInstance());
            newHolder.msgContent.append(span);
        }

        // Context type 10 instead appends a link that opens a chat screen, using the same movement
        // method.
        if (msg.getMessage().getContextType() == 10) {
            SpannableString span = new SpannableString("点击购买");
            span.setSpan(new ChatLinkSpan(getContext()), 0, "点击购买".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            newHolder.msgContent.setMovementMethod(LinkMovementMethod.getInstance());
            newHolder.msgContent.append(span);
        }
    }

    /**
     * Uses the same per-segment isHttpUri test as the bind loop, so a true result means at least
     * one image URL; null content counts as having no images.
     */
    private boolean containsImage(String content) {
        if (content != null) {
            String[] segments = content.split(";");
            for (String segment : segments) {
                if (AppUtils.isHttpUri(Uri.parse(segment))) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Callback type that is handed to each MsgHolder when the holder is created.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * An inner class, so it can pass the outer adapter to the reply click handler; its view fields
     * are filled by ButterKnife.bind in the constructor.
     */
    class MsgHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.msg_avatar)
        ImageView msgAvatar;
        @Bind(R.id.msg_title)
        TextView msgTitle;
        @Bind(R.id.msg_content)
        TextView msgContent;
        @Bind(R.id.timestamp)
        TextView timestamp;
        @Bind(R.id.pics)
        GridView pics;
        @Bind(R.id.reply)
        TextView reply;
        @Bind(R.id.reply_count)
        TextView replyCount;

        OnItemClickListener listener;

        public MsgHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // Binding must run before the reply view is used below, or reply would still be null.
            ButterKnife.bind(this, itemView);
            this.listener = listener;

            // The reply view gets a handler built from this holder and the outer adapter.
            reply.setOnClickListener(new OfficialMsgClickListener(this, OfficialMsgAdapter.this));
        }
    }

    /**
     * Feeds one row's image URLs to that row's GridView; each cell loads its URL with Picasso and
     * keeps the URL on its image view.
     */
    static class ImageGridAdapter extends BaseAdapter {

        /**
         * One click listener, built with this adapter, is shared by every cell.
         */
        private View.OnClickListener clickListener = new OfficialMsgImageClickListener(this);

        String[] urls;
        Context context;
        public ImageGridAdapter(String[] urls, Context context) {
            this.urls = urls;
            this.context = context;
        }

        /**
         * Replaces the array without notifying; the callers in this file call notifyDataSetChanged
         * right after it.
         */
        public void setUrls(String[] urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public Object getItem(int position) {
            return urls[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MsgImageHolder holder;
            // A new cell is inflated and its holder stored as the tag, while a recycled cell
            // reuses the holder from its tag and skips the view lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.officialmsg_image_item, parent, false);
                holder = new MsgImageHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MsgImageHolder) convertView.getTag();
            }

            PicassoImageLoader.getPicasso(context)
                    .load(urls[position])
                    .placeholder(R.drawable.load_place_holder)
                    .into(holder.msgImage);

            // The image view's tag is reset to the current URL on every call, since cells are
            // recycled across positions.
            holder.msgImage.setTag(urls[position]);
            holder.msgImage.setOnClickListener(clickListener);

            return convertView;
        }
    }

    /**
     * Holds the single image view of a grid cell, bound by ButterKnife from the cell's view.
     */
    public static class MsgImageHolder {

        @Bind(R.id.msg_image)
        ImageView msgImage;

        public MsgImageHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Link span that opens WebActivity with the given name and URL as extras.
     */
    public static class WebLinkSpan extends ClickableSpan {

        private Context context;
        private String url;
        private String name;

        public WebLinkSpan(Context context, String name, String url) {
            this.context = context;
            // A null URL is stored as an empty string, so the url extra is never null.
            this.url = url == null ? "" : url;
            this.name = name;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the link color is set, so, unlike default ClickableSpan drawing, no underline
            // is added.
            ds.setColor(Color.rgb(113, 169, 235));
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("name", name);
            context.startActivity(intent);
        }
    }

    /**
     * Link span that opens ChatActivity, drawn in the same color as WebLinkSpan and likewise
     * without an underline.
     */
    public static class ChatLinkSpan extends ClickableSpan {

        private Context context;

        public ChatLinkSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.rgb(113, 169, 235));
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ChatActivity.class);
            // The extras are constants, so every message of this kind opens the same chat.
            intent.putExtra("userId", "195160");
            intent.putExtra("usernike", "人言君");
            intent.putExtra("toUserName", "人言君");
            context.startActivity(intent);
        }
    }
}
