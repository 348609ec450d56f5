/*
 * Lets the user move devices between two vertical lists, a group list and an "other" list, each
 * backed by its own FamilyRoomSettingAdapter. Both adapters start empty here, and only the other
 * adapter is put into add status. Tapping the delete_img child in a group row moves that device to
 * the top of the other list and clears its moveIn flag. The same tap in the other list appends the
 * device to the end of the group list. isChange records that a move happened, and both title bar
 * buttons just close the screen.
 */
package org.evdeno.wei.vlife.activity.device;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.adapter.FamilyRoomSettingAdapter;
import org.evdeno.wei.vlife.models.DeviceListModel;

public class DeviceGroupActivity extends AppCompatActivity {

    private RecyclerView groupListView;
    private RecyclerView otherListView;
    private FamilyRoomSettingAdapter groupAdapter;
    private FamilyRoomSettingAdapter otherAdapter;
    /**
     * Starts false and becomes true on the first move in either direction. No code here resets it.
     */
    private boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_group);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        TitleBar titleBar = findViewById(R.id.titleBar);
        // Right and left clicks both call finish, so moves are not passed back through a result
        // here.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                finish();
            }
        });

        groupListView = findViewById(R.id.groupList);
        otherListView = findViewById(R.id.otherList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        groupListView.setLayoutManager(linearLayoutManager1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        otherListView.setLayoutManager(linearLayoutManager2);

        groupAdapter = new FamilyRoomSettingAdapter();
        otherAdapter = new FamilyRoomSettingAdapter();
        otherAdapter.setAddStatus(true);

        // The same child id, delete_img, triggers the move in both lists. Only this listener
        // decides the direction.
        groupAdapter.addOnItemChildClickListener(R.id.delete_img, new BaseQuickAdapter.OnItemChildClickListener<DeviceListModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> adapter, @NonNull View view, int position) {

                // Reads the item before removeAt, because removal shifts later positions. For
                // example, group [A,B,C] with a tap at position 1 moves B to the front of other
                // and leaves group [A,C].
                DeviceListModel deviceListModel = adapter.getItem(position);
                deviceListModel.setMoveIn(false);
                otherAdapter.add(0, deviceListModel);
                isChange = true;
                adapter.removeAt(position);
                otherAdapter.submitList(otherAdapter.getItems());
                adapter.submitList(adapter.getItems());
            }
        });

        otherAdapter.addOnItemChildClickListener(R.id.delete_img, new BaseQuickAdapter.OnItemChildClickListener<DeviceListModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> adapter, @NonNull View view, int position) {
                DeviceListModel deviceListModel = adapter.getItem(position);

                // Appends the device at the end of the group list. Unlike the opposite move,
                // moveIn is left unchanged here.
                groupAdapter.add(deviceListModel);
                isChange = true;
                adapter.removeAt(position);
                groupAdapter.submitList(groupAdapter.getItems());
                adapter.submitList(adapter.getItems());
            }
        });
        groupListView.setAdapter(groupAdapter);
        otherListView.setAdapter(otherAdapter);
    }
}
