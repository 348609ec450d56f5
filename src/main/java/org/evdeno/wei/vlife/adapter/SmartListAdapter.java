/*
 * Puts scene and linkage smart rules in one list and picks a row type for each item from its rule
 * type: PASSIVE rules become linkage rows and all others become scene rows. Scene rows reuse
 * SmartSceneListAdapter's holder for a name and an icon. Linkage rows reuse
 * SmartLinkageListAdapter's holder and repeat its binding. Both types are registered in the
 * constructor, together with the listener whose results select among them.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.SmartRuleModel;
import org.evdeno.wei.vlife.util.YBTools;

public class SmartListAdapter extends BaseMultiItemAdapter<SmartRuleModel> {
    /**
     * These values are what the type listener returns, and they must match the keys passed to
     * addItemType.
     */
    public static final int SMART_TYPE_SCENE = 0;
    public static final int SMART_TYPE_LINKAGE = 1;

    public SmartListAdapter() {
        super();
        this.addItemType(SMART_TYPE_SCENE,
                new OnMultiItem<SmartRuleModel, SmartSceneListAdapter.SmartListHolder>() {
            @Override
            public void onBind(@NonNull SmartSceneListAdapter.SmartListHolder holder,
                               int position,
                               @Nullable SmartRuleModel item) {
                holder.viewBinding.linkageName.setText(ObjectUtils.getOrDefault(item.getName(), ""));
                // The default scene drawable is passed along with the rule's icon URL.
                YBTools.setUriImage(holder.viewBinding.sceneIcon,
                        item.getIconUrl(),
                        R.drawable.ic_smart_scene_default);
            }

            @NonNull
            @Override
            public SmartSceneListAdapter.SmartListHolder onCreate(@NonNull Context context,
                                                                  @NonNull ViewGroup parent,
                                                                  int viewType) {
                return new SmartSceneListAdapter.SmartListHolder(parent);
            }
        }).addItemType(SMART_TYPE_LINKAGE,
                new OnMultiItem<SmartRuleModel, SmartLinkageListAdapter.SmartListHolder>() {
            @Override
            public void onBind(@NonNull SmartLinkageListAdapter.SmartListHolder holder,
                               int position,
                               @Nullable SmartRuleModel item) {
                // This is the same binding as SmartLinkageListAdapter. Only PASSIVE rules reach
                // this binder, so the switch is visible on each linkage row.
                try {
                    holder.viewBinding.linkageName.setText(ObjectUtils.getOrDefault(item.getName(), ""));
                    holder.viewBinding.linkageSwitch.setChecked(item.isState());
                    holder.viewBinding.linkageSwitch.setVisibility(
                            item.getRuleType().getName().equals("PASSIVE")? View.VISIBLE : View.GONE);
                } catch (Error e) {}
            }

            @NonNull
            @Override
            public SmartLinkageListAdapter.SmartListHolder onCreate(@NonNull Context context,
                                                                    @NonNull ViewGroup parent,
                                                                    int viewType) {
                return new SmartLinkageListAdapter.SmartListHolder(parent);
            }
        }).onItemViewType(new OnItemViewTypeListener<SmartRuleModel>() {
            @Override
            public int onItemViewType(int i, @NonNull List<? extends SmartRuleModel> list) {
                // Worked case: a list typed [PASSIVE, other, PASSIVE] yields types 1, 0, 1, so the
                // first and last rows use the linkage layout and the middle row uses the scene
                // layout.
                return list.get(i).getRuleType().getName().equals("PASSIVE")? SMART_TYPE_LINKAGE : SMART_TYPE_SCENE;
            }
        });
    }
}
