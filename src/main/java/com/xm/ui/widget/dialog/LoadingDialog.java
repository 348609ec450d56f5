/*
 * Shows a modal loading indicator, cached as one static instance per context and sized to a
 * fraction of the screen width, 0.4 by default. An IAnimController set through embedAnimation
 * supplies the view placed in the loading area. That controller is started on show and stopped on
 * dismiss and destroy. destroy drops the dialog and clears the cache, so the next getInstance
 * builds a fresh instance, while getNewInstance builds one outside the cache. The show, dismiss,
 * destroy and factory methods catch and print exceptions instead of throwing.
 */
package com.xm.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.UIUtils;
import com.xm.uilibrary.R;

@SuppressLint("NewApi")
public class LoadingDialog implements ILoadingDlg {

    private Dialog mDialog;
    private DisplayMetrics dm;
    private View contentView;
    
    private IAnimController iAnimController;
    
    private FrameLayout mLoadingLayout;
    private TextView promptTv;
    
    public static LoadingDialog getInstance(Context context) {
    	return getInstance(context, 0.4f);
    }

    @Override
    public void show(String value) {
    	
    	 // Any failure here is printed and swallowed, and the dialog stays unshown.
    	 try{
    		// 如果重写了loading
    	     if(iAnimController != null){
    	       View view = iAnimController.getLoadingView();
    	       if(view != null){
    	         // The controller's view is added when the loading area is empty, and it replaces
    	         // all children when a different view sits at index 0.
    	         if(mLoadingLayout.getChildCount() == 0){
    	          mLoadingLayout.addView(view);
    	         }else{
    	           if(!view.equals(mLoadingLayout.getChildAt(0))){
    	           
    	            mLoadingLayout.removeAllViews();
    	            mLoadingLayout.addView(view);
    	           }
    	          
    	         }
    	       }
    	       iAnimController.startAnim();
    	     }
    		
	       // Only text with a non-whitespace character is shown; null, empty or blank values hide
	       // the prompt line.
	       if (value != null && value.length() > 0 && !value.trim().equals("") && promptTv != null) {
	    	 // 设置提示字眼
	         promptTv.setText(value);
	         promptTv.setVisibility(View.VISIBLE);
	       } else {
	         promptTv.setVisibility(View.GONE);
	       }
	       
	       mDialog.show();
    	 }catch(Exception e){
    	   e.printStackTrace();
    	 }
    }

    public static LoadingDialog getInstance(Context context, float widthScaleFactor) {
      
      // A zero or negative factor falls back to 0.4, so a 1080-pixel-wide screen gives 432 pixels.
      if(widthScaleFactor <= 0){
        widthScaleFactor = 0.4f;
      }
      
        try{
          // A cached instance is reused as is, so a new factor only applies when an instance is
          // built.
          if (mInstance == null) {
            mInstance = new LoadingDialog(context, widthScaleFactor);
          } else if (!((ContextWrapper) (mInstance.getDialog().getContext()))
              .getBaseContext().equals(context)) {
            mInstance.destroy();
            mInstance = new LoadingDialog(context, widthScaleFactor);
          }       
        }catch(Exception e){
          e.printStackTrace();
          
          // If reading the cached dialog's context throws, for example because init left no dialog
          // after a null context, a new instance replaces it without destroying the old one.
          mInstance = new LoadingDialog(context, widthScaleFactor);
        }
        
        return mInstance;
    }

    @Override
    public void show() {
    	if(null != mDialog){
    		try{
    		    // 如果重写了loading
    	         if(iAnimController != null){
    	           View view = iAnimController.getLoadingView();
	    	       if(view != null){
	    	         // Unlike show(String), an existing child is never replaced here.
	    	         if(mLoadingLayout.getChildCount() == 0){
	    	           mLoadingLayout.addView(view);
	    	         }
	    	       }
    	           iAnimController.startAnim();
    	         }
    	         // Resets the prompt to the default waiting text but leaves its visibility as the
    	         // last show call set it.
    	         promptTv.setText(R.string.waiting);
    	         mDialog.show();
    		}catch(Exception e){
    		  e.printStackTrace();
    		}
    	}
    }
    

