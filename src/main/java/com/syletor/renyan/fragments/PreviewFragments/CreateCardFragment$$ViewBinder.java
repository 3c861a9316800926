/*
 * Binds CreateCardFragment's seven view fields and routes clicks from the content text, photo and
 * camera buttons, image preview, image cancel, preview and create_album views to the single click
 * method, with back going to back. Every listener is debounced, and unbind clears the seven
 * fields.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class CreateCardFragment$$ViewBinder<T extends CreateCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The wheel gets no listener here; CreateCardFragment attaches its own selection listener
        // after binding.
        view = finder.findRequiredView(source, R.id.wheel, "field 'wheelView'");
        target.wheelView = finder.castView(view, R.id.wheel, "field 'wheelView'");
        // card_content is both a field and a click source; click tells the sources apart by view
        // id.
        view = finder.findRequiredView(source, R.id.card_content, "field 'txtMain' and method 'click'");
        target.txtMain = finder.castView(view, R.id.card_content, "field 'txtMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // card_content_holder is only stored and gets no listener.
        view = finder.findRequiredView(source, R.id.card_content_holder, "field 'txtHolder'");
        target.txtHolder = finder.castView(view, R.id.card_content_holder, "field 'txtHolder'");
        view = finder.findRequiredView(source, R.id.from_album, "field 'ibtnPhoto' and method 'click'");
        target.ibtnPhoto = finder.castView(view, R.id.from_album, "field 'ibtnPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.from_camera, "field 'ibtnCamera' and method 'click'");
        target.ibtnCamera = finder.castView(view, R.id.from_camera, "field 'ibtnCamera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_preview, "field 'picImageView' and method 'click'");
        target.picImageView = finder.castView(view, R.id.img_preview, "field 'picImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_cancel, "field 'picCancelIV' and method 'click'");
        target.picCancelIV = finder.castView(view, R.id.img_cancel, "field 'picCancelIV'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back(p0);
            }
        });
        // preview and create_album are not kept in fields; their clicks still go to click.
        view = finder.findRequiredView(source, R.id.preview, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.create_album, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the field references are dropped; listeners stay attached.
     */
    @Override public void unbind(T target) {
        target.wheelView = null;
        target.txtMain = null;
        target.txtHolder = null;
        target.ibtnPhoto = null;
        target.ibtnCamera = null;
        target.picImageView = null;
        target.picCancelIV = null;
    }
}
