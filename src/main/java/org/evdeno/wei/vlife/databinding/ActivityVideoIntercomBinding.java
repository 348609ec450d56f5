/*
 * Binds the activity_video_intercom layout to final references for twenty-six of its child views
 * plus its RelativeLayout root. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated tree to bind. Both paths end in bind, which looks up every
 * required id in a fixed order and calls the private constructor only after all of them are found.
 * So every public field is non-null for the life of the instance. A missing id stops the lookups
 * at once and surfaces as a NullPointerException that names that id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xm.ui.media.MultiWinView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.funSDK.widget.HelpSuspendLayout;

public final class ActivityVideoIntercomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned, so a caller
   * can keep using it as long as it holds the binding.
   */
  @NonNull
  public final TextureView cameraPreview;

  @NonNull
  public final ConstraintLayout clMonitorWndLayout;

  /**
   * Typed as the imported MultiWinView class, so the view under fl_monitor_surface must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MultiWinView flMonitorSurface;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCameraState;

  @NonNull
  public final ImageView ivChangeCameraType;

  @NonNull
  public final ImageView ivCloseTalk;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivShowLocalPic;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llCameraOpen;

  @NonNull
  public final LinearLayout llCloseTalk;

  @NonNull
  public final LinearLayout llExtFunction;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final RelativeLayout rlBottomFunctionFullDuplexLayout;

  @NonNull
  public final RelativeLayout rlCameraCloseLayout;

  /**
   * Its type is the app's HelpSuspendLayout, so the view under rl_camera_layout must be that class
   * or a subclass.
   */
  @NonNull
  public final HelpSuspendLayout rlCameraLayout;

  @NonNull
  public final TextView tvCameraState;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvIntervalCamera;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvTimeShow;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and does no lookups or checks of its own.
   */
  private ActivityVideoIntercomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextureView cameraPreview, @NonNull ConstraintLayout clMonitorWndLayout,
      @NonNull MultiWinView flMonitorSurface, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCameraState, @NonNull ImageView ivChangeCameraType,
      @NonNull ImageView ivCloseTalk, @NonNull ImageView ivMic, @NonNull ImageView ivShowLocalPic,
      @NonNull ImageView ivSound, @NonNull LinearLayout llCameraOpen,
      @NonNull LinearLayout llCloseTalk, @NonNull LinearLayout llExtFunction,
      @NonNull LinearLayout llFunction, @NonNull LinearLayout llInterval,
      @NonNull LinearLayout llMic, @NonNull LinearLayout llSound,
      @NonNull RelativeLayout rlBottomFunctionFullDuplexLayout,
      @NonNull RelativeLayout rlCameraCloseLayout, @NonNull HelpSuspendLayout rlCameraLayout,
      @NonNull TextView tvCameraState, @NonNull TextView tvDevName,
      @NonNull TextView tvIntervalCamera, @NonNull TextView tvMic, @NonNull TextView tvSound,
      @NonNull TextView tvTimeShow) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.clMonitorWndLayout = clMonitorWndLayout;
    this.flMonitorSurface = flMonitorSurface;
    this.ivAvatar = ivAvatar;
    this.ivCameraState = ivCameraState;
    this.ivChangeCameraType = ivChangeCameraType;
    this.ivCloseTalk = ivCloseTalk;
    this.ivMic = ivMic;
    this.ivShowLocalPic = ivShowLocalPic;
    this.ivSound = ivSound;
    this.llCameraOpen = llCameraOpen;
    this.llCloseTalk = llCloseTalk;
    this.llExtFunction = llExtFunction;
    this.llFunction = llFunction;
    this.llInterval = llInterval;
    this.llMic = llMic;
    this.llSound = llSound;
    this.rlBottomFunctionFullDuplexLayout = rlBottomFunctionFullDuplexLayout;
    this.rlCameraCloseLayout = rlCameraCloseLayout;
    this.rlCameraLayout = rlCameraLayout;
    this.tvCameraState = tvCameraState;
    this.tvDevName = tvDevName;
    this.tvIntervalCamera = tvIntervalCamera;
    this.tvMic = tvMic;
    this.tvSound = tvSound;
    this.tvTimeShow = tvTimeShow;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root as a
   * RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's layout attributes are not turned into
   * LayoutParams and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityVideoIntercomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityVideoIntercomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so parent only supplies LayoutParams and
    // the call returns the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_video_intercom, parent, false);
    // The view is attached manually, so root is the layout root in both branches; because addView
    // runs before bind, a missing id still leaves the view attached to parent when the exception
    // is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a RelativeLayout containing all twenty-six
   * ids; lookups go through ViewBindings.findChildViewById in field order and stop at the first
   * miss.
   */
  @NonNull
  public static ActivityVideoIntercomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path with a single break, instead of a throw at each site.
    missingId: {
      // id is written before each lookup, so after a break it still holds the id that was not
      // found, and the error path reads it.
      id = R.id.camera_preview;
      // The generic lookup is cast to the declared type at this assignment, so a view with this id
      // but of another class fails here with ClassCastException rather than with the missing-id
      // message.
      TextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is absent under rootView; any one absent view is enough to
      // abort the whole binding.
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cl_monitor_wnd_layout;
      ConstraintLayout clMonitorWndLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMonitorWndLayout == null) {
        break missingId;
      }

      id = R.id.fl_monitor_surface;
      MultiWinView flMonitorSurface = ViewBindings.findChildViewById(rootView, id);
      if (flMonitorSurface == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_camera_state;
      ImageView ivCameraState = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraState == null) {
        break missingId;
      }

      id = R.id.iv_change_camera_type;
      ImageView ivChangeCameraType = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeCameraType == null) {
        break missingId;
      }

      id = R.id.iv_close_talk;
      ImageView ivCloseTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTalk == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_show_local_pic;
      ImageView ivShowLocalPic = ViewBindings.findChildViewById(rootView, id);
      if (ivShowLocalPic == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ll_camera_open;
      LinearLayout llCameraOpen = ViewBindings.findChildViewById(rootView, id);
      if (llCameraOpen == null) {
        break missingId;
      }

      id = R.id.ll_close_talk;
      LinearLayout llCloseTalk = ViewBindings.findChildViewById(rootView, id);
      if (llCloseTalk == null) {
        break missingId;
      }

      id = R.id.ll_ext_function;
      LinearLayout llExtFunction = ViewBindings.findChildViewById(rootView, id);
      if (llExtFunction == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_interval;
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
        break missingId;
      }

      id = R.id.ll_mic;
      LinearLayout llMic = ViewBindings.findChildViewById(rootView, id);
      if (llMic == null) {
        break missingId;
      }

      id = R.id.ll_sound;
      LinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
      if (llSound == null) {
        break missingId;
      }

      id = R.id.rl_bottom_function_fullDuplex_layout;
      RelativeLayout rlBottomFunctionFullDuplexLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomFunctionFullDuplexLayout == null) {
        break missingId;
      }

      id = R.id.rl_camera_close_layout;
      RelativeLayout rlCameraCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraCloseLayout == null) {
        break missingId;
      }

      id = R.id.rl_camera_layout;
      HelpSuspendLayout rlCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraLayout == null) {
        break missingId;
      }

      id = R.id.tv_camera_state;
      TextView tvCameraState = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraState == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_interval_camera;
      TextView tvIntervalCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalCamera == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tv_time_show;
      TextView tvTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeShow == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise, after all child lookups have
      // already run.
      return new ActivityVideoIntercomBinding((RelativeLayout) rootView, cameraPreview,
          clMonitorWndLayout, flMonitorSurface, ivAvatar, ivCameraState, ivChangeCameraType,
          ivCloseTalk, ivMic, ivShowLocalPic, ivSound, llCameraOpen, llCloseTalk, llExtFunction,
          llFunction, llInterval, llMic, llSound, rlBottomFunctionFullDuplexLayout,
          rlCameraCloseLayout, rlCameraLayout, tvCameraState, tvDevName, tvIntervalCamera, tvMic,
          tvSound, tvTimeShow);
    }
    // Example: if every view before tv_dev_name is found but tv_dev_name is not, id still holds
    // R.id.tv_dev_name, and getResourceName turns it into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; ids later in the order are never looked up, so
    // restoring one view can reveal the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
