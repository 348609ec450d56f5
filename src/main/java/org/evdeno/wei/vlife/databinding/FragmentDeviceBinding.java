/*
 * Gives typed access to sixteen views of the fragment_device layout under a FrameLayout root.
 * Among them are three RecyclerViews, a SmartRefreshLayout, a HeaderScrollView with a
 * StickyLinearLayout, a ShadowLayout and a YBButton. Both inflate overloads inflate the layout and
 * call bind. bind resolves all sixteen ids in turn and either calls the private constructor with
 * every view or throws on the first missing one. Fields are final and set only in the constructor,
 * so an instance always refers to the views of the one tree it was bound to.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.header.HeaderScrollView;
import org.evdeno.wei.vlife.view.header.StickyLinearLayout;

public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which the ViewBinding interface requires. Its FrameLayout
   * type comes from the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addDeviceClick;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final RecyclerView devicelist;

  /**
   * Custom view types such as YBButton, HeaderScrollView and StickyLinearLayout must match the
   * classes the layout declares under these ids, or bind throws ClassCastException.
   */
  @NonNull
  public final YBButton familyName;

  @NonNull
  public final HeaderScrollView headerScrollView;

  @NonNull
  public final RecyclerView homeSmartList;

  @NonNull
  public final ImageView messageClick;

  @NonNull
  public final LinearLayout moreRoomClick;

  @NonNull
  public final RecyclerView roomlist;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StickyLinearLayout stickyLayout;

  @NonNull
  public final TextView temperatureNum;

  @NonNull
  public final TextView unReadMsg;

  @NonNull
  public final ImageView weatherBg;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final ShadowLayout weatherView;

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds the root without parent layout params, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params are created for it, but attaching is left to
    // addView. Passing true for attachToParent with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentDeviceBinding(@NonNull FrameLayout rootView, @NonNull ImageView addDeviceClick,
      @NonNull TextView cityName, @NonNull RecyclerView devicelist, @NonNull YBButton familyName,
      @NonNull HeaderScrollView headerScrollView, @NonNull RecyclerView homeSmartList,
      @NonNull ImageView messageClick, @NonNull LinearLayout moreRoomClick,
      @NonNull RecyclerView roomlist, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull StickyLinearLayout stickyLayout, @NonNull TextView temperatureNum,
      @NonNull TextView unReadMsg, @NonNull ImageView weatherBg, @NonNull ImageView weatherIcon,
      @NonNull ShadowLayout weatherView) {
    this.rootView = rootView;
    this.addDeviceClick = addDeviceClick;
    this.cityName = cityName;
    this.devicelist = devicelist;
    this.familyName = familyName;
    this.headerScrollView = headerScrollView;
    this.homeSmartList = homeSmartList;
    this.messageClick = messageClick;
    this.moreRoomClick = moreRoomClick;
    this.roomlist = roomlist;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stickyLayout = stickyLayout;
    this.temperatureNum = temperatureNum;
    this.unReadMsg = unReadMsg;
    this.weatherBg = weatherBg;
    this.weatherIcon = weatherIcon;
    this.weatherView = weatherView;
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, when the block is left early, it still holds
    // the id whose view was not found.
    int id;
    // Lookups go in alphabetical order of field name and stop at the first null. For example, with
    // add_device_click and cityName present but devicelist absent, control jumps past the return,
    // the error names devicelist, and the other thirteen ids are never looked up.
    missingId: {
      id = R.id.add_device_click;
      // The lookup result is typed by the receiving variable, so a view found under this id but of
      // another class fails here with ClassCastException rather than with the missing-view error.
      ImageView addDeviceClick = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceClick == null) {
        break missingId;
      }

      id = R.id.cityName;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.devicelist;
      RecyclerView devicelist = ViewBindings.findChildViewById(rootView, id);
      if (devicelist == null) {
        break missingId;
      }

      id = R.id.familyName;
      YBButton familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.header_scrollView;
      HeaderScrollView headerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerScrollView == null) {
        break missingId;
      }

      id = R.id.home_smart_list;
      RecyclerView homeSmartList = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartList == null) {
        break missingId;
      }

      id = R.id.message_click;
      ImageView messageClick = ViewBindings.findChildViewById(rootView, id);
      if (messageClick == null) {
        break missingId;
      }

      id = R.id.more_room_click;
      LinearLayout moreRoomClick = ViewBindings.findChildViewById(rootView, id);
      if (moreRoomClick == null) {
        break missingId;
      }

      id = R.id.roomlist;
      RecyclerView roomlist = ViewBindings.findChildViewById(rootView, id);
      if (roomlist == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sticky_layout;
      StickyLinearLayout stickyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyLayout == null) {
        break missingId;
      }

      id = R.id.temperatureNum;
      TextView temperatureNum = ViewBindings.findChildViewById(rootView, id);
      if (temperatureNum == null) {
        break missingId;
      }

      id = R.id.unReadMsg;
      TextView unReadMsg = ViewBindings.findChildViewById(rootView, id);
      if (unReadMsg == null) {
        break missingId;
      }

      id = R.id.weather_bg;
      ImageView weatherBg = ViewBindings.findChildViewById(rootView, id);
      if (weatherBg == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weatherView;
      ShadowLayout weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast fails if the view passed in is not
      // a FrameLayout.
      return new FragmentDeviceBinding((FrameLayout) rootView, addDeviceClick, cityName, devicelist,
          familyName, headerScrollView, homeSmartList, messageClick, moreRoomClick, roomlist,
          smartRefreshLayout, stickyLayout, temperatureNum, unReadMsg, weatherBg, weatherIcon,
          weatherView);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    // NullPointerException is unchecked, so callers of bind and inflate need no try block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
