/*
 * Connects a CreateCardContentActivity to its layout: bind looks up each required view by resource
 * id, casts it to the type of the matching activity field and stores it there, then attaches click
 * listeners to four more views. Each listener class keeps the target activity and, on a click,
 * calls one activity method. unbind clears only the view fields. The click listeners stay attached
 * to their views. bind must run before the activity touches any of these fields, since they stay
 * null until then.
 */
package com.syletor.renyan.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rey.material.widget.Switch;
import com.syletor.renyan.R;

public class CreateCardContentActivity$$ViewBinder<T extends CreateCardContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once with the quoted description if the id is missing from the
    // layout, so a renamed id surfaces here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContentView'");
    target.textContentView = finder.castView(view, R.id.text_content, "field 'textContentView'");
    view = finder.findRequiredView(source, R.id.text_word_cout, "field 'wordCountText'");
    target.wordCountText = finder.castView(view, R.id.text_word_cout, "field 'wordCountText'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.close, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.close, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.left_button, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_button, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.viewpager_holder, "field 'holder'");
    target.holder = finder.castView(view, R.id.viewpager_holder, "field 'holder'");
    view = finder.findRequiredView(source, R.id.button_holder, "field 'buttonHolder'");
    target.buttonHolder = finder.castView(view, R.id.button_holder, "field 'buttonHolder'");
    view = finder.findRequiredView(source, R.id.add_location_switch, "field 'addLocationSwitch'");
    target.addLocationSwitch = finder.castView(view, R.id.add_location_switch, "field 'addLocationSwitch'");
    // These four views get no field. They are only wired so that a click reaches the activity
    // method named in each description string.
    view = finder.findRequiredView(source, R.id.preview_button, "method 'onClickPreview'");
    // The listener extends Butter Knife's DebouncingOnClickListener, so a quick double tap on
    // preview is dropped instead of starting a second preview flow.
    view.setOnClickListener(new CreateCardContentActivity$$ViewBinder.CreateCardPreviewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.from_camera, "method 'getPicFromCamera'");
    view.setOnClickListener(new CreateCardContentActivity$$ViewBinder.CreateCardCameraClickListener(this, target));
    view = finder.findRequiredView(source, R.id.from_album, "method 'getPicFromAlbum'");
    view.setOnClickListener(new CreateCardContentActivity$$ViewBinder.CreateCardAlbumClickListener(this, target));
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new CreateCardContentActivity$$ViewBinder.CreateCardBackClickListener(this, target));
  }

  /**
   * Only the nine bound view fields are reset here. The click listeners set in bind still hold the
   * target activity through their views.
   */
  @Override public void unbind(T target) {
    target.textContentView = null;
    target.wordCountText = null;
    target.mViewPager = null;
    target.closeBtn = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.holder = null;
    target.buttonHolder = null;
    target.addLocationSwitch = null;
  }

  /**
   * Forwards a debounced preview click to onClickPreview, which checks the content and then
   * uploads or opens the album chooser.
   */
  public class CreateCardPreviewClickListener extends DebouncingOnClickListener {
    private CreateCardContentActivity$$ViewBinder viewBinder;

    private CreateCardContentActivity activity;

    public CreateCardPreviewClickListener(CreateCardContentActivity$$ViewBinder binder, CreateCardContentActivity activity) {
      this.viewBinder = binder;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.onClickPreview();
    }
  }


  /**
   * Forwards a debounced click to getPicFromCamera, which starts the camera capture request.
   */
  public class CreateCardCameraClickListener extends DebouncingOnClickListener {
    private CreateCardContentActivity$$ViewBinder viewBinder;

    private CreateCardContentActivity activity;

    public CreateCardCameraClickListener(CreateCardContentActivity$$ViewBinder binder, CreateCardContentActivity activity) {
      this.viewBinder = binder;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.getPicFromCamera();
    }
  }


  /**
   * Forwards a debounced click to getPicFromAlbum, which starts the photo picker request.
   */
  public class CreateCardAlbumClickListener extends DebouncingOnClickListener {
    private CreateCardContentActivity$$ViewBinder viewBinder;

    private CreateCardContentActivity activity;

    public CreateCardAlbumClickListener(CreateCardContentActivity$$ViewBinder binder, CreateCardContentActivity activity) {
      this.viewBinder = binder;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.getPicFromAlbum();
    }
  }


  /**
   * Forwards a debounced click to back, passing the clicked view, which behaves like the system
   * back key.
   */
  public class CreateCardBackClickListener extends DebouncingOnClickListener {
    private CreateCardContentActivity$$ViewBinder viewBinder;

    private CreateCardContentActivity activity;

    public CreateCardBackClickListener(CreateCardContentActivity$$ViewBinder binder, CreateCardContentActivity activity) {
      this.viewBinder = binder;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      // Unlike the other three listeners, this one passes the clicked view through, because back
      // declares a View parameter.
      this.activity.back(view);
    }
  }
}
