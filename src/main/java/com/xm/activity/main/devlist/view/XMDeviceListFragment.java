/*
 * Shows the device list in a RecyclerView backed by XMDeviceListAdapter and drives it through
 * XMDeviceListPresenter. Creating the view fills the list from the presenter, shows a loading
 * dialog and asks for device states. onUpdateDevStateResult closes the dialog and redraws the
 * rows. A row click stores the device id on the presenter before turning to the monitor screen.
 */
package com.xm.activity.main.devlist.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.activity.base.XMBaseFragment;
import com.xm.activity.device.monitor.view.XMMonitorActivity;
import com.xm.activity.main.devlist.adapter.XMDeviceListAdapter;
import com.xm.activity.main.devlist.contract.XMDeviceListContract;
import com.xm.activity.main.devlist.presenter.XMDeviceListPresenter;

import demo.xm.com.libxmfunsdk.R;

/**
 * 设备列表的碎片
 */
public class XMDeviceListFragment extends XMBaseFragment<XMDeviceListPresenter> implements XMDeviceListContract.IXMDeviceListView {
    /**
     * 显示设备列表的RecyclerView
     */
    private RecyclerView rvDevList;

    /**
     * 设备列表的RecyclerView适配器
     */
    private XMDeviceListAdapter xmDeviceListAdapter;

    @Override
    public XMDeviceListPresenter getPresenter() {
        return new XMDeviceListPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent into the inherited rootLayout field. initView
        // and initData read that field, so they must run after this line.
        rootLayout = inflater.inflate(R.layout.funsdk_xm_fragment_dev_list,null);
        initView();
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView(){
        rvDevList = rootLayout.findViewById(R.id.rv_dev_list);
    }

    /**
     * 初始化业务数据
     */
    private void initData(){
        xmDeviceListAdapter = new XMDeviceListAdapter(this);
        rvDevList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDevList.setAdapter(xmDeviceListAdapter);
        // The adapter is attached before the state request starts, because the result callback
        // redraws it.
        xmDeviceListAdapter.setData(presenter.getDevList());

        showLoadingDlg();
        presenter.updateDevState();
    }

    @Override
    public void onDevItemClick(View view, String devId, int position) {
        presenter.setDevId(devId);
        turnToActivity(XMMonitorActivity.class);
    }

    @Override
    public void onUpdateDevStateResult() {
        hideLoadingDlg();
        xmDeviceListAdapter.notifyDataSetChanged();
    }
}