    public static LoadingDialog getNewInstance(Context context) {
      try{
        // Not stored in the shared cache; returns null when building fails, such as for a context
        // that is not an Activity.
        return new LoadingDialog(context, 0.4f);
      }catch(Exception e){
        e.printStackTrace();
      }
      return null;
    }
    
    private LoadingDialog(Context context, float widthScaleFactor) {
        init(context, widthScaleFactor);
    }
    
    private void init(Context context, float widthScaleFactor){
      
	  if(context == null){
		  // With a null context every view field stays null and getDialog returns null.
		  return;
	  }
      mDialog = new Dialog(context,
              R.style.custom_dialog);
      LayoutInflater inflater = LayoutInflater.from(context);
      contentView = inflater.inflate(R.layout.xm_ui_loading_dialog, null);
      mLoadingLayout = (FrameLayout) contentView.findViewById(R.id.loadingLayout);
      promptTv = (TextView) contentView.findViewById(R.id.promptTV);
      mLoadingLayout.setMinimumHeight(40);
      mDialog.setContentView(contentView);
      mDialog.setCanceledOnTouchOutside(false);
      mDialog.setCancelable(true);

      Window win = mDialog.getWindow();
      WindowManager.LayoutParams lp = win.getAttributes();
      dm = new DisplayMetrics();

      // The context must be an Activity to read the display size; other contexts throw here.
      Display d = ((Activity) context).getWindowManager()
              .getDefaultDisplay(); // 获取屏幕宽、高用
      d.getMetrics(dm);
      lp.width = (int) (dm.widthPixels * widthScaleFactor);

      win.setAttributes(lp);
    }
    
    public static boolean isSameDialog(Context ctx) {
        // Uses the same base-context test as getInstance, but compares with equals.
        return (mInstance != null) && ((ContextWrapper) (mInstance.getDialog().getContext()))
              .getBaseContext().equals(ctx);
      }
    
	private static LoadingDialog mInstance;

    @Override
    public void destroy() {
    	try{
    		if (null != mDialog) {
        		// The animation is stopped only when the dialog is still showing.
        		if(mDialog.isShowing()){
        			if(null != iAnimController){
                      iAnimController.stopAnim();
        			}
        			mDialog.dismiss();
        		}
        		// Nulling the dialog makes later show() and dismiss() calls on this object skip
        		// their work.
        		mDialog = null;
        	}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
        // Clears the shared cache even when called on an instance from getNewInstance.
        mInstance = null;
    }

    @Override
    public void dismiss() {
    	if(null != mDialog){
    		try{
    			 if(null != iAnimController)
    	            iAnimController.stopAnim();
	    	    mDialog.dismiss();
    		}catch(Exception e){
    		  e.printStackTrace();
    		}
    	}
    }

	@Override
	public void embedAnimation(IAnimController iAnimController) {
		
		if(iAnimController != null){
			// 不允许重复植入
			if(this.iAnimController != null){
				View oldAnim = iAnimController.getLoadingView();
				View newAnim =  this.iAnimController.getLoadingView();
				if(oldAnim != null  && newAnim != null 
				    && UIUtils.contrast(oldAnim.getClass().getSimpleName(), newAnim.getClass().getSimpleName()))
				return;
			}
			this.iAnimController = iAnimController;
		}
	}

	@Override
	public Dialog getDialog() {
		return mDialog;
	}
	
	public boolean isShowing(){
		return mDialog!=null && mDialog.isShowing();
	}

  @Override
  public void setCancelable(boolean cancelable) {
    if(mDialog == null){
      return;
    }
    mDialog.setCancelable(cancelable);
  }

  @Override
  public void setCanceledOnTouchOutside(boolean cancelable) {
	if(mDialog == null){
	  return;
	}
    mDialog.setCanceledOnTouchOutside(cancelable);
  }

  public void setPromptTextColor(int argb) {
    promptTv.setTextColor(argb);
  }

}
