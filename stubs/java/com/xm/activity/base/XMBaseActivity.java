// Stands in for the camera SDK's activity base (com.xm.activity.base.XMBaseActivity).
package com.xm.activity.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class XMBaseActivity<T extends XMBasePresenter> extends AppCompatActivity {
    protected T presenter;

    public abstract T getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    public void turnToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
