/*
 * Binds the title_input_item layout, a LinearLayout root holding an arrow ImageView and two
 * TextViews, into one object whose fields are set once in the private constructor. Inflation goes
 * through the three-argument inflate and then bind, which fetches each child by ID and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/**
 * ViewBinding class for R.layout.title_input_item
 * 标题输入项视图绑定类
 */
public final class TitleInputItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;  // 根视图：线性布局

  @NonNull
  public final ImageView arrowImg;  // 箭头图标视图

  @NonNull
  public final TextView textView;  // 文本内容视图

  @NonNull
  public final TextView titleView;  // 标题文本视图

  /**
   * 使用给定的LayoutInflater创建TitleInputItemBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @return 新创建的binding实例
   */
  @NonNull
  public static TitleInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 使用给定的LayoutInflater和父视图创建TitleInputItemBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @param parent 附加到的父视图（可选）
   * @param attachToParent 是否将自身附加到父视图
   * @return 新创建的binding实例
   */
  @NonNull
  public static TitleInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, while parent still provides
    // layout parameters. Attachment happens below through addView, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.title_input_item, parent, false);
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
   * @param arrowImg 箭头图标视图
   * @param textView 文本内容视图
   * @param titleView 标题文本视图
   */
  private TitleInputItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImg,
      @NonNull TextView textView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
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
  public static TitleInputItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for missing views: each failed lookup breaks out
    // with id still set to that view's ID, so the message after the block names it. For example, a
    // layout lacking text_view yields a message ending with the resource name id/text_view.
    missingId: {
      id = R.id.arrow_img;  // 箭头图标ID
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.text_view;  // 文本内容ID
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_view;  // 标题文本ID
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // 创建并返回binding实例
      return new TitleInputItemBinding((LinearLayout) rootView, arrowImg, textView, titleView);
    }
    // 如果有缺失的视图ID，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its package:type/entry name, giving a readable
    // message rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
