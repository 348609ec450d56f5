/*
 * Wraps the title_input_view layout in a holder with one public final field per child. The layout
 * is a RelativeLayout with two ImageViews, a plain View used as a line, a YBEditText and a title
 * TextView. Either inflate overload inflates and then calls bind. bind must find all five
 * children, in the order arrow_img, icon_img, line_view, text_view, title_view, before the
 * constructor runs, so a holder never has a null field.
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

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBEditText;

/**
 * ViewBinding class for R.layout.title_input_view
 * 标题输入视图绑定类，用于带标题的文本输入框
 * 包含图标、标题、输入框、下划线和箭头等多个组件
 */
public final class TitleInputViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;  // 根视图：相对布局

  @NonNull
  public final ImageView arrowImg;  // 箭头图标视图

  @NonNull
  public final ImageView iconImg;  // 前置图标视图

  @NonNull
  public final View lineView;  // 下划线视图

  @NonNull
  public final YBEditText textView;  // 文本输入框视图

  @NonNull
  public final TextView titleView;  // 标题文本视图

  /**
   * 使用给定的LayoutInflater创建TitleInputViewBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @return 新创建的binding实例
   */
  @NonNull
  public static TitleInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 使用给定的LayoutInflater和父视图创建TitleInputViewBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @param parent 附加到的父视图（可选）
   * @param attachToParent 是否将自身附加到父视图
   * @return 新创建的binding实例
   */
  @NonNull
  public static TitleInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so it can be returned to bind as its own root. When parent
    // is given, it only shapes the layout parameters, and the addView afterwards attaches the view
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.title_input_view, parent, false);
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
   * @param arrowImg 箭头图标视图
   * @param iconImg 前置图标视图
   * @param lineView 下划线视图
   * @param textView 文本输入框视图
   * @param titleView 标题文本视图
   */
  private TitleInputViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImg,
      @NonNull ImageView iconImg, @NonNull View lineView, @NonNull YBEditText textView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.iconImg = iconImg;
    this.lineView = lineView;
    this.textView = textView;
    this.titleView = titleView;
  }

  /**
   * 通过查找视图中的ID来绑定视图
   * 
   * @param rootView 要绑定的根视图
   * @return 初始化好的binding实例
   * @throws NullPointerException 如果缺少某些必需的视图
   */
  @NonNull
  public static TitleInputViewBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the return and leaves id at the ID just tried. For
    // instance, a layout with arrow_img and icon_img but no line_view produces a message naming
    // line_view.
    missingId: {
      id = R.id.arrow_img;  // 箭头图标ID
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.icon_img;  // 前置图标ID
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.line_view;  // 下划线ID
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.text_view;  // 文本输入框ID
      // findChildViewById returns whatever type it is assigned to. If text_view exists but is not
      // a YBEditText, the assignment here fails with a ClassCastException rather than the
      // missing-view message.
      YBEditText textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_view;  // 标题文本ID
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // 创建并返回binding实例
      return new TitleInputViewBinding((RelativeLayout) rootView, arrowImg, iconImg, lineView,
          textView, titleView);
    }
    // 如果有缺失的视图ID，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown only when a required child is absent. A root that is not a
    // RelativeLayout fails earlier, at the cast in the return statement.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
