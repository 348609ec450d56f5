/*
 * Shows smart rules as rows with an icon and a name, and passes each tapped rule to the
 * HomeSmartInterface given at construction. The click listener is attached during binding and
 * looks the rule up through getItem with the position it was bound at.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.databinding.HomeSmartItemBinding;
import org.evdeno.wei.vlife.models.SmartRuleModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.YBTools;

public class HomeSmartAdapter extends BaseQuickAdapter<SmartRuleModel, HomeSmartAdapter.HomeSmartHolder> {
   /**
    * Receives every rule click for the adapter's lifetime; click listeners run on the main thread,
    * so the callback does too.
    */
   private final HomeSmartInterface smartInterface;

   @Override
   protected void onBindViewHolder(@NonNull HomeSmartHolder holder, int position, @Nullable SmartRuleModel item) {
      YBTools.setUriImage(holder.viewBinding.smartIconImg, item.getIconUrl());
      holder.viewBinding.smartName.setText(item.getName());
      // A new listener replaces the old one on each bind, so a recycled row reports the rule it
      // shows now rather than the one it showed before.
      holder.viewBinding.smartContainer.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Log.e(AppConfig.TAG, "onClick: 点击了规则");
            smartInterface.clickSmartRuleAction(getItem(position));
         }
      });
   }

   @NonNull
   @Override
   protected HomeSmartHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
      return new HomeSmartHolder(parent);
   }

   public HomeSmartAdapter(HomeSmartInterface smartInterface) {
      super();
      this.smartInterface = smartInterface;
   }

   /**
    * Callback the host supplies to learn which rule was tapped.
    */
   public interface HomeSmartInterface {
      public void clickSmartRuleAction(SmartRuleModel model);
   }

   public static class HomeSmartHolder extends RecyclerView.ViewHolder {
      public HomeSmartItemBinding viewBinding;
      public HomeSmartHolder(@NonNull HomeSmartItemBinding itemBinding) {
         super(itemBinding.getRoot());
         this.viewBinding = itemBinding;
      }

      public HomeSmartHolder(@NonNull ViewGroup parent) {
         this(HomeSmartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
      }
   }
}
