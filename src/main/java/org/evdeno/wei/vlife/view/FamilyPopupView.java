/*
 * Attached popup that lists a user's homes in a RecyclerView, with a manage button that opens
 * FamilyManagerActivity and a refresh prompt shown when the list is empty. Data and selection may
 * arrive before onCreate; they are kept in fields and applied when the views are built, and later
 * setDataList calls push the list to the adapter directly. A row click either posts a
 * FamilySelectedChange EventBus event, which every registered FamilyPopupView (this one included)
 * handles in onMessageEvent, or selects the home directly. Either way the selection is reported
 * through OnItemClickHomeNameChange. Registration in the constructor is undone in onDestroy.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.family.FamilyManagerActivity;
import org.evdeno.wei.vlife.adapter.FamilyPopupAdatper;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;

public class FamilyPopupView extends AttachPopupView {
    Context context;
    RecyclerView familylistview;
    FamilyPopupAdatper familyPopupAdatper;
    OnItemClickHomeNameChange onItemClickHomeNameChange;

    /**
     * Kept so a list set before onCreate can be handed to the adapter once it exists.
     */
    private List<HomeModel> dataList;
    /**
     * Last selected row index; onMessageEvent compares against it to skip repeats.
     */
    private int selectIndex = 0;
    private boolean hasManager = true;

    /**
     * The shorter overloads default hasManager to true and the selected index to 0.
     */
    public void setDataList(List<HomeModel> list) {
        setDataList(list, true);
    }

    public void setDataList(List<HomeModel> list,int homeIndex) {
        setDataList(list, true, homeIndex);
    }
    public void setDataList(List<HomeModel> list, boolean hasManager) {
        setDataList(list, hasManager, 0);
    }

    public void setDataList(List<HomeModel> list, boolean hasManager, int selectIndex) {
        this.hasManager = hasManager;
        this.selectIndex = selectIndex;
        this.dataList = list;
        // The adapter is null until onCreate, so before then only the fields are stored. After
        // onCreate this path refreshes the list, height and refresh hint, but not the manager row
        // or the highlighted position.
        if (familyPopupAdatper != null) {
            familyPopupAdatper.submitList(list);
            //修改高度
            setListHeight();
            //如果没有家庭 则显示刷新信息
            refreshFamily.setVisibility(list == null || list.isEmpty() ? VISIBLE : GONE);
        }
    }

    public FamilyPopupView(@NonNull Context context, OnItemClickHomeNameChange onItemClickHomeNameChange) {
        super(context);
        this.context = context;
        this.onItemClickHomeNameChange = onItemClickHomeNameChange;
        // Subscribes this popup for onMessageEvent; onDestroy unregisters it.
        EventBusHelper.register(this);
    }

    /**
     * Tells the listener first, then moves the adapter's highlight to index.
     */
    private void selectHome(HomeModel item, int index) {
        if (onItemClickHomeNameChange != null) {
            onItemClickHomeNameChange.onItemClickHomeNameChange(item);
        }
        if (familyPopupAdatper != null) {
            familyPopupAdatper.setmSelectedPosition(index);
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.family_attach_popup;
    }


    private LinearLayout managerView;
    private TextView refreshFamily;
    private LinearLayout family_manage_click;

    private ImageView downTipImg;

    @Override
    protected void onCreate() {
        super.onCreate();
        managerView = findViewById(R.id.managerView);
        // hasManager is read here when the views are built, so it must be set before onCreate
        // runs.
        managerView.setVisibility(hasManager ? VISIBLE : GONE);
        refreshFamily = findViewById(R.id.refreshFamily);
        refreshFamily.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickHomeNameChange != null) {
                    onItemClickHomeNameChange.onRefreshFamilyList();
                }
            }
        });
        downTipImg = findViewById(R.id.downTipImg);
        family_manage_click = findViewById(R.id.family_manage_click);
        family_manage_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and starts the activity only from the runnable run after
                // dismissal.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, FamilyManagerActivity.class);
                        getContext().startActivity(intent);
                    }
                });
            }
        });

        familylistview = findViewById(R.id.familylist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        familylistview.setLayoutManager(layoutManager);

        familyPopupAdatper = new FamilyPopupAdatper();
        familyPopupAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<HomeModel, ?> baseQuickAdapter, @NonNull View view, int i) {
                String homeModelJson = JsonUtils.toJson(baseQuickAdapter.getItem(i));
                // With hasManager, the selection goes through the event bus so every listening
                // popup updates together; otherwise, or if the JSON is null, the listener is
                // called at once.
                if (homeModelJson != null && hasManager) {
                    EventBusHelper.post(new EventBusHelper.MessageEvent("FamilySelectedChange",
                            Map.of("homeModel", homeModelJson, "index", i)));
                } else {
                    selectHome(baseQuickAdapter.getItem(i), i);
                }
                // Dismisses right after the click in both branches.
                FamilyPopupView.this.dismiss();
            }
        });
        familylistview.setAdapter(familyPopupAdatper);
        familyPopupAdatper.submitList(dataList);
        // The highlight comes from selectIndex, which is row 0 when none was given.
        familyPopupAdatper.setmSelectedPosition(selectIndex);

        //如果没有家庭 则显示刷新信息
        refreshFamily.setVisibility(dataList == null || dataList.isEmpty() ? VISIBLE : GONE);

        //监听滚动 内部
        familylistview.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only a downward scroll hides the hint; scrolling back up does not show it again.
                if (scrollY > oldScrollY) {
                    // 向下滚动
                    if (downTipImg.getVisibility() != GONE) {
                        downTipImg.setVisibility(GONE);
                    }
                }
            }
        });
        setListHeight();
    }


    private void setListHeight() {
        if (familylistview != null) {
            //固定滚动视图不重置尺寸 否则得手动计算
            familylistview.setHasFixedSize(true);
            //禁用嵌套滚动 将滚动事件传递给下级
            familylistview.setNestedScrollingEnabled(false);
            //自适应高度
            float density = getResources().getDisplayMetrics().density;
            //每一条目高度
            int itemHeight = 50;
            //总高度 最多显示5条
            int height = (int) (itemHeight * Math.min(familyPopupAdatper.getItems().size(), 5) * density + 0.5f);
            ViewGroup.LayoutParams layoutParams = familylistview.getLayoutParams();
            layoutParams.height = height;
            familylistview.setLayoutParams(layoutParams);
            //通知更新
            familylistview.requestLayout();
            //是否需要显示向下滚动提示
            if (downTipImg != null) {
                // The arrow is shown only when there are more rows than the five that fit.
                downTipImg.setVisibility(familyPopupAdatper.getItems().size() > 5 ? VISIBLE : GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        if (event.message.equals("FamilySelectedChange")) {
            // The home arrives as JSON and is parsed again below; the index comes out of the map
            // as an Object and is unboxed by the cast.
            String homeModelJson = String.valueOf(event.object.get("homeModel"));
            int index = (int) event.object.get("index");
            // Repeating the current index does nothing: with selectIndex 2, choosing row 0 selects
            // it, while choosing row 2 again triggers no callback.
            if (selectIndex != index) {
                selectIndex = index;
                HomeModel model = JsonUtils.fromJson(homeModelJson, HomeModel.class);
                if (model != null) {
                    selectHome(model, index);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * onItemClickHomeNameChange receives the chosen home; onRefreshFamilyList runs when the
     * empty-list prompt is tapped and does nothing by default.
     */
    public interface OnItemClickHomeNameChange {
        void onItemClickHomeNameChange(HomeModel homeModel);

        default void onRefreshFamilyList() {
        }
    }
}
