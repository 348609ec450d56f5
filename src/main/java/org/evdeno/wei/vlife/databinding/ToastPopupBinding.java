/*
 * Holds typed references to the toast_popup layout: a LinearLayout root, two clickable
 * LinearLayout containers, and two TextViews for a title and content. inflate builds the view tree
 * and hands its root to bind, which checks the four children one by one. bind either creates the
 * holder or throws naming the absent ID, so callers can attach listeners to cancelClick and
 * confirmClick without null checks.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/**
 * ViewBinding class for R.layout.toast_popup
 * 弹窗视图绑定类
 * 包含标题、内容文本视图和两个操作按钮（确认和取消）
 */
public final class ToastPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;  // 根视图：线性布局

  @NonNull
  public final LinearLayout cancelClick;  // 取消按钮点击容器

  @NonNull
  public final LinearLayout confirmClick;  // 确认按钮点击容器

  @NonNull
  public final TextView contentText;  // 内容文本视图

  @NonNull
  public final TextView titleText;  // 标题文本视图

  /**
   * 使用给定的LayoutInflater创建ToastPopupBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @return 新创建的binding实例
   */
  @NonNull
  public static ToastPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without layout parameters from any
    // parent and is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * 使用给定的LayoutInflater和父视图创建ToastPopupBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @param parent 附加到的父视图（可选）
   * @param attachToParent 是否将自身附加到父视图
   * @return 新创建的binding实例
   */
  @NonNull
  public static ToastPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the explicit addView below is what attaches the view.
    // That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.toast_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 获取根视图
   * 
   * @return 根视图（线性布局）
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 私有构造函数，用于初始化binding对象
   * 
   * @param rootView 根视图
   * @param cancelClick 取消按钮点击容器
   * @param confirmClick 确认按钮点击容器
   * @param contentText 内容文本视图
   * @param titleText 标题文本视图
   */
  private ToastPopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelClick,
      @NonNull LinearLayout confirmClick, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelClick = cancelClick;
    this.confirmClick = confirmClick;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  /**
   * 通过查找视图中的ID来绑定视图
   * 
   * @param rootView 要绑定的根视图
   * @return 初始化好的binding实例
   * @throws NullPointerException 如果缺少某些必需的视图
   */
  @NonNull
  public static ToastPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the
    // failing child. With cancel_click and confirm_click present but content_text absent, the
    // thrown message ends with the name of content_text.
    missingId: {
      id = R.id.cancel_click;  // 取消按钮点击容器ID
      LinearLayout cancelClick = ViewBindings.findChildViewById(rootView, id);
      if (cancelClick == null) {
        break missingId;
      }

      id = R.id.confirm_click;  // 确认按钮点击容器ID
      LinearLayout confirmClick = ViewBindings.findChildViewById(rootView, id);
      if (confirmClick == null) {
        break missingId;
      }

      id = R.id.content_text;  // 内容文本ID
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.title_text;  // 标题文本ID
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // 创建并返回binding实例
      return new ToastPopupBinding((LinearLayout) rootView, cancelClick, confirmClick, contentText,
          titleText);
    }
    // 如果有缺失的视图ID，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, and the message carries the full resource name of
    // the missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
