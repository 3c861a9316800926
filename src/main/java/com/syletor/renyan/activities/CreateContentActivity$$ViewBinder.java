/*
 * Connects CreateContentActivity's layout to its fields and handlers. bind looks up each view by
 * id in the given source, casts it into the matching field on the target, and attaches click or
 * touch listeners that call the target's methods; unbind clears those fields again. Every lookup
 * is required, so a layout lacking any of these ids fails during bind instead of leaving a null
 * field. bind must run before the activity uses any field, and the listeners hold the target
 * itself, so they keep calling it after unbind.
 */
package com.syletor.renyan.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rey.material.widget.CheckBox;
import com.rey.material.widget.Switch;
import com.syletor.renyan.R;

public class CreateContentActivity$$ViewBinder<T extends CreateContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for each lookup: the cast result goes into the field, while
   * the raw view receives the listener, so both refer to the same widget.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels this binding in the failure message when the id is absent
    // from source.
    view = finder.findRequiredView(source, R.id.image_preview, "field 'previewImageView'");
    // castView converts to the field's declared type, so a layout view of a different type fails
    // here rather than later in the activity.
    target.previewImageView = finder.castView(view, R.id.image_preview, "field 'previewImageView'");
    view = finder.findRequiredView(source, R.id.image_preview_container, "field 'previewPictureContainer'");
    target.previewPictureContainer = finder.castView(view, R.id.image_preview_container, "field 'previewPictureContainer'");
    // This id both fills a field and gets a click handler, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.from_camera, "field 'pickFromCameraButton' and method 'getPicFromCamera'");
    target.pickFromCameraButton = finder.castView(view, R.id.from_camera, "field 'pickFromCameraButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener suppresses repeated clicks delivered in quick succession, so a
        // burst of taps reaches getPicFromCamera once.
        @Override public void doClick(
          View p0
        ) {
          target.getPicFromCamera();
        }
      });
    view = finder.findRequiredView(source, R.id.from_album, "field 'pickFromGalleryButton' and method 'getPicFromAlbum'");
    target.pickFromGalleryButton = finder.castView(view, R.id.from_album, "field 'pickFromGalleryButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getPicFromAlbum();
        }
      });
    view = finder.findRequiredView(source, R.id.text_content_container, "field 'textContentContainer'");
    target.textContentContainer = finder.castView(view, R.id.text_content_container, "field 'textContentContainer'");
    // Clicking the text field itself is what expands the editor; typing needs no binding here
    // because the activity attaches its own text watcher.
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContentView' and method 'onClickContentEidtView'");
    target.textContentView = finder.castView(view, R.id.text_content, "field 'textContentView'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickContentEidtView();
        }
      });
    view = finder.findRequiredView(source, R.id.text_word_cout, "field 'wordCountText'");
    target.wordCountText = finder.castView(view, R.id.text_word_cout, "field 'wordCountText'");
    view = finder.findRequiredView(source, R.id.add_location_switch, "field 'addLocationSwitch'");
    target.addLocationSwitch = finder.castView(view, R.id.add_location_switch, "field 'addLocationSwitch'");
    view = finder.findRequiredView(source, R.id.wb, "field 'wb'");
    target.wb = finder.castView(view, R.id.wb, "field 'wb'");
    view = finder.findRequiredView(source, R.id.wx_m, "field 'wxM'");
    target.wxM = finder.castView(view, R.id.wx_m, "field 'wxM'");
    view = finder.findRequiredView(source, R.id.preview_button, "field 'nextBtn' and method 'onClickPreview'");
    target.nextBtn = finder.castView(view, R.id.preview_button, "field 'nextBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickPreview();
        }
      });
    // These three ids have no field, so unbind has nothing of theirs to clear and their listeners
    // stay attached.
    view = finder.findRequiredView(source, R.id.reset_image_button, "method 'resetPicture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.resetPicture();
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Only back receives the clicked view; the other handlers take no arguments.
          target.back(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_base_create_content, "method 'onTouchActivityView'");
    // A plain touch listener with no debouncing, so every touch event on the root layout is
    // forwarded.
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View p0,
          MotionEvent p1
        ) {
          // The target's handler always returns true, so every touch on the root layout is
          // consumed here.
          return target.onTouchActivityView();
        }
      });
  }

  /**
   * Nulls every bound field so the activity no longer references its views; listeners set during
   * bind are left in place.
   */
  @Override public void unbind(T target) {
    target.previewImageView = null;
    target.previewPictureContainer = null;
    target.pickFromCameraButton = null;
    target.pickFromGalleryButton = null;
    target.textContentContainer = null;
    target.textContentView = null;
    target.wordCountText = null;
    target.addLocationSwitch = null;
    target.wb = null;
    target.wxM = null;
    target.nextBtn = null;
  }
}
