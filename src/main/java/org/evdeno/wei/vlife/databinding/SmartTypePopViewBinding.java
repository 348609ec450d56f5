/*
 * Ties the pop-up layout smart_type_pop_view to a typed holder for its ShadowLayout root and three
 * YBTitleInputView children. Both inflate overloads end in bind, which looks up each child by ID.
 * It builds the holder only when all three are present and otherwise throws with the name of the
 * first missing ID. Callers then read the public fields or getRoot instead of calling findViewById
 * themselves.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

/**
 * ViewBinding class for R.layout.smart_type_pop_view
 * 智能类型弹窗视图绑定类
 */
public final class SmartTypePopViewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;  // 根视图：阴影布局

  @NonNull
  public final YBTitleInputView delayView;  // 延时设置视图

  @NonNull
  public final YBTitleInputView deviceView;  // 设备视图

  @NonNull
  public final YBTitleInputView sceneView;  // 场景视图

  /**
   * 使用给定的LayoutInflater创建SmartTypePopViewBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @return 新创建的binding实例
   */
  @NonNull
  public static SmartTypePopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 使用给定的LayoutInflater和父视图创建SmartTypePopViewBinding实例
   * 
   * @param inflater 用于实例化布局的LayoutInflater
   * @param parent 附加到的父视图（可选）
   * @param attachToParent 是否将自身附加到父视图
   * @return 新创建的binding实例
   */
  @NonNull
  public static SmartTypePopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. Adding happens on the next line only when asked, so a true attachToParent with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.smart_type_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 获取根视图
   * 
   * @return 根视图（阴影布局）
   */
  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * 私有构造函数，用于初始化binding对象
   * 
   * @param rootView 根视图
   * @param delayView 延时设置视图
   * @param deviceView 设备视图
   * @param sceneView 场景视图
   */
  private SmartTypePopViewBinding(@NonNull ShadowLayout rootView,
      @NonNull YBTitleInputView delayView, @NonNull YBTitleInputView deviceView,
      @NonNull YBTitleInputView sceneView) {
    this.rootView = rootView;
    this.delayView = delayView;
    this.deviceView = deviceView;
    this.sceneView = sceneView;
  }

  /**
   * 通过查找视图中的ID来绑定视图
   * 
   * @param rootView 要绑定的根视图
   * @return 初始化好的binding实例
   * @throws NullPointerException 如果缺少某些必需的视图
   */
  @NonNull
  public static SmartTypePopViewBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so that after any break it still holds the ID being
    // looked up. The lookups run in the order delayView, deviceView, sceneView, and that order
    // decides which name is reported when several are absent. For example, if delayView is found
    // but deviceView is not, the exception text ends with the resource name of deviceView.
    missingId: {
      id = R.id.delayView;  // 延时设置视图ID
      YBTitleInputView delayView = ViewBindings.findChildViewById(rootView, id);
      if (delayView == null) {
        break missingId;
      }

      id = R.id.deviceView;  // 设备视图ID
      YBTitleInputView deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.sceneView;  // 场景视图ID
      YBTitleInputView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      // 创建并返回binding实例
      return new SmartTypePopViewBinding((ShadowLayout) rootView, delayView, deviceView, sceneView);
    }
    // 如果有缺失的视图ID，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
