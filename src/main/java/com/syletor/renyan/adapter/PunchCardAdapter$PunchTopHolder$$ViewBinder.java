/*
 * Fills a PunchTopHolder's four header views from the inflated header layout and clears them on
 * unbind. Every lookup is required, so bind fails if the header layout lacks the cover image, tag
 * description, member count or money amount id. Each label names its field, so such a failure
 * points to the right one.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class PunchCardAdapter$PunchTopHolder$$ViewBinder<T extends PunchCardAdapter.PunchTopHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.punch_cover_image, "field 'coverImage'");
        target.coverImage = finder.castView(view, R.id.punch_cover_image, "field 'coverImage'");
        view = finder.findRequiredView(source, R.id.punch_tag_desc, "field 'punchTagDesc'");
        target.punchTagDesc = finder.castView(view, R.id.punch_tag_desc, "field 'punchTagDesc'");
        view = finder.findRequiredView(source, R.id.punch_member_count, "field 'punchMember'");
        target.punchMember = finder.castView(view, R.id.punch_member_count, "field 'punchMember'");
        view = finder.findRequiredView(source, R.id.punch_money_amount, "field 'punchMoney'");
        target.punchMoney = finder.castView(view, R.id.punch_money_amount, "field 'punchMoney'");
    }

    /**
     * Drops all four view references set in bind, leaving the holder without links to the header's
     * views.
     */
    @Override public void unbind(T target) {
        target.coverImage = null;
        target.punchTagDesc = null;
        target.punchMember = null;
        target.punchMoney = null;
    }
}
