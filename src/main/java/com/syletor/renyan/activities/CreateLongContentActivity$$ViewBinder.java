/*
 * Wires CreateLongContentActivity's views to the activity. bind looks up the recycler and the
 * location switch by id and stores them in the activity's fields. It then attaches a click
 * listener, built from this binder and the activity, to each of the five buttons. unbind clears
 * only the two fields, so the buttons keep their listeners.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.R;

public class CreateLongContentActivity$$ViewBinder<T extends CreateLongContentActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and the quoted description
        // names the field or method in that error.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'");
        target.addLocationSwitch = finder.castView((View) finder.findRequiredView(source, R.id.add_location_switch, "field 'addLocationSwitch'"), R.id.add_location_switch, "field 'addLocationSwitch'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.preview_button, "method 'onClickPreview'");
        view.setOnClickListener(new CreateLongPreviewClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.from_camera, "method 'getPicFromCamera'");
        view.setOnClickListener(new CreateLongCameraClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.from_album, "method 'getPicFromAlbum'");
        view.setOnClickListener(new CreateLongAlbumClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.take_video, "method 'getVideoFromCamera'");
        view.setOnClickListener(new CreateLongVideoClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new CreateLongBackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.addLocationSwitch = null;
    }
}
