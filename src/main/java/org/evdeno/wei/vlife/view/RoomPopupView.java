/*
 * Shows a popup attached to an anchor view that lists rooms in a vertical list, plus a row that
 * closes the popup and opens the room manager screen for the current homeId. A tap on a room row
 * acts by type: 0 scrolls the list to that row and tells the caller's listener, and 1 passes the
 * position to SelectDeviceActivity.RoomChange. In both cases the row is then marked selected and
 * the popup closes. The room list and the list view are static, so every instance shares them, and
 * the last popup to run onCreate owns the view that RoomChange scrolls. The list is sized to at
 * most five rows, and a hint icon shows when there are more.
 */
package org.evdeno.wei.vlife.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.family.FamilyRoomManagerActivity;
import org.evdeno.wei.vlife.adapter.FamilyPopupAdatper;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.smartScene.SelectDeviceActivity;

public class RoomPopupView extends AttachPopupView {

    String token,homeId;
    int type;
    private static List<HomeModel> roomlist = new ArrayList<HomeModel>();
    static RecyclerView roomlistview;
    LinearLayout room_manage_click;
    Context context;
    private ImageView downTipImg;

    public FamilyPopupAdatper roomPopupAdatper;
    SharedPreferences userinfoSharedPreferences;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public RoomPopupView(@NonNull Context context,int type,List<HomeModel> roomlist,String homeId,OnItemClickListener  listener) {
        super(context);
        this.context=context;
        userinfoSharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        this.token = userinfoSharedPreferences.getString("token", "");
        this.type=type;
        this.roomlist=roomlist;
        this.homeId=homeId;
        this.onItemClickListener=listener;
    }

    /**
     * Leaves type at 0 and homeId null; setDataList supplies the rows, type and home either before
     * or after the popup is created.
     */
    public RoomPopupView(@NonNull Context context,OnItemClickListener listener) {
        super(context);
        this.context=context;
        this.onItemClickListener=listener;
    }

    /**
     * Requires some popup's onCreate to have run first, because roomlistview is only set there;
     * before that the call has no view to scroll.
     */
    public static void RoomChange(int tag){

        roomlistview.scrollToPosition(tag);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.room_attach_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        room_manage_click=findViewById(R.id.room_manage_click);
        room_manage_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts from the dismiss callback, so it opens only after the popup
                // has closed, and it uses homeId as it stands at tap time.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context,FamilyRoomManagerActivity.class);
                        intent.putExtra("homeId", homeId);
                        getContext().startActivity(intent);
                    }
                });

            }
        });
        downTipImg=findViewById(R.id.downTipImg);
        roomlistview = findViewById(R.id.roomlist);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        roomlistview.setLayoutManager(layoutManager);
        roomPopupAdatper = new FamilyPopupAdatper();
        roomPopupAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeModel>() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onClick(@NonNull BaseQuickAdapter<HomeModel, ?> adapter, @NonNull View view, int position) {
                if(type==0) {
                    RoomPopupView.this.RoomChange(position);
                    if(onItemClickListener!=null)
                        onItemClickListener.onItemClick(position);
                }
                if (type==1)
                SelectDeviceActivity.RoomChange(position);

                // Runs for any type, including values other than 0 and 1, which only mark the row
                // and close the popup.
                RoomPopupView.this.roomPopupAdatper.setmSelectedPosition(position);
                dismiss();
            }
        });

        roomlistview.setAdapter(roomPopupAdatper);
        roomlistview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only a downward scroll hides the hint; scrolling back up leaves it hidden until
                // setListHeight runs again.
                if (scrollY > oldScrollY) {
                    // 向下滑动
                    if (downTipImg.getVisibility() != GONE) {
                        downTipImg.setVisibility(GONE);
                    }
                }
            }
        });
        // Items must be in the adapter before setListHeight runs, because it sizes the list from
        // their count.
        roomPopupAdatper.submitList(roomlist);
        setListHeight();
    }

    public void setDataList(List<HomeModel> roomlist,int type,String homeId) {
        this.type=type;
        this.homeId=homeId;
        this.roomlist = roomlist;
        // Before onCreate the adapter is null, so only the fields are stored here and onCreate
        // submits them later.
        if(roomPopupAdatper!=null){
            roomPopupAdatper.submitList(roomlist);
            setListHeight();
        }

    }

    private void setListHeight(){
        if(this.roomlistview!=null)
        {
            this.roomlistview.setNestedScrollingEnabled(false);
            // 将 dp 转换为 px
            float scale = getResources().getDisplayMetrics().density;

            // 获取当前列表的高度，最多显示 5 条
            int currentHeight = (int) (Math.min(roomPopupAdatper.getItems().size(), 5) * 50 * scale + 0.5f);

            // 设置列表的高度
            ViewGroup.LayoutParams lp = roomlistview.getLayoutParams();
            lp.height = currentHeight;
            roomlistview.setLayoutParams(lp);
            roomlistview.requestLayout();

            // 显示或隐藏底部图标
            if (downTipImg != null) {
                downTipImg.setVisibility(roomPopupAdatper.getItems().size() > 5 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
