// Stands in for the camera SDK's fragment base (com.xm.activity.base.XMBaseFragment): the presenter is made when
// the fragment is created, the subclass inflates rootLayout.
package com.xm.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.xm.ui.widget.dialog.LoadingDialog;

public abstract class XMBaseFragment<T extends XMBasePresenter> extends Fragment {
    protected T presenter;
    protected View rootLayout;

    public abstract T getPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootLayout;
    }

    public void turnToActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showLoadingDlg() {
        LoadingDialog.getInstance(getActivity()).show();
    }

    public void hideLoadingDlg() {
        LoadingDialog.getInstance(getActivity()).dismiss();
    }
}
