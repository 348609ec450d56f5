package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/**
 * ViewBinding class for R.layout.title_header_view
 * 标题头部视图绑定类
 */
public final class TitleHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;  // 根视图：相对布局

  @NonNull
  public final TextView titleView;  // 标题文本视图

  /**
   * 使用给定的LayoutInflater创建TitleHeaderViewBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @return 新创建的binding实例
   */
  @NonNull
  public static TitleHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 使用给定的LayoutInflater和父视图创建TitleHeaderViewBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @param parent 附加到的父视图（可选）
   * @param attachToParent 是否将自身附加到父视图
   * @return 新创建的binding实例
   */
  @NonNull
  public static TitleHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.title_header_view, parent, false);
    // attachToParent true with a null parent fails in addView with a NullPointerException.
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
   * @param titleView 标题文本视图
   */
  private TitleHeaderViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView) {
    this.rootView = rootView;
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
  public static TitleHeaderViewBinding bind(@NonNull View rootView) {
    // id keeps the ID being looked up, so the exception names the view that was missing.
    int id;
    // Breaking out of this block skips the constructor and falls through to the exception.
    missingId: {
      id = R.id.title_view;  // 标题视图ID
      // A null here means the inflated layout lacks title_view. That is a layout mismatch, not an
      // empty-state case.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // 创建并返回binding实例
      return new TitleHeaderViewBinding((RelativeLayout) rootView, titleView);
    }
    // 如果有缺失的视图ID，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
