package org.evdeno.wei.vlife.funSDK.base;

import android.os.Bundle;
import android.widget.Toast;

import com.utils.XUtils;
import com.xm.activity.base.XMBaseActivity;
import com.xm.activity.base.XMBasePresenter;

/** Base of the camera screens: the presenter (from getPresenter), the screen width and a toast. */
public abstract class DemoBaseActivity<T extends XMBasePresenter> extends XMBaseActivity<T> {
    protected int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so a subclass can use screenWidth once its own onCreate has
        // called super.
        screenWidth = XUtils.getScreenWidth(this);
    }

    public void showToast(String text, int duration) {
        Toast.makeText(this, text, duration).show();
    }
}
