/*
 * Binds the activity_device_camera layout to 35 typed public view fields. inflate loads the layout
 * and passes its root to bind. bind looks up 34 children by id in a fixed order, uses the root
 * itself as main, and calls the private constructor only after every lookup has succeeded. The
 * binding holds references to views owned by the inflated tree and adds no state of its own.
 * Callers reach the controls through the public fields and place getRoot in a window or parent.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.xm.ui.media.MultiWinLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

/**
 * Every public field is final and set once in the constructor, so a binding never exposes a
 * partial or changing set of views.
 */
public final class ActivityDeviceCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class carrying the background_overlay id passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final YBButton bottomBtn;

  @NonNull
  public final LinearLayout cameraMainView;

  @NonNull
  public final TextView deviceEnergyText;

  @NonNull
  public final ImageView directionImg;

  @NonNull
  public final ImageView energyImg;

  @NonNull
  public final FrameLayout energyView;

  @NonNull
  public final YBButton fullBtn;

  @NonNull
  public final ImageView goBlackView;

  @NonNull
  public final YBButton leftBtn;

  /**
   * Same object as rootView. bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ShadowLayout motionDetectionContainer;

  @NonNull
  public final Switch motionDetectionSwitch;

  @NonNull
  public final ShadowLayout motionTrackingContainer;

  @NonNull
  public final Switch motionTrackingSwitch;

  @NonNull
  public final LinearLayout moveView;

  @NonNull
  public final YBButton muteBtn;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ShadowLayout notPlayLayout;

  @NonNull
  public final LinearLayout playBackBtn;

  @NonNull
  public final ShadowLayout playBackLayout;

  @NonNull
  public final YBButton playBtn;

  @NonNull
  public final MultiWinLayout playView;

  @NonNull
  public final YBButton positionBtn;

  @NonNull
  public final ShadowLayout positionLayout;

  @NonNull
  public final YBButton recordBtn;

  @NonNull
  public final YBButton resolutionBtn;

  @NonNull
  public final YBButton rightBtn;

  @NonNull
  public final YBButton screenshotBtn;

  @NonNull
  public final TextView snView;

  @NonNull
  public final YBButton talkBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final YBButton topBtn;

  @NonNull
  public final YBButton videoCallBtn;

  @NonNull
  public final RelativeLayout wndLayout;

  /**
   * Private, so bind is its only caller. bind passes a value for every parameter only after all
   * null checks, which is what backs the NonNull annotations on the fields.
   */
  private ActivityDeviceCameraBinding(@NonNull LinearLayout rootView,
      @NonNull View backgroundOverlay, @NonNull YBButton bottomBtn,
      @NonNull LinearLayout cameraMainView, @NonNull TextView deviceEnergyText,
      @NonNull ImageView directionImg, @NonNull ImageView energyImg,
      @NonNull FrameLayout energyView, @NonNull YBButton fullBtn, @NonNull ImageView goBlackView,
      @NonNull YBButton leftBtn, @NonNull LinearLayout main,
      @NonNull ShadowLayout motionDetectionContainer, @NonNull Switch motionDetectionSwitch,
      @NonNull ShadowLayout motionTrackingContainer, @NonNull Switch motionTrackingSwitch,
      @NonNull LinearLayout moveView, @NonNull YBButton muteBtn, @NonNull TextView nameView,
      @NonNull ShadowLayout notPlayLayout, @NonNull LinearLayout playBackBtn,
      @NonNull ShadowLayout playBackLayout, @NonNull YBButton playBtn,
      @NonNull MultiWinLayout playView, @NonNull YBButton positionBtn,
      @NonNull ShadowLayout positionLayout, @NonNull YBButton recordBtn,
      @NonNull YBButton resolutionBtn, @NonNull YBButton rightBtn, @NonNull YBButton screenshotBtn,
      @NonNull TextView snView, @NonNull YBButton talkBtn, @NonNull TitleBar titleBar,
      @NonNull YBButton topBtn, @NonNull YBButton videoCallBtn, @NonNull RelativeLayout wndLayout) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.bottomBtn = bottomBtn;
    this.cameraMainView = cameraMainView;
    this.deviceEnergyText = deviceEnergyText;
    this.directionImg = directionImg;
    this.energyImg = energyImg;
    this.energyView = energyView;
    this.fullBtn = fullBtn;
    this.goBlackView = goBlackView;
    this.leftBtn = leftBtn;
    this.main = main;
    this.motionDetectionContainer = motionDetectionContainer;
    this.motionDetectionSwitch = motionDetectionSwitch;
    this.motionTrackingContainer = motionTrackingContainer;
    this.motionTrackingSwitch = motionTrackingSwitch;
    this.moveView = moveView;
    this.muteBtn = muteBtn;
    this.nameView = nameView;
    this.notPlayLayout = notPlayLayout;
    this.playBackBtn = playBackBtn;
    this.playBackLayout = playBackLayout;
    this.playBtn = playBtn;
    this.playView = playView;
    this.positionBtn = positionBtn;
    this.positionLayout = positionLayout;
    this.recordBtn = recordBtn;
    this.resolutionBtn = resolutionBtn;
    this.rightBtn = rightBtn;
    this.screenshotBtn = screenshotBtn;
    this.snView = snView;
    this.talkBtn = talkBtn;
    this.titleBar = titleBar;
    this.topBtn = topBtn;
    this.videoCallBtn = videoCallBtn;
    this.wndLayout = wndLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from one
   * and is left unattached.
   */
  @NonNull
  public static ActivityDeviceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params apply to the root
    // while the add stays under this method's control. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_device_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCameraBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Checks run in field order and the block exits at the first null, so id holds the first
    // missing id. If bottomBtn and wndLayout were both absent, only bottomBtn would be named.
    missingId: {
      id = R.id.background_overlay;
      // findChildViewById is generic, so the found view is cast to the declared variable type at
      // assignment. A view with the right id but another class throws ClassCastException here, not
      // the missing-id error below.
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.bottomBtn;
      YBButton bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.camera_main_view;
      LinearLayout cameraMainView = ViewBindings.findChildViewById(rootView, id);
      if (cameraMainView == null) {
        break missingId;
      }

      id = R.id.device_energy_text;
      TextView deviceEnergyText = ViewBindings.findChildViewById(rootView, id);
      if (deviceEnergyText == null) {
        break missingId;
      }

      id = R.id.direction_img;
      ImageView directionImg = ViewBindings.findChildViewById(rootView, id);
      if (directionImg == null) {
        break missingId;
      }

      id = R.id.energy_img;
      ImageView energyImg = ViewBindings.findChildViewById(rootView, id);
      if (energyImg == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase. Each R.id name here must match the
      // layout's id exactly, or the reference to R does not compile.
      id = R.id.energyView;
      FrameLayout energyView = ViewBindings.findChildViewById(rootView, id);
      if (energyView == null) {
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

      id = R.id.leftBtn;
      YBButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      // main needs no lookup: the root is cast to LinearLayout at this point. A root of another
      // class fails here with ClassCastException, after the first ten children were already found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.motion_detection_container;
      ShadowLayout motionDetectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectionContainer == null) {
        break missingId;
      }

      id = R.id.motion_detection_switch;
      Switch motionDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.motion_tracking_container;
      ShadowLayout motionTrackingContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionTrackingContainer == null) {
        break missingId;
      }

      id = R.id.motion_tracking_switch;
      Switch motionTrackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (motionTrackingSwitch == null) {
        break missingId;
      }

      id = R.id.move_view;
      LinearLayout moveView = ViewBindings.findChildViewById(rootView, id);
      if (moveView == null) {
        break missingId;
      }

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

      id = R.id.notPlayLayout;
      ShadowLayout notPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (notPlayLayout == null) {
        break missingId;
      }

      id = R.id.playBackBtn;
      // playBackBtn is bound as a LinearLayout, not a YBButton, so only LinearLayout members are
      // reachable through this field.
      LinearLayout playBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBackBtn == null) {
        break missingId;
      }

      id = R.id.playBackLayout;
      ShadowLayout playBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (playBackLayout == null) {
        break missingId;
      }

      id = R.id.playBtn;
      YBButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playView;
      // The binding only stores this MultiWinLayout reference and does nothing to configure it;
      // any setup is left to the caller.
      MultiWinLayout playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.positionBtn;
      YBButton positionBtn = ViewBindings.findChildViewById(rootView, id);
      if (positionBtn == null) {
        break missingId;
      }

      id = R.id.positionLayout;
      ShadowLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.recordBtn;
      YBButton recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.resolutionBtn;
      YBButton resolutionBtn = ViewBindings.findChildViewById(rootView, id);
      if (resolutionBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      YBButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.screenshotBtn;
      YBButton screenshotBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenshotBtn == null) {
        break missingId;
      }

      id = R.id.snView;
      TextView snView = ViewBindings.findChildViewById(rootView, id);
      if (snView == null) {
        break missingId;
      }

      id = R.id.talkBtn;
      YBButton talkBtn = ViewBindings.findChildViewById(rootView, id);
      if (talkBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topBtn;
      YBButton topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      id = R.id.videoCallBtn;
      YBButton videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = R.id.wndLayout;
      // Last of the 34 lookups. Reaching the return below means every required child exists with
      // its expected class.
      RelativeLayout wndLayout = ViewBindings.findChildViewById(rootView, id);
      if (wndLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and main end up as the same
      // LinearLayout.
      return new ActivityDeviceCameraBinding((LinearLayout) rootView, backgroundOverlay, bottomBtn,
          cameraMainView, deviceEnergyText, directionImg, energyImg, energyView, fullBtn,
          goBlackView, leftBtn, main, motionDetectionContainer, motionDetectionSwitch,
          motionTrackingContainer, motionTrackingSwitch, moveView, muteBtn, nameView,
          notPlayLayout, playBackBtn, playBackLayout, playBtn, playView, positionBtn,
          positionLayout, recordBtn, resolutionBtn, rightBtn, screenshotBtn, snView, talkBtn,
          titleBar, topBtn, videoCallBtn, wndLayout);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
