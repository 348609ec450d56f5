/*
 * Hosts the smart page: a family picker above two swipeable tabs, each a SmartListFragment for
 * one-click scenes or smart linkages. Creating the view builds the tabs first, then picks a family
 * from the cached AppConfig.familyList or from a getHomeList request. Picking a family, at
 * start-up or from the popup, stores its id in the shared AppConfig.selectedSmartId, shows its
 * name and tells every tab fragment to reload. The add button opens SmartRuleActivity.
 */
package org.evdeno.wei.vlife.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseFragment;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.FamilyPopupView;
import org.evdeno.wei.vlife.view.YBButton;

/**
 * 智能页面：一键执行 / 智能联动
 */
public class SmartFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Starts null and keeps its value across later setDefaultFamily calls; its id is copied into
     * AppConfig.selectedSmartId whenever it changes.
     */
    private HomeModel selectedHomeModel; //当前选中的家庭
    private YBButton familyName;
    private FamilyPopupView familyPopupView;
    private TitleBar titleBar;

    private SlidingTabLayout mTabbarView;
    private ViewPager mViewPager;
    /**
     * Holds only SmartListFragment instances, which setDefaultFamily and clickHomeNameChange rely
     * on when they cast each entry.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    /**
     * Filled only by getHomeList; when the cached AppConfig.familyList is used this field stays
     * null.
     */
    private List<HomeModel> homeList; //家庭列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart, container, false);
        familyPopupView = new FamilyPopupView(getContext(), new FamilyPopupView.OnItemClickHomeNameChange() {
            @Override
            public void onItemClickHomeNameChange(HomeModel homeModel) {
                clickHomeNameChange(homeModel);
            }
        });

        familyName = view.findViewById(R.id.familyName);
        // The popup is built once per view and anchored to the family name button with a vertical
        // offset of -20.
        BasePopupView familybuild = new XPopup.Builder(getContext())
                .offsetY(-20)
                .atView(this.familyName)
                .asCustom(familyPopupView);

        familyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("选择家庭！");
                familybuild.show();
            }
        });
        //点击添加跳转，注册点击事件，获取组件
        view.findViewById(R.id.add_scene_click).setOnClickListener(this);

        mTabbarView = view.findViewById(R.id.tabbar_rule_view);
        mViewPager = view.findViewById(R.id.ruleListPager);
        // Tabs must exist before a family is chosen, because setDefaultFamily refreshes every
        // fragment in mFragments, which would still be empty otherwise.
        setTabbarData();

        //获取家庭列表
        if (AppConfig.familyList != null && !AppConfig.familyList.isEmpty()) {
            // A cached non-empty family list is used directly, with no network call.
            setDefaultFamily(AppConfig.familyList);
        } else getHomeList();
        return view;
    }

    /**
     * 获取家庭列表
     */
    private void getHomeList() {
        // Only status 200 with at least one family applies the list. Anything else or a failure
        // leaves the page with no family selected.
        ApiManager.getHomeList(new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<HomeModel>> data) {
                if (data.getStatus() == 200 && !data.getData().isEmpty()) {
                    homeList = data.getData();
                    setDefaultFamily(homeList);
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }


    /**
     * @param homeList 家庭列表
     */
    private void setDefaultFamily(final List<HomeModel> homeList) {
        //默认显示上一次选择的家庭，否则默认第一个家庭
        for (int i = 0; i < homeList.size(); i++) {
            HomeModel homeModel = homeList.get(i);
            // The loop does not stop at a match, so with duplicate ids the last matching family
            // wins and its index is passed to the popup.
            if (homeModel.getId().equals(AppConfig.selectedHomeId)) {
                familyPopupView.setDataList(homeList, i);
                selectedHomeModel = homeModel;
            }
        }

        // Falls back to the first family only when nothing is selected yet, so a family kept from
        // an earlier call stays selected if no id matches; both callers pass a non-empty list, so
        // get(0) is in range.
        if (selectedHomeModel == null) {
            familyPopupView.setDataList(homeList);
            selectedHomeModel = homeList.get(0);
        }
        // Set before the tab fragments are refreshed below, so it already holds the new family's
        // id when they reload.
        AppConfig.selectedSmartId = selectedHomeModel.getId();
        familyName.setText(selectedHomeModel.getName());
        for (Fragment fragment : mFragments) {
            SmartListFragment pageFragment = (SmartListFragment) fragment;
            // Initial selection calls getSmartRuleList, while a user switch in clickHomeNameChange
            // calls loadData instead.
            pageFragment.getSmartRuleList();
        }
    }

    private void setTabbarData() {
        if (mTitles.isEmpty()) {
            mTitles.add(YBTools.localized(R.string.one_click));
            mTitles.add(YBTools.localized(R.string.smart_linkage));

            // Position 0 is the one-click list (SmartACTIVE) and position 1 the linkage list
            // (SmartPASSIVE), matching the title order above.
            mFragments.add(SmartListFragment.newInstance(AppConfig.AppPageType.SmartACTIVE));
            mFragments.add(SmartListFragment.newInstance(AppConfig.AppPageType.SmartPASSIVE));
        }

        // Titles and fragments are added only once, so later calls reuse the existing entries.
        mTabbarView.setViewPager(mViewPager, mTitles.toArray(new String[0]), getActivity(), mFragments);
        mTabbarView.setCurrentTab(0); // 设置第一个tab为当前选中

        // This listener and the page listener below mirror each other: selecting a tab moves the
        // pager, and swiping the pager highlights the tab.
        mTabbarView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabbarView.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //切换家庭时刷新
    public void clickHomeNameChange(HomeModel homeModel) {
        // Unlike setDefaultFamily, this leaves AppConfig.selectedHomeId and the popup's selected
        // index untouched; it only updates the selection, the shared smart id and the label.
        this.selectedHomeModel = homeModel;
        AppConfig.selectedSmartId = selectedHomeModel.getId();
        // String.valueOf turns a null name into the text "null".
        familyName.setText(String.valueOf(selectedHomeModel.getName()));
        for (Fragment fragment : mFragments) {
            SmartListFragment pageFragment = (SmartListFragment) fragment;
            pageFragment.loadData();
        }
    }

    /**
     * 点击添加：跳转到智能规则页面
     */
    @Override
    public void onClick(View v) {
        // Opens SmartRuleActivity with no extras.
        if (v.getId() == R.id.add_scene_click) { //判断是否是我们要处理的 ID
            Logger.d("选择添加设备！");
            // 处理点击事件的逻辑
            Intent addIntent = new Intent(getContext(), SmartRuleActivity.class);
            startActivity(addIntent);
        }
    }

}
