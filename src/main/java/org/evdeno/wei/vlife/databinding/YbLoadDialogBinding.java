/*
 * Gives typed access to the yb_load_dialog layout, a RelativeLayout holding a ProgressBar and a
 * loading TextView. The inflate overloads create the tree and pass its root to bind, which
 * requires both loading_progress and tvLoad before building the holder. Code that shows the
 * loading view can therefore read loadingProgress and tvLoad without null checks.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/**
 * ViewBinding class for R.layout.yb_load_dialog
 * 加载对话框视图绑定类
 * 包含加载进度条和加载文本提示信息
 */
public final class YbLoadDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;  // 根视图：相对布局

  @NonNull
  public final ProgressBar loadingProgress;  // 加载进度条

  @NonNull
  public final TextView tvLoad;  // 加载提示文本

  /**
   * 使用给定的LayoutInflater创建YbLoadDialogBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @return 新创建的binding实例
   */
  @NonNull
  public static YbLoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the returned root has no parent-derived
    // layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * 使用给定的LayoutInflater和父视图创建YbLoadDialogBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @param parent 附加到的父视图（可选）
   * @param attachToParent 是否将自身附加到父视图
   * @return 新创建的binding实例
   */
  @NonNull
  public static YbLoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent afterwards when attachToParent is
    // true. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.yb_load_dialog, parent, false);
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
   * @param loadingProgress 加载进度条
   * @param tvLoad 加载提示文本
   */
  private YbLoadDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.tvLoad = tvLoad;
  }

  /**
   * 通过查找视图中的ID来绑定视图
   * 
   * @param rootView 要绑定的根视图
   * @return 初始化好的binding实例
   * @throws NullPointerException 如果缺少某些必需的视图
   */
  @NonNull
  public static YbLoadDialogBinding bind(@NonNull View rootView) {
    int id;
    // loading_progress is checked before tvLoad, so when both are missing the message names
    // loading_progress. A missing tvLoad alone yields a message naming tvLoad.
    missingId: {
      id = R.id.loading_progress;  // 加载进度条ID
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tvLoad;  // 加载提示文本ID
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      // 创建并返回binding实例
      return new YbLoadDialogBinding((RelativeLayout) rootView, loadingProgress, tvLoad);
    }
    // 如果有缺失的视图ID，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break above, with id still holding the ID of the child that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
