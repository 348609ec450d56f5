/*
 * Shows a home's smart rules as a paged, pull-to-refresh list split into two tabs, ACTIVE (scene)
 * and PASSIVE (linkage), and lets the user run, toggle, edit or delete each rule. Loading starts
 * from a chosen home: setDefaultFamily or clickHomeNameChange writes its id into
 * AppConfig.selectedSmartId, and loadData then fetches from page 1 with that id. Fetched rules
 * pile up in allSmartList, and refreshSmartData copies those of the current tab into smartList and
 * submits a copy to the adapter. Deleting updates both lists in place and posts a change event,
 * which this fragment also receives and skips once through the isDelete flag.
 */
package org.evdeno.wei.vlife.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseFragment;
import org.evdeno.wei.vlife.adapter.SmartLinkageListAdapter;
import org.evdeno.wei.vlife.adapter.SmartListAdapter;
import org.evdeno.wei.vlife.adapter.SmartSceneListAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SmartRuleModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.FamilyPopupView;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.sceneMorePopupView;

/**
 * Registered as the item-child click listener for the run button and the enable switch, and as the
 * click listener for the tab buttons, the add button and the empty-state create button.
 */
public class SmartListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener<SmartRuleModel>, View.OnClickListener {

    /**
     * Every rule fetched so far for the selected home, across pages and of both rule types.
     */
    private final List<SmartRuleModel> allSmartList = new ArrayList<>();
    /**
     * The subset of allSmartList matching pageType, which is what the adapter shows.
     */
    private final List<SmartRuleModel> smartList = new ArrayList<>();
    private View view;
    private RecyclerView smartlistView;
    private SmartListAdapter smartAdapter;
    private SmartSceneListAdapter sceneAdapter;
    private SmartLinkageListAdapter linkageAdapter;
    private YBButton sceneBtn;
    private YBButton linkageBtn;
    /**
     * Decides which tab is shown and which rule type is filtered in; switched by the tab buttons.
     */
    private AppConfig.AppPageType pageType;
    private FamilyPopupView familyPopupView;

    private YBButton familyName;
    private HomeModel selectedHomeModel;
    private List<HomeModel> homeList;
    /**
     * The rule whose more-actions popup was opened last; edit and delete both act on it.
     */
    private SmartRuleModel moreRuleModel;
    private sceneMorePopupView sceneMorePopupView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Set after a delete so the change event this fragment posts itself does not trigger a full
     * reload.
     */
    private boolean isDelete=false;
    /**
     * One-based page index sent to the server; raised by load-more and reset to 1 by loadData.
     */
    private int pageNumber = 1;

    /**
     * Needs moreRuleModel to be the rule with smartId, because on success it is that object, not
     * the id, that gets removed from both lists.
     */
    private void deleteSmartRule(String smartId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", smartId);
        YBLoadDialog.ybShow();
        ApiManager.deleteSmartRule(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> object) {
                YBLoadDialog.ybDismiss();
                if (object.getStatus() == 200) {
                    smartList.remove(moreRuleModel);
                    allSmartList.remove(moreRuleModel);
                    // Submits a copy of the shrunken list to the first adapter that is non-null,
                    // checked in the order linkage, scene, then the default list adapter.
                    if (linkageAdapter != null) {
                        linkageAdapter.submitList(new ArrayList<>(smartList));
                    } else if (sceneAdapter != null) {
                        sceneAdapter.submitList(new ArrayList<>(smartList));
                    } else {
                        smartAdapter.submitList(new ArrayList<>(smartList));
                    }
                    ToastUtils.showShort(YBTools.localized(R.string.delete_successful));
                    // Set before posting so that onMessageEvent, reached through the event bus,
                    // sees it and skips the reload.
                    isDelete=true;
                    EventBusHelper.post(new EventBusHelper.MessageEvent("SmartRuleListChange",EmptyMapHelperC.createEmptyMap("isInHome",moreRuleModel.isShowHome())));
                } else {
                    YBTools.showErrorMsg(object.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(throwable.getMessage());
            }
        });
    }

