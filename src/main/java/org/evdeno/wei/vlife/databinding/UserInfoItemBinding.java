/*
 * Binds the user_info_item layout into a holder with one field per child. The layout is a
 * RelativeLayout containing a selection ImageView, ID and name TextViews, an ImageView for the
 * picture, and the ShadowLayout around it. Creation always runs through bind, reached directly or
 * from either inflate overload. bind looks up the five children in a fixed order and builds the
 * holder only when all are present; otherwise it throws with the first missing ID's name.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

/**
 * ViewBinding class for R.layout.user_info_item
 * 用户信息项视图绑定类
 */
public final class UserInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;  // 根视图：相对布局

  @NonNull
  public final ImageView selectImg;  // 选中标记图标
  @NonNull
  public final TextView userIdView;  // 用户ID显示
  @NonNull
  public final ImageView userImg;  // 用户头像图片
  @NonNull
  public final ShadowLayout userImgContainer;  // 用户头像容器（阴影布局）
  @NonNull
  public final TextView userNameView;  // 用户名显示

  /**
   * 使用给定的LayoutInflater创建UserInfoItemBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @return 新创建的binding实例
   */
  @NonNull
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 使用给定的LayoutInflater和父视图创建UserInfoItemBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @param parent 附加到的父视图（可选）
   * @param attachToParent 是否将自身附加到父视图
   * @return 新创建的binding实例
   */
  @NonNull
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself rather than parent,
    // which is what bind expects. Attaching is left to the addView call that follows.
    View root = inflater.inflate(R.layout.user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 获取根视图
   * 
   * @return 根视图（相对布局）
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * 私有构造函数，用于初始化binding对象
   * 
   * @param rootView 根视图
   * @param selectImg 选中标记图标
   * @param userIdView 用户ID显示
   * @param userImg 用户头像图片
   * @param userImgContainer 用户头像容器
   * @param userNameView 用户名显示
   */
  private UserInfoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectImg,
      @NonNull TextView userIdView, @NonNull ImageView userImg,
      @NonNull ShadowLayout userImgContainer, @NonNull TextView userNameView) {
    this.rootView = rootView;
    this.selectImg = selectImg;
    this.userIdView = userIdView;
    this.userImg = userImg;
    this.userImgContainer = userImgContainer;
    this.userNameView = userNameView;
  }

  /**
   * 通过查找视图中的ID来绑定视图
   * 
   * @param rootView 要绑定的根视图
   * @return 初始化好的binding实例
   * @throws NullPointerException 如果缺少某些必需的视图
   */
  @NonNull
  public static UserInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run select_img, userIdView, userImg, userImg_container, userNameView. A break at
    // any of them leaves id on that ID, so only the first missing child is reported even if later
    // ones are also absent. For example, a layout without userImg reports userImg and never checks
    // the remaining two.
    missingId: {
      id = R.id.select_img;  // 选中标记图标ID
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.userIdView;  // 用户ID显示ID
      TextView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.userImg;  // 用户头像图片ID
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.userImg_container;  // 用户头像容器ID
      // userImgContainer and userImg are looked up independently from rootView, so bind does not
      // check that the picture sits inside its container.
      ShadowLayout userImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (userImgContainer == null) {
        break missingId;
      }

      id = R.id.userNameView;  // 用户名显示ID
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      // 创建并返回binding实例
      return new UserInfoItemBinding((RelativeLayout) rootView, selectImg, userIdView, userImg,
          userImgContainer, userNameView);
    }
    // 如果有缺失的视图ID，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name, so the failure names the layout child rather
    // than an integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
