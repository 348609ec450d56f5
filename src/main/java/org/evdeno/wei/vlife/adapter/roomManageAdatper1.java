package org.evdeno.wei.vlife.adapter;

import java.util.List;

import org.json.JSONObject;
import org.evdeno.wei.vlife.R;

/**
 * Rooms of the home by name; tapping one renames it. The rows of assignRoomAdapter in the room-management layout.
 */
public class roomManageAdatper1 extends assignRoomAdapter {
    public roomManageAdatper1(List<JSONObject> data, OnItemClickListener listener) {
        super(data, listener);
    }

    /**
     * Only the row layout differs; binding and clicks come from assignRoomAdapter.
     */
    @Override
    protected int itemLayout() {
        return R.layout.room_manage_item_layout1;
    }
}