    /**
     * Fetches the homes when no cached family list exists; a failure leaves the home unset and
     * loads no rules.
     */
    private void getHomeList() {
        ApiManager.getHomeList(new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<HomeModel>> response) {
                if (response.getStatus() == 200) {
                    homeList = response.getData();
                    setDefaultFamily(homeList);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Attaches the adapter with the empty-state layout; setAdapterStateView must run after
     * setStateViewLayout because it looks up views inside that layout.
     */
    private void initAdapter(@NonNull BaseQuickAdapter adapter) {
        smartlistView.setAdapter(adapter);
        adapter.setStateViewEnable(true);
        adapter.setStateViewLayout(getContext(), R.layout.smart_rule_list_nodata);
        setAdapterStateView();
        // Tapping a row opens the rule editor for that rule's id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<SmartRuleModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<SmartRuleModel, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getContext(), SmartRuleCreateNewActivity.class);
                SmartRuleModel model = adapter.getItem(position);
                intent.putExtra("ruleId",model.getId());
                startActivity(intent);
            }
        });
    }

    private void initView() {
        sceneBtn = view.findViewById(R.id.sceneBtn);
        // The scene tab is selected for every page type except SmartPASSIVE, so the two buttons
        // always start in opposite states.
        sceneBtn.setSelected(pageType != AppConfig.AppPageType.SmartPASSIVE);
        linkageBtn = view.findViewById(R.id.linkageBtn);
        linkageBtn.setSelected(pageType == AppConfig.AppPageType.SmartPASSIVE);
        sceneBtn.setOnClickListener(this);
        linkageBtn.setOnClickListener(this);

        smartlistView = view.findViewById(R.id.smart_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        smartlistView.setLayoutManager(layoutManager);
        smartAdapter = new SmartListAdapter();
        smartAdapter.addOnItemChildClickListener(R.id.linkage_switch, this);
        smartAdapter.addOnItemChildClickListener(R.id.executeBtn, this);
        initAdapter(smartAdapter);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more is not offered until the list fills the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; on failure getSmartRuleList steps pageNumber back.
                pageNumber++;
                getSmartRuleList();
            }
        });
    }

    /**
     * Appends rather than replaces, so callers clear smartList first, as the tab switch and a
     * page-1 load do. For pageType SmartACTIVE only rules whose type name is ACTIVE are kept; any
     * page type other than the two tab types keeps nothing.
     */
    private void refreshSmartData() {
        for (SmartRuleModel model : allSmartList) {
            if (pageType == AppConfig.AppPageType.SmartPASSIVE && model.getRuleType().getName().equals("PASSIVE")) {
                smartList.add(model);
            } else if (pageType == AppConfig.AppPageType.SmartACTIVE && model.getRuleType().getName().equals("ACTIVE")) {
                smartList.add(model);
            }
        }
        smartAdapter.submitList(new ArrayList<>(smartList));
    }

    /**
     * Asks the server to run a rule once, behind the loading dialog.
     */
    private void runSmartRuleChain(String smartId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ruleId", smartId);
        YBLoadDialog.ybShow();
        ApiManager.runSmartRuleChain(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> object) {
                YBLoadDialog.ybDismiss();
                if (object.getStatus() == 200) {
                    ToastUtils.showShort(YBTools.localized(R.string.operate_successful));
                } else {
                    YBTools.showErrorMsg(object.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(throwable.getMessage());
            }
        });
    }

    /**
     * Picks the empty-state picture for the current tab and routes its create button to onClick,
     * whose last branch opens the editor with the matching ruleType.
     */
    private void setAdapterStateView() {
        ImageView createImg = (ImageView) smartAdapter.getStateView().findViewById(R.id.createImg);
        createImg.setImageResource(pageType == AppConfig.AppPageType.SmartPASSIVE ? R.drawable.ic_smart_linkage_nodata : R.drawable.ic_smart_scene_nodata);
        smartAdapter.getStateView().findViewById(R.id.createBtn).setOnClickListener(this);
    }

    /**
     * Selects the home whose id equals AppConfig.selectedHomeId and passes its index to the popup.
     * When none matches, the popup gets the list with no index and the first home is used; an
     * empty list returns without loading rules.
     */
    private void setDefaultFamily(List<HomeModel> homeList) {
        for (int i = 0; i < homeList.size(); i++) {
            HomeModel home = homeList.get(i);
            if (home.getId().equals(AppConfig.selectedHomeId)) {
                familyPopupView.setDataList(homeList, i);
                selectedHomeModel = home;
            }
        }
        if (selectedHomeModel == null) {
            familyPopupView.setDataList(homeList);
            if (homeList.isEmpty()) {
                return;
            }
            selectedHomeModel = homeList.get(0);
        }
        // getSmartRuleList sends this value as homeId, so it must be set before loadData.
        AppConfig.selectedSmartId = selectedHomeModel.getId();
        familyName.setText(selectedHomeModel.getName());
        loadData();
    }

    /**
     * Sends the switch's new checked state as the rule's state, with no loading dialog.
     */
    private void updateSmartRuleState(String smartId, boolean enable) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", smartId);
        map.put("state", enable);
        ApiManager.updateSmartRuleState(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> object) {
                if (object.getStatus() == 200) {
                    ToastUtils.showShort(YBTools.localized(R.string.update_successful));
                } else {
                    YBTools.showErrorMsg(object.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Stores the tab type straight in the field, so it is set before onCreateView reads it in
     * initView.
     */
    public static SmartListFragment newInstance(AppConfig.AppPageType pageType) {
        SmartListFragment fragment = new SmartListFragment();
        fragment.pageType = pageType;
        return fragment;
    }

    /**
     * Called from the family popup; switches home and reloads from page 1.
     */
    public void clickHomeNameChange(HomeModel model) {
        selectedHomeModel = model;
        AppConfig.selectedSmartId = model.getId();
        familyName.setText(selectedHomeModel.getName()+"");
        loadData();
    }

    public void getSmartRuleList() {
        Map<String, Object> map = new HashMap<>();
        map.put("homeId", AppConfig.selectedSmartId);
        map.put("pageNumber",pageNumber);
        // Page size of 1000; the no-more-data check below compares against the same number.
        map.put("pageSize",1000);
        ApiManager.getSmartRuleList(map, new NetworkApi.NetworkCallback<ResponseModel<List<SmartRuleModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<SmartRuleModel>> object) {
                // Only dismisses the loading dialog while the fragment is visible.
                if(isVisible()){
                    YBLoadDialog.ybDismiss();
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(true);
                    smartRefreshLayout.finishLoadMore(true);
                    if (object.getStatus() == 200) {
                        // A full page, for example exactly 1000 rules, keeps load-more on; 37
                        // rules mean the last page was reached.
                        smartRefreshLayout.setNoMoreData(object.getData().size()!=1000);
                    }
                }
                if (object.getStatus() == 200) {
                    // Page 1 replaces what was loaded before; later pages add to allSmartList.
                    if (pageNumber == 1) {
                        allSmartList.clear();
                        smartList.clear();
                    }
                    allSmartList.addAll(object.getData());
                    refreshSmartData();
                } else {
                    YBTools.showErrorMsg(object.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(false);
                    smartRefreshLayout.finishLoadMore(false);
                }
                // Undoes the increment from onLoadMore so the next attempt asks for the same page;
                // page 1 stays 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
    }

    public void loadData() {
        pageNumber = 1;
        getSmartRuleList();
    }

    /**
     * Tab buttons refilter the already-loaded rules without a network call; add_scene_click opens
     * the rule-type menu; any other view, such as the empty-state create button, opens the editor
     * for the current tab's type.
     */
    @Override
    public void onClick(View v) {
        if (v == sceneBtn) {
            sceneBtn.setSelected(true);
            linkageBtn.setSelected(false);
            pageType = AppConfig.AppPageType.SmartACTIVE;
            smartList.clear();
            setAdapterStateView();
            refreshSmartData();
        } else if (v == linkageBtn) {
            sceneBtn.setSelected(false);
            linkageBtn.setSelected(true);
            pageType = AppConfig.AppPageType.SmartPASSIVE;
            smartList.clear();
            setAdapterStateView();
            refreshSmartData();
        } else if (v.getId() == R.id.add_scene_click) {
            startActivity(new Intent(getContext(), SmartRuleActivity.class));

        } else {
            Intent intent = new Intent(getContext(), SmartRuleCreateNewActivity.class);
            if (pageType == AppConfig.AppPageType.SmartACTIVE) {
                intent.putExtra("ruleType","ACTIVE");
            } else {
                intent.putExtra("ruleType", "PASSIVE");
            }
            startActivity(intent);
        }
    }

    /**
     * Builds the views first, then the popups, then selects a home; this order matters because
     * setDefaultFamily uses familyPopupView and familyName and starts the load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_smart_list, container, false);
        initView();
        sceneMorePopupView = new org.evdeno.wei.vlife.view.sceneMorePopupView(getContext(), new sceneMorePopupView.SceneMoreAction() {
            @Override
            public void clickEditAction() {
                Intent intent = new Intent(getContext(), SmartRuleCreateNewActivity.class);
                intent.putExtra("ruleId",moreRuleModel.getId());
                startActivity(intent);
            }

            @Override
            public void clickDeleteAction() {
                new XPopup.Builder(getContext())
                        .asConfirm(YBTools.localized(R.string.warm_reminder),
                                YBTools.localized(R.string.delete_smart_rule),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        deleteSmartRule(moreRuleModel.getId());
                                    }
                                })
                        .show();
            }
        });
        familyPopupView = new FamilyPopupView(getContext(), new FamilyPopupView.OnItemClickHomeNameChange() {
            @Override
            public void onItemClickHomeNameChange(HomeModel model) {
                clickHomeNameChange(model);
            }
        });
        familyName = view.findViewById(R.id.familyName);
        //在这里进行弹框的创建设置，不放在控件的监听中进行创建
        BasePopupView  familybuild = new XPopup.Builder(getContext()).offsetY(-20)
                .atView(familyName)
                .asCustom(familyPopupView);
        familyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("选择家庭！");
                familybuild.show();
            }
        });
        view.findViewById(R.id.add_scene_click).setOnClickListener(this);
        // Uses the cached family list when it has entries, otherwise fetches homes from the
        // server.
        if (AppConfig.familyList != null && !AppConfig.familyList.isEmpty()) {
            setDefaultFamily(AppConfig.familyList);
        } else {
            getHomeList();
        }
        return view;
    }

    /**
     * The run button runs the rule, a Switch sends its checked state, and any other child view
     * remembers its rule in moreRuleModel and opens the edit/delete popup anchored at that view.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<SmartRuleModel, ?> adapter, @NonNull View view, int position) {
        SmartRuleModel model = adapter.getItem(position);
        if (view.getId() == R.id.executeBtn) {
            runSmartRuleChain(model.getId());
        } else if (view instanceof Switch) {
            try {
                CompoundButton aSwitch = (Switch) view;
                updateSmartRuleState(model.getId(), aSwitch.isChecked());
            } catch (Error error) {
            }
        } else {
            moreRuleModel = model;

            new XPopup.Builder(getContext()).offsetY(-20)
                    .atView(view)
                    .asCustom(sceneMorePopupView)
                    .show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for change events posted by this and other screens.
        EventBusHelper.register(this);
    }
    /**
     * On SmartRuleListChange it reloads from page 1, unless the event follows this fragment's own
     * delete, whose lists are already current; the flag is cleared either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent e) {
        if (e.message.equals("SmartRuleListChange")) {
            if(!isDelete){
                loadData();
            }
            isDelete=false;
        }
    }
}
