/*
 * Shows a sectioned list where SectionEntityModel entries become title headers and other entries
 * become image-and-name product cards. The view type of each position is decided by the
 * onItemViewType listener registered at the end of the constructor chain. That type selects which
 * of the two registered listeners creates and binds the holder. Product and category models share
 * the card layout and fill it the same way from their image URL and display name.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceCategoryModel;
import org.evdeno.wei.vlife.models.DeviceProductModel;
import org.evdeno.wei.vlife.models.SectionEntityModel;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceProductAdatper extends BaseMultiItemAdapter<BaseModel> {

    /**
     * These ids must match both the addItemType registrations and the values returned by
     * onItemViewType, or rows get the wrong holder.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * Holds the header's title TextView, looked up once at creation so binding does no view
     * search.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_view);
        }
    }

    /**
     * Caches the card's name and image views, which are both filled on each bind.
     */
    public static class ProductHolder extends RecyclerView.ViewHolder {
        public TextView product_name;
        ImageView product_img;

        public ProductHolder(View v) {
            super(v);
            product_name = v.findViewById(R.id.product_name);
            product_img = v.findViewById(R.id.product_img);
        }
    }

    public DeviceProductAdatper() {
       // addItemType returns the adapter, so the header listener, the item listener and the type
       // resolver are all registered in one chained expression.
       addItemType(VIEW_TYPE_HEADER, new OnMultiItemAdapterListener<BaseModel, HeaderHolder>() {

            @Override
            public void onBind(@NonNull HeaderHolder holder, int position, @Nullable BaseModel item) {
                // The cast holds because onItemViewType gives VIEW_TYPE_HEADER only to positions
                // holding a SectionEntityModel.
                SectionEntityModel sectionModel = (SectionEntityModel) item;
                holder.titleView.setText(sectionModel.getTitle());
            }

            @Override
            public @NonNull
            HeaderHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                // Inflated with attachToParent false, since RecyclerView adds the row to the
                // parent itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_header_view, parent, false);
                return new HeaderHolder(view);
            }
        }).addItemType(VIEW_TYPE_ITEM, new OnMultiItemAdapterListener<BaseModel, ProductHolder>() {
            @Override
            public void onBind(@NonNull ProductHolder holder, int position, @Nullable BaseModel item) {
                  // Two model classes feed the same card. Each is checked separately because they
                  // share BaseModel but expose their own getImgUrl and getShowName.
                  if(item instanceof DeviceProductModel){
                      DeviceProductModel productModel = (DeviceProductModel) item;
                      YBTools.setUriImage(holder.product_img, productModel.getImgUrl());
                      holder.product_name.setText(productModel.getShowName());
                  }else if(item instanceof DeviceCategoryModel){
                      DeviceCategoryModel categoryModel = (DeviceCategoryModel) item;
                      YBTools.setUriImage(holder.product_img, categoryModel.getImgUrl());
                      holder.product_name.setText(categoryModel.getShowName());
                  }
            }

            @Override
            public @NonNull
            ProductHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                // Card layout used for every non-header entry, whether it is a product or a
                // category.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_product_item_layout, parent, false);
                return new ProductHolder(view);
            }
        }).onItemViewType(new OnItemViewTypeListener<BaseModel>() {
           @Override
           public int onItemViewType(int position, @NonNull List<? extends BaseModel> list) {
               // For a list of section, product, product, section and category entries, this
               // returns 0, 1, 1, 0, 1, so each section title heads the entries after it.
               if(list.get(position) instanceof SectionEntityModel){
                   return VIEW_TYPE_HEADER;
               }
               return VIEW_TYPE_ITEM;
           }
       });
    }
}
