/*
 * Binds a list of device id strings to rows and reports row clicks to the device-list view with
 * the id and position. At bind time it looks up each row's name, id and state in DevDataCenter.
 * The list is empty until setData is called, and every redraw re-reads device info from
 * DevDataCenter.
 */
package com.xm.activity.main.devlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.xm.activity.main.devlist.contract.XMDeviceListContract;
import com.xm.ui.widget.ListSelectItem;

import demo.xm.com.libxmfunsdk.R;

import java.util.List;

/**
 * 设备列表的RecyclerView适配器
 */
public class XMDeviceListAdapter extends RecyclerView.Adapter<XMDeviceListAdapter.ViewHolder> {

    /**
     * MVP中View层的接口
     */
    private XMDeviceListContract.IXMDeviceListView ixmDeviceListView;

    /**
     * 设备Id列表
     */
    private List<String> devList;

    /**
     * 构造函数
     * @param ixmDeviceListView 设备列表View的接口
     */
    public XMDeviceListAdapter(XMDeviceListContract.IXMDeviceListView ixmDeviceListView) {
        this.ixmDeviceListView = ixmDeviceListView;
    }

    /**
     * 用于RecyclerView复用视图的辅助类<br>
     * 继承RecyclerView的适配器使用这个类作为视图查找的缓存
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * 设备信息
         */
        ListSelectItem lsiDevInfo;

        /**
         * 构造函数<br>
         * 子类must 实现一个使用一个单一的视图在这个类的构造函数
         * @param itemView 子视图
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lsiDevInfo = itemView.findViewById(R.id.lsi_dev_info);
            // The listener is attached once per holder and reads the position at click time, so it
            // stays correct after the holder is rebound to another row.
            lsiDevInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() can be NO_POSITION while a layout is pending, so such
                    // a click is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The id is read from the list last passed to setData.
                    String devId = devList.get(position);
                    ixmDeviceListView.onDevItemClick(v, devId, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // devList is null before the first setData call, which counts as zero rows.
        return devList == null ? 0 : devList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View viewAdapter = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.funsdk_xm_adapter_dev_list,viewGroup, false);
        return new ViewHolder(viewAdapter);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        String devId = devList.get(position);
        XMDevInfo xmDevInfo = DevDataCenter.getInstance().getDevInfo(devId);
        // When DevDataCenter has no info for the id, the row's texts are left as they were.
        if(xmDevInfo != null){
            viewHolder.lsiDevInfo.setTitle(xmDevInfo.getDevName());
            viewHolder.lsiDevInfo.setTip(xmDevInfo.getDevId());
            // The right text is a fixed label followed by the raw value of getDevState.
            viewHolder.lsiDevInfo.setRightText("在线状态:"+xmDevInfo.getDevState());
        }
    }

    /**
     * 设置设备Id列表
     * @param devList 设备Id列表
     */
    public void setData(List<String> devList){
        // The caller's list itself is kept, not a copy, so later binds and clicks read that same
        // list.
        this.devList = devList;

        // Every row is rebound, since no finer change information is given.
        this.notifyDataSetChanged();
    }
}
