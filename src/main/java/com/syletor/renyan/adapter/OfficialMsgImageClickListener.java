/*
 * Opens OfficialMsgImageActivity for a tapped image. It passes the URL from the view's tag, plus
 * the view's measured size and on-screen position as extras, so the new screen knows the
 * thumbnail's bounds. overridePendingTransition(0, 0) turns off the default window animation,
 * which needs holder.context to be an Activity.
 */
package com.syletor.renyan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.OfficialMsgImageActivity;

/**
 * 官方消息中图片的点击监听器用于查看大图
 *
 */
class OfficialMsgImageClickListener implements View.OnClickListener {
    final OfficialMsgAdapter.ImageGridAdapter holder;

    OfficialMsgImageClickListener(OfficialMsgAdapter.ImageGridAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String url = (String) v.getTag();
        Intent intent = new Intent(holder.context, OfficialMsgImageActivity.class);
        int height = v.getMeasuredHeight();
        int width = v.getMeasuredWidth();
        int[] location = new int[2];
        // Fills location[0] and location[1] with the view's left and top edges in screen pixels.
        v.getLocationOnScreen(location);
        intent.putExtra("url", url);
        intent.putExtra("item_height", height);
        intent.putExtra("item_width", width);
        intent.putExtra("item_location", location);
        holder.context.startActivity(intent);
        ((Activity) holder.context).overridePendingTransition(0, 0);
    }

}
