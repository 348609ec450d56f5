// Stands in for the camera SDK's activity base (com.xm.activity.base.XMBaseActivity): the presenter works on the "devId" extra,
// which turnToActivity hands on to the next screen.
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
        String devId = getIntent().getStringExtra("devId");
        if (presenter != null && devId != null) presenter.setDevId(devId);
    }

    public void turnToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls).putExtra("devId", presenter == null ? null : presenter.getDevId()));
    }
}
