/*
 * Runs the main screen: a title bar whose right-hand action leads to the QR-code router setup
 * screen, four bottom tab buttons, and a content area that holds only the device-list fragment.
 * onCreate inflates the layout, then binds views, listeners and data in that order, and initData
 * ends by selecting the first tab. setSelection is where tab state changes. It clears every button
 * and builds one animated transaction. It then hides the device list, marks the chosen button,
 * shows or adds the fragment, and commits.
 */
package com.xm.activity.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xm.activity.base.XMBaseActivity;
import com.xm.activity.base.XMBasePresenter;
import com.xm.activity.device.router.view.SetDevToRouterByQrCodeActivity;
import com.xm.activity.main.devlist.view.XMDeviceListFragment;
import com.xm.ui.widget.ButtonCheck;
import com.xm.ui.widget.XTitleBar;

import demo.xm.com.libxmfunsdk.R;

/**
 * 主页
 */
public class XMMainActivity extends XMBaseActivity {
    /**
     * Bottom tab buttons: setSelection sets the chosen one to 1, and clearSelection sets all four
     * to 0.
     */
    private ButtonCheck btnDevice;
    private ButtonCheck btnMedia;
    private ButtonCheck btnCloud;
    private ButtonCheck btnLocal;
    private XTitleBar xbTitle;

    /**
     * 底部导航栏第一个选项卡
     */
    private static final int BOTTOM_TAB_ONE = 0;

    /**
     * 底部导航栏第二个选项卡
     */
    private static final int BOTTOM_TAB_TWO = BOTTOM_TAB_ONE + 1;

    /**
     * 底部导航栏第三个选项卡
     */
    private static final int BOTTOM_TAB_THREE = BOTTOM_TAB_TWO + 1;

    /**
     * 底部导航栏第四个选项卡
     */
    private static final int BOTTOM_TAB_FOUR = BOTTOM_TAB_THREE + 1;

    /**
     * 用于对Fragment进行管理
     */
    private FragmentManager fragmentManager;

    /**
     * 设备列表Fragment
     */
    private Fragment fragmentDeviceList;

    /**
     * 当前选中的界面Item
     */
    private int curSelItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funsdk_xm_activity_main);
        initView();
        initListener();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initView(){
        btnDevice = findViewById(R.id.devicelist);
        btnMedia = findViewById(R.id.media);
        btnCloud = findViewById(R.id.cloudserver);
        btnLocal = findViewById(R.id.personal);
        xbTitle = findViewById(R.id.xb_main_title);
    }

    /**
     * 初始化事件监听
     */
    private void initListener(){
        xbTitle.setRightTvClick(new XTitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                turnToActivity(SetDevToRouterByQrCodeActivity.class);
            }
        });
    }

    /**
     * 初始化业务数据
     */
    private void initData(){
        fragmentManager = getSupportFragmentManager();
        // findFragmentById returns a fragment already in R.id.content, such as one the fragment
        // manager restored after the activity was recreated. In that case setSelection shows it
        // instead of adding a second copy. On a fresh start it is null, and a new fragment is
        // added.
        fragmentDeviceList = fragmentManager.findFragmentById(R.id.content);
        setSelection(BOTTOM_TAB_ONE);
    }

    @Override
    public XMBasePresenter getPresenter() {
        // No presenter is supplied for this activity.
        return null;
    }

    /**
     * 切换主界面模块
     * @param index 需要切换的索引
     */
    private void setSelection(int index){
        // Choosing a tab whose button already holds 1 does nothing, so no transaction or animation
        // runs. Because && binds tighter than ||, each index is paired with its own button.
        if(index == BOTTOM_TAB_ONE && btnDevice.getBtnValue() == 1
           ||index == BOTTOM_TAB_TWO && btnMedia.getBtnValue() == 1
           ||index == BOTTOM_TAB_THREE && btnCloud.getBtnValue() == 1
           ||index == BOTTOM_TAB_FOUR && btnLocal.getBtnValue() == 1){
            return;
        }

        clearSelection();
        // The animation direction comes from the previous tab in curSelItem, so this call must
        // come before curSelItem is updated below.
        FragmentTransaction fragmentTransaction = getTransaction(curSelItem, index);
        hideFragments(fragmentTransaction);



        curSelItem = index;
        // Only the first tab has a fragment. For the other three, only the button state changes
        // and the device list stays hidden.
        switch (index){
            case BOTTOM_TAB_ONE:
                btnDevice.setBtnValue(1);
                if(fragmentDeviceList == null) {
                    fragmentDeviceList = new XMDeviceListFragment();
                    fragmentTransaction.add(R.id.content, fragmentDeviceList);
                }else{
                    fragmentTransaction.show(fragmentDeviceList);
                }
                break;
            case BOTTOM_TAB_TWO:
                btnMedia.setBtnValue(1);
                break;
            case BOTTOM_TAB_THREE:
                btnCloud.setBtnValue(1);
                break;
            case BOTTOM_TAB_FOUR:
                btnLocal.setBtnValue(1);
                break;
        }
        fragmentTransaction.commit();
    }


    private FragmentTransaction getTransaction(int srcIndex, int targetIndex){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // setCustomAnimations applies only to operations added after it, so the transaction gets
        // its animations before any hide, show or add. Moving to a higher index, such as 0 to 2,
        // uses right-in/left-out. An equal or lower index, such as the first call from initData
        // where both are 0, uses left-in/right-out.
        if(srcIndex < targetIndex){
            fragmentTransaction.setCustomAnimations(R.anim.quick_right_in, R.anim.quick_left_out);
        }else{
            fragmentTransaction.setCustomAnimations(R.anim.quick_left_in, R.anim.quick_right_out);
        }
        return fragmentTransaction;
    }

    /**
     * 清空底部导航条的选中状态
     */
    private void clearSelection(){
        btnDevice.setBtnValue(0);
        btnMedia.setBtnValue(0);
        btnCloud.setBtnValue(0);
        btnLocal.setBtnValue(0);
    }


    /**
     * 将所有的Fragment都置为隐藏状态。
     * @param fragmentTransaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (fragmentDeviceList != null) {
            fragmentTransaction.hide(fragmentDeviceList);
        }
    }

}
