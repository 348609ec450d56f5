/*
 * Looks up the views of the activity_device_camera_playback layout once and keeps each in a final
 * public field, so screen code reaches every widget through a field instead of repeating lookups.
 * Callers either call inflate, which builds the layout from that resource and hands the result to
 * bind, or call bind directly on a view tree they already hold. bind checks all eighteen required
 * child views before it builds the object, so a returned binding never has a null field. A tree
 * that lacks any of them raises a NullPointerException naming the view instead.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.xm.ui.widget.XMSeekBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

public final class ActivityDeviceCameraPlaybackBinding implements ViewBinding {
  /**
   * The outermost view of the layout, handed out by getRoot; the same object is also exposed as
   * main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerRl;

  @NonNull
  public final LinearLayout cameraMainView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final YBButton fullBtn;

  @NonNull
  public final ImageView goBlackView;

  @NonNull
  public final FrameLayout layoutPlayWnd;

  /**
   * Refers to the same LinearLayout as rootView; bind does not search for it.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final YBButton muteBtn;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageButton nextDate;

  @NonNull
  public final ShadowLayout notPlayLayout;

  @NonNull
  public final YBButton playBtn;

  @NonNull
  public final ImageButton previousDate;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final YBButton resolutionBtn;

  @NonNull
  public final TextView snView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout wndLayout;

  @NonNull
  public final XMSeekBar xbSeekToRecord;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityDeviceCameraPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerRl, @NonNull LinearLayout cameraMainView,
      @NonNull TextView dateView, @NonNull YBButton fullBtn, @NonNull ImageView goBlackView,
      @NonNull FrameLayout layoutPlayWnd, @NonNull LinearLayout main, @NonNull YBButton muteBtn,
      @NonNull TextView nameView, @NonNull ImageButton nextDate,
      @NonNull ShadowLayout notPlayLayout, @NonNull YBButton playBtn,
      @NonNull ImageButton previousDate, @NonNull RecyclerView recordsList,
      @NonNull YBButton resolutionBtn, @NonNull TextView snView, @NonNull TitleBar titleBar,
      @NonNull RelativeLayout wndLayout, @NonNull XMSeekBar xbSeekToRecord) {
    this.rootView = rootView;
    this.bannerRl = bannerRl;
    this.cameraMainView = cameraMainView;
    this.dateView = dateView;
    this.fullBtn = fullBtn;
    this.goBlackView = goBlackView;
    this.layoutPlayWnd = layoutPlayWnd;
    this.main = main;
    this.muteBtn = muteBtn;
    this.nameView = nameView;
    this.nextDate = nextDate;
    this.notPlayLayout = notPlayLayout;
    this.playBtn = playBtn;
    this.previousDate = previousDate;
    this.recordsList = recordsList;
    this.resolutionBtn = resolutionBtn;
    this.snView = snView;
    this.titleBar = titleBar;
    this.wndLayout = wndLayout;
    this.xbSeekToRecord = xbSeekToRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top LinearLayout, the one view that has to be placed on screen for all the
    // fields below it to be visible.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater only uses parent to build the root's
    // layout params; attaching happens once, below, after inflation. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_camera_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking happens in bind, so a layout resource that lacks a required id fails right
    // after inflation instead of later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCameraPlaybackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first and leaves this block on a null result, which skips construction.
    // The lookups run in field order, so when several views are absent only the first is reported:
    // if banner_rl is found but camera_main_view is not, id still holds R.id.camera_main_view at
    // the break and the message names it.
    missingId: {
      id = R.id.banner_rl;
      // The lookup's result is cast to the declared type on assignment, so a view with the right
      // id but a different class throws ClassCastException here rather than the missing-view
      // exception.
      RelativeLayout bannerRl = ViewBindings.findChildViewById(rootView, id);
      if (bannerRl == null) {
        break missingId;
      }

      id = R.id.camera_main_view;
      LinearLayout cameraMainView = ViewBindings.findChildViewById(rootView, id);
      if (cameraMainView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.fullBtn;
      YBButton fullBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullBtn == null) {
        break missingId;
      }

      id = R.id.goBlackView;
      ImageView goBlackView = ViewBindings.findChildViewById(rootView, id);
      if (goBlackView == null) {
        break missingId;
      }

      id = R.id.layoutPlayWnd;
      FrameLayout layoutPlayWnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayWnd == null) {
        break missingId;
      }

      // The root itself is the main view, so it is cast instead of searched for, because
      // findChildViewById looks only among the root's descendants. A root that is not a
      // LinearLayout throws ClassCastException here, but only after the six lookups above have
      // succeeded.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.muteBtn;
      YBButton muteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageButton nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.notPlayLayout;
      ShadowLayout notPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (notPlayLayout == null) {
        break missingId;
      }

      id = R.id.playBtn;
      YBButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageButton previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.recordsList;
      RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.resolutionBtn;
      YBButton resolutionBtn = ViewBindings.findChildViewById(rootView, id);
      if (resolutionBtn == null) {
        break missingId;
      }

      id = R.id.snView;
      TextView snView = ViewBindings.findChildViewById(rootView, id);
      if (snView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wndLayout;
      RelativeLayout wndLayout = ViewBindings.findChildViewById(rootView, id);
      if (wndLayout == null) {
        break missingId;
      }

      id = R.id.xb_seek_to_record;
      XMSeekBar xbSeekToRecord = ViewBindings.findChildViewById(rootView, id);
      if (xbSeekToRecord == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument is non-null.
      return new ActivityDeviceCameraPlaybackBinding((LinearLayout) rootView, bannerRl,
          cameraMainView, dateView, fullBtn, goBlackView, layoutPlayWnd, main, muteBtn, nameView,
          nextDate, notPlayLayout, playBtn, previousDate, recordsList, resolutionBtn, snView,
          titleBar, wndLayout, xbSeekToRecord);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full
    // package:type/entry name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
