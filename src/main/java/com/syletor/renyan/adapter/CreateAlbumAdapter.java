/*
 * Drives the album create/edit form as a RecyclerView list whose rows depend on the album's type,
 * the punchMode flag and the creating flag. getItemViewType maps each position through one of
 * three fixed type arrays, and getItemCount returns the matching length. onCreateViewHolder
 * inflates one holder class per type, and onBindViewHolder fills it from the shared album entity.
 * Holders either write user choices straight back into that entity or forward clicks as string
 * keys to the ActionDispatcher, where the host registers Actions. After punchMode or the album
 * type changes, the list has to be refreshed so counts and types stay in step.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CreateAlbumAdapter extends RecyclerView.Adapter{
    /**
     * These strings are the keys holders pass to dispatcher.dispatch; the host must register an
     * Action under the same key for a tap to do anything.
     */
    static
    {
        ACTION_CAMERA = "CLICK_CAMERA";
        ACTION_PICTURE = "CLICK_PICTURE";
        ACTION_CANCEL_COVER = "CLICK_CENCEL_COVER";
        ACTION_TAG = "CLICK_TAG";
        ACTION_MONEY = "CLICK_MONEY";
        ACTION_MONEY_DESC = "CLICK_MONEY_DESC";
        ACTION_TIMES = "CLICK_TIMES";
        ACTION_TIME = "CLICK_TIME";
        ACTION_OPEN_PUNCH = "click_OPEN_PUNCH";
    }
    /**
     * The album reference is kept, not copied, so edits made by holders (cover, status) are
     * visible to the caller. creating selects the 5-row layout without the punch switch for
     * non-punch albums.
     */
    public CreateAlbumAdapter(Context context, Albums.AlbumsEntity album, boolean creating)
    {
        this.album = album;
        this.creating = creating;
        this.context = context;
    }
    public static String ACTION_CAMERA; //拍照
    public static String ACTION_PICTURE; //从图库选取
    public static String ACTION_CANCEL_COVER; //取消封面
    public static String ACTION_TAG; //选择标签
    public static String ACTION_MONEY; //选择金额
    public static String ACTION_MONEY_DESC; //选择金额介绍
    public static String ACTION_TIMES; //打卡频率时间选择
    public static String ACTION_TIME; //打卡时长选择
    public static String ACTION_OPEN_PUNCH;

    /**
     * Holders read this field at click time, so a dispatcher installed later through setDispatcher
     * takes effect for all existing rows.
     */
    ActionDispatcher dispatcher = new ActionDispatcher();
    //item布局
    private static int ITEM_COVER = 0;
    private static int ITEM_NAME = 1;
    private static int ITEM_PUNCH_SWITCH = 2;
    private static int ITEM_PRIVATE = 3;
    private static int ITEM_DESC = 4;
    private static int ITEM_TAG = 5;

    /**
     * These two row types have no layout of their own; onCreateViewHolder gives them the generic
     * AlbumItemHolder, and they double as that holder's actionType.
     */
    private static int TYPE_PUNCH_FREQUENCY = 7;
    private static int TYPE_PUNCH_TIME = 8;

    /**
     * Used only in the 5-row punch layout, where it replaces the plain cover row.
     */
    private static int ITEM_PUNCH_COVER = 9;
    //是否是打卡模式，这是开启打卡时才显示的东西
    private boolean punchMode = false;
    /**
     * Shared by bindItemText and AlbumPunchCoverHolder; a period renders as begin and end in
     * year/month/day form joined by "-".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    private boolean creating;
    private Context context;
    /**
     * Unlike removePunch, this does not notify the list, so the caller must refresh it or row
     * count and types will disagree with what is shown.
     */
    public void setPunchMode(boolean mode)
    {
         punchMode = mode;
    }
    public boolean isPunchMode()
    {
        return this.punchMode;
    }

    /**
     * The punch switch was turned off: the punch detail rows go (the caller sets the type).
     */
    void removePunch()
    {
        punchMode = false;
        notifyDataSetChanged();
    }

    /**
     * Chooses the type table: type 1 without punchMode gives the 5-row punch layout, type 1 with
     * punchMode gives the 8-row detailed layout, and any other type gives the default layout.
     * Positions beyond the chosen table throw, so getItemCount must match.
     */
    @Override
    public int getItemViewType(int position) {
        return album.getType() == 1 && !punchMode ? punchTypeWithoutDetail(position) :
                ( album.getType() == 1 && punchMode? punchTypeWithDetail(position) : defaultType(position));
    }

    /**
     * Types 7, 8 and any value not tested here fall to the last branch and get the generic
     * title/text row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder albumItemHolder;
        if(viewType == ITEM_COVER)
        {
            View v = LayoutInflater.from(context).inflate(R.layout.album_create_cover_item, parent, false);
            albumItemHolder = new AlbumCoverHolder(v);
        }else if(viewType == ITEM_PUNCH_SWITCH)
        {
            View switchView = LayoutInflater.from(context).inflate(R.layout.album_create_punch_switch_item, parent, false);
            albumItemHolder = new AlbumPunchSwitchHolder(switchView);
        }
        else if(viewType == ITEM_PRIVATE)
        {
            View privacyView = LayoutInflater.from(context).inflate(R.layout.album_create_private_item, parent, false);
            albumItemHolder = new AlbumPrivateHolder(privacyView);
        }
        else if(viewType == ITEM_DESC)
        {
            View descView = LayoutInflater.from(context).inflate(R.layout.album_create_desc_item, parent, false);
            albumItemHolder = new AlbumDescHolder(descView);

        }else if(viewType == ITEM_TAG)
        {
            View tagView = LayoutInflater.from(context).inflate(R.layout.album_create_tag_item, parent, false);
            albumItemHolder = new AlbumTagHolder(tagView);
        }
        else if(viewType == ITEM_NAME)
        {
            View nameView = LayoutInflater.from(context).inflate(R.layout.album_create_name_item, parent, false);
            albumItemHolder = new AlbumNameHolder(nameView);
        }
        else if(viewType == ITEM_PUNCH_COVER)
        {
            View punchCoverView = LayoutInflater.from(context).inflate(R.layout.album_create_punch_cover_item, parent, false);
            albumItemHolder = new AlbumPunchCoverHolder(punchCoverView);
        }
        else
        {
            View v = LayoutInflater.from(context).inflate(R.layout.album_create_item, parent, false);
            albumItemHolder = new AlbumItemHolder(v);
        }
        return albumItemHolder;
    }

    /**
     * The type is recomputed from position rather than read from the holder; the casts below
     * depend on onCreateViewHolder having built the holder class for that same type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if(type == ITEM_COVER)
        {
            AlbumCoverHolder coverHolder = (AlbumCoverHolder) holder;
            coverHolder.bindCover(album.getCover());
        }else if(type == ITEM_PUNCH_SWITCH)
        {
            AlbumPunchSwitchHolder switchHolder = (AlbumPunchSwitchHolder) holder;
            switchHolder.bindSwitch(album.getType());
        }
        else if(type == ITEM_PRIVATE)
        {
            AlbumPrivateHolder privateHolder = (AlbumPrivateHolder)holder;
            privateHolder.bindStatus(album.getStatus());
        }
        else if(type == ITEM_DESC)
        {
            AlbumDescHolder descHolder = (AlbumDescHolder) holder;
            descHolder.bindDesc(album.getAbout());
        }
        else if(type == ITEM_TAG)
        {
            AlbumTagHolder tagHolder = (AlbumTagHolder)holder;
            tagHolder.bindTags(album.getTagMain(), album.getTagSub());
        }
        else if(type == ITEM_NAME)
        {
            AlbumNameHolder nameHolder = (AlbumNameHolder) holder;
            nameHolder.bindName(album.getName());
        }
        else if(type == ITEM_PUNCH_COVER)
        {
            AlbumPunchCoverHolder punchCoverHolder = (AlbumPunchCoverHolder) holder;
            punchCoverHolder.bindPunchCover(album.getTagSub(), album.getBeginTime(), album.getEndTime(), album.getCover());
        }
        else
        {
            // Only TYPE_PUNCH_FREQUENCY and TYPE_PUNCH_TIME reach here in the current tables.
            bindItemText(type, (AlbumItemHolder) holder);
        }
    }

    /**
     * Each count equals the length of the array getItemViewType uses in that case: type 1 gives 5
     * or 8, otherwise 6 when editing and 5 when creating.
     */
    @Override
    public int getItemCount() {
        int count = 5;
        if(album.getType() == 1 && !punchMode)
        {
            count = 5;
        } else  if(album.getType() == 1 && punchMode)
        {
            count = 8;
        }
        else if(!creating)
            count = 6;
        return count;
    }


    /**
     * Callback the host registers per action key; perform runs on the click that dispatched it.
     */
    public interface Action {
        public void perform();
    }

    public ActionDispatcher getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * A key-to-Action table shared by all rows of one adapter.
     */
    public class ActionDispatcher
    {
        private Map<String, Action> actions = new HashMap<>();
        /**
         * A second registration under the same key replaces the first. Returning this allows
         * chained registrations.
         */
        public ActionDispatcher register(String key, Action action)
        {
            actions.put(key, action);
            return this;
        }

        /**
         * A key with no registered Action is ignored.
         */
        public void dispatch(String key)
        {
            if(actions.get(key) != null)
                actions.get(key).perform();
        }
    }

    /**
     * The generic title/value row used for the punch frequency and punch time entries; actionType
     * decides what a tap dispatches.
     */
    class AlbumItemHolder extends  RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.text)
        TextView text;

        @Bind(R.id.text_container)
        ViewGroup container;
        private int actionType;

        public AlbumItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Frequency rows dispatch ACTION_TIMES and time rows dispatch ACTION_TIME; any other
         * actionType, including the default 0, does nothing.
         */
        @OnClick(R.id.text_container)
        void onClickContainer()
        {
            if(actionType == TYPE_PUNCH_FREQUENCY)
            {
                dispatcher.dispatch(ACTION_TIMES);
            }
            else if(actionType == TYPE_PUNCH_TIME)
            {
                dispatcher.dispatch(ACTION_TIME);
            }
        }
        /**
         * The type must be passed on every bind because holders are recycled between positions.
         */
        public void bind(String key, String value, int type)
        {
            title.setText(key);
            text.setText(value);
            actionType = type;
        }

    }

    class AlbumCoverHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.album_cover)
        ImageView cover;
        @Bind(R.id.cancel_cover_button)
        ImageButton cancelCoverButton;

        @Bind(R.id.add_album_cover_container)
        ViewGroup coverContainer;

        public AlbumCoverHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * An empty or null url hides the image and the cancel button and shows the add-cover
         * container. Otherwise the image is loaded and the visibilities swap.
         */
        public void bindCover(String url)
        {
            if(url == null || url.equals("")) {
                cancelCoverButton.setVisibility(View.GONE);
                cover.setVisibility(View.GONE);
                coverContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                if(!AppUtils.isHttpUri(Uri.parse(url)))
                    url = "file://" + url;
                PicassoImageLoader.getPicasso(context).load(url).into(cover);
                coverContainer.setVisibility(View.GONE);
                cancelCoverButton.setVisibility(View.VISIBLE);
                cover.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.cancel_cover_button)
        void onClickCancelCoverButton()
        {
            // The entity is cleared first so a later rebind also shows the empty state, then the
            // row is redrawn at once without notifying the adapter.
            album.setCover("");
            bindCover("");
        }

        @OnClick(R.id.picture_icon)
        void onClickPictureSelect()
        {
            dispatcher.dispatch(ACTION_PICTURE);
        }

        @OnClick(R.id.camera_icon)
        void onClickCamera()
        {
            dispatcher.dispatch(ACTION_CAMERA);
        }
    }

    class AlbumNameHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.album_name_edit)
        EditText name;

        public AlbumNameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The watcher is added once per holder rather than per bind, so recycled rows do not
            // collect extra watchers; setText in bindName will still fire it.
            name.addTextChangedListener(new TitleTextWatcher(this, CreateAlbumAdapter.this));
        }

        public void bindName(String n)
        {
            this.name.setText(n);
        }
    }
    /**
     * The entity every row reads from and several holders write into directly.
     */
    Albums.AlbumsEntity album;


    class AlbumPrivateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.public_text)
        TextView publicText;
        @Bind(R.id.private_text)
        TextView privateText;

        public AlbumPrivateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Status 0 selects the public option; every other value shows private.
         */
        public void bindStatus(int status)
        {
            if(status == 0)
            {
                setPublicSelected();
            }
            else
                setPrivateSelected();

        }

        /**
         * Private clicks store status 1 and public clicks store 0, matching what bindStatus reads
         * back.
         */
        @OnClick(R.id.private_text)
        void privateTextClick()
        {
            album.setStatus(1);
            setPrivateSelected();
        }
        @OnClick(R.id.public_text)
        void publickTextClick()
        {
            album.setStatus(0);
            setPublicSelected();
        }

        /**
         * Exactly one of the pair carries the black circle background and white text; the other is
         * reset to no background and black text.
         */
        private void setPublicSelected()
        {
            privateText.setBackground(null);
            publicText.setBackgroundResource(R.drawable.black_circle);
            privateText.setTextColor(Color.parseColor("#000000"));
            publicText.setTextColor(Color.parseColor("#FFFFFF"));
        }
        private void setPrivateSelected()
        {
            publicText.setBackground(null);
            privateText.setBackgroundResource(R.drawable.black_circle);
            publicText.setTextColor(Color.parseColor("#000000"));
            privateText.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    class AlbumDescHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.edit_view)
        EditText editView;
        public AlbumDescHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            editView.addTextChangedListener(new DescTextWatcher(this, CreateAlbumAdapter.this));
        }

        public void bindDesc(String desc)
        {
            editView.setText(desc);
        }
    }

    class AlbumTagHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.tag_text)
        TextView text;
        public AlbumTagHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tag_text_container)
        void onContainerClick()
        {
            dispatcher.dispatch(ACTION_TAG);
        }

        /**
         * Missing or empty tags are replaced by prompt text, so the label always has the form
         * "main; sub".
         */
        public void bindTags(String mainTag, String subTag)
        {
            if(mainTag == null || mainTag.equals(""))
                mainTag = "请选择主标签";
            if(subTag == null || subTag.equals(""))
                subTag = "请选择次标签";
            text.setText(mainTag +"; " + subTag);
        }
    }

    class AlbumMoneyHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.money_text)
        TextView text;
        @Bind(R.id.text_container)
        ViewGroup container;
        public AlbumMoneyHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.text_container)
        void onContainerClick()
        {
            dispatcher.dispatch(ACTION_MONEY);
        }

        @OnClick(R.id.description)
        void onDescClick()
        {
            dispatcher.dispatch(ACTION_MONEY_DESC);
        }
        /**
         * The amount is divided by 100 with integer division, so 1999 shows as "¥ 19"; zero shows
         * an empty label.
         */
        public void bindMoney(int m)
        {
            if(m == 0)
                text.setText("");
            else
                text.setText("¥ "+m /100);
        }
    }


    class AlbumPunchSwitchHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.album_punch_switch)
        Switch punchSwitch;

        public AlbumPunchSwitchHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            punchSwitch.setOnCheckedChangeListener(new AlbumPunchSwitchCheckListener(this, CreateAlbumAdapter.this));
        }

        /**
         * Any type other than 0 shows the switch as on, for example 1 checks it.
         */
        public void bindSwitch(int type)
        {
                punchSwitch.setChecked(!(type == 0));
        }
    }

    class AlbumPunchCoverHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.album_cover)
        RoundedImageView imageView;
        @Bind(R.id.punch_info_cover)
        ViewGroup container;
        @Bind(R.id.sub_tag)
        TextView subTag;
        @Bind(R.id.punch_time)
        TextView punchTime;
        public AlbumPunchCoverHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindPunchCover(String tag, Date begin, Date end, String coverUrl)
        {
            if(begin != null && end != null)
            {
                String time =  dateFormat.format(begin) +"-" + dateFormat.format(end);
                punchTime.setText(time);
            }
            if(tag != null)
            subTag.setText(tag);
            if(coverUrl != null)
            {
                if(!AppUtils.isHttpUri(Uri.parse(coverUrl)))
                    coverUrl = "file://" + coverUrl;
                PicassoImageLoader.getPicasso(context).load(coverUrl).into(imageView);
            }
        }
    }

    /**
     * Frequency maps punchType 0 to the daily label, 1 to weekly and any other value to monthly.
     * Time shows an unset label unless both dates exist. Any other itemType binds nothing.
     */
    private void bindItemText(int itemType, AlbumItemHolder holder)
    {
        if(itemType == TYPE_PUNCH_FREQUENCY)
        {
            int punchType = album.getPunchType();
            holder.bind("打卡频率",punchType == 0 ? "每日打卡" : (punchType == 1 ? "每周打卡" : "每月打卡"),itemType);
        }
        else if(itemType == TYPE_PUNCH_TIME)
        {
            holder.bind("打卡时长",(album.getBeginTime() == null || album.getEndTime() == null) ? "未设置" :  dateFormat.format(album.getBeginTime()) +"-" + dateFormat.format(album.getEndTime()), itemType);
        }
    }

    /**
     * When creating, the punch switch row is left out; when editing, it sits at index 3. So
     * position 3 is the private row in the first case and the switch in the second.
     */
    private int defaultType(int position)
    {
        int[] types = new int[] { ITEM_COVER, ITEM_NAME, ITEM_TAG,  ITEM_PRIVATE, ITEM_DESC};
        int[] realTypes = new int[] { ITEM_COVER, ITEM_NAME, ITEM_TAG, ITEM_PUNCH_SWITCH, ITEM_PRIVATE, ITEM_DESC};
        if(!creating)
        {
            types = realTypes;
        }
        return types[position];
    }

    /**
     * The 5-row layout for a type 1 album without punchMode: punch cover instead of cover, and the
     * switch instead of the tag row.
     */
    private int punchTypeWithoutDetail(int position)
    {
        int[] normalTypes = new int[] { ITEM_PUNCH_COVER, ITEM_NAME, ITEM_PUNCH_SWITCH,  ITEM_PRIVATE, ITEM_DESC};
        return normalTypes[position];
    }

    /**
     * The 8-row layout adds frequency and time rows after the switch, so with punchMode on
     * position 4 is frequency and 5 is time.
     */
    private int punchTypeWithDetail(int position)
    {
        int[] normalTypes = new int[] { ITEM_COVER, ITEM_NAME, ITEM_TAG, ITEM_PUNCH_SWITCH, TYPE_PUNCH_FREQUENCY, TYPE_PUNCH_TIME, ITEM_PRIVATE, ITEM_DESC};
        return normalTypes[position];
    }
}
