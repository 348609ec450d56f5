/*
 * Binds the yb_button layout's icon ImageView and TextView, but here the layout is inflated into a
 * caller-supplied parent and that parent becomes the root. inflate attaches the inflated children
 * to parent and then calls bind on parent. bind looks for icon_view and text_view beneath it and
 * throws naming the first ID it cannot find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/**
 * ViewBinding class for R.layout.yb_button
 * 自定义按钮组件绑定类
 * 包含图标视图和文本视图
 */
public final class YbButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;  // 根视图：普通视图

  @NonNull
  public final ImageView iconView;  // 图标图像视图

  @NonNull
  public final TextView textView;  // 按钮文本视图

  /**
   * 私有构造函数，用于初始化binding对象
   * 
   * @param rootView 根视图
   * @param iconView 图标图像视图
   * @param textView 按钮文本视图
   */
  private YbButtonBinding(@NonNull View rootView, @NonNull ImageView iconView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  /**
   * 获取根视图
   * 
   * @return 根视图（普通视图）
   */
  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view was passed to bind; after inflate this is the parent ViewGroup, not a
    // view created from the layout.
    return rootView;
  }

  /**
   * 通过查找视图中的ID来绑定视图
   * 
   * @param rootView 要绑定的根视图
   * @return 初始化好的binding实例
   * @throws NullPointerException 如果缺少某些必需的视图
   */
  @NonNull
  public static YbButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_view;  // 图标图像视图ID
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text_view;  // 按钮文本视图ID
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // 创建并返回binding实例
      return new YbButtonBinding(rootView, iconView, textView);
    }
    // 如果有缺失的视图ID，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 使用给定的LayoutInflater将布局实例化到父视图中并创建YbButtonBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @param parent 布局附加到的父视图
   * @return 新创建的binding实例
   */
  @NonNull
  public static YbButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here immediately with the message parent, because the layout is inflated
    // into parent and bind needs it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the icon and text views end up beneath
    // parent, where bind(parent) finds them.
    inflater.inflate(R.layout.yb_button, parent);
    return bind(parent);
  }
}
