/*
 * Builds three tab entries and a ViewPager2 whose adapter creates the device, smart and user
 * fragments by position. Swiping is turned off, so pages change only from the tab bar or from an
 * EventBus message. The tab bar and the pager are kept in step in both directions through their
 * listeners. The activity registers with the bus in onCreate and unregisters in onDestroy.
 */
package org.evdeno.wei.vlife;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.activity.smart.SmartFragment;
import org.evdeno.wei.vlife.databinding.ActivityMainBinding;
import org.evdeno.wei.vlife.models.TabbarModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Tab host of the signed-in app: Home (devices), Smart (rules) and Me.
 */
public class MainActivity extends BaseActivity {
    /**
     * Static, so it points at the pager of the most recently created MainActivity.
     */
    public static ViewPager2 mViewPager;
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabbarModel(YBTools.localized(R.string.tab_home), R.mipmap.ic_tabbar_home_sel, R.mipmap.ic_tabbar_home));
        tabs.add(new TabbarModel(YBTools.localized(R.string.tab_smart), R.mipmap.ic_tabbar_smart_sel, R.mipmap.ic_tabbar_smart));
        tabs.add(new TabbarModel(YBTools.localized(R.string.tab_me), R.mipmap.ic_tabbar_mine_sel, R.mipmap.ic_tabbar_mine));

        mViewPager = binding.pageContainer;
        // With user input disabled, a swipe cannot move the pager away from the selected tab.
        mViewPager.setUserInputEnabled(false);
        // With three tabs the limit is 2, so once each fragment has been created it stays alive,
        // and switching back does not rebuild it.
        mViewPager.setOffscreenPageLimit(tabs.size() - 1);
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 gives the device page and position 1 the smart page; any other
                // position, which with getItemCount at 3 can only be 2, gives the user page.
                if (position == 0) {
                    return new deviceFragment();
                } else if (position == 1) {
                    return new SmartFragment();
                }
                return new userFragment();
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        // Pager to tab bar: whenever a page is selected, including through setCurrentItem, the tab
        // highlight follows it.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.tablayout.setCurrentTab(position);
            }
        });

        binding.tablayout.setTabData(tabs);
        binding.tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab bar to pager; passing false switches the page without a scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        EventBusHelper.register(this);
    }

    /**
     * Delivered on the main thread because the handler touches the pager. The payload map must
     * hold a numeric "index" value; casting to Number accepts Integer, Long or Double, and
     * intValue truncates any fraction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        if ("MainActivityPageChange".equals(event.message) && event.object != null) {
            mViewPager.setCurrentItem(((Number) event.object.get("index")).intValue(), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering page changes to a destroyed activity.
        EventBusHelper.unregister(this);
    }
}
