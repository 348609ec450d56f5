/*
 * Builds the add-device list as section headers, each followed by its products. The view-type
 * listener marks every SectionEntityModel as a header and everything else as a product row.
 * Headers reuse the header holder from DeviceProductAdatper with a bold title. Product rows show
 * an image loaded from the product's URL together with its display name. The data list therefore
 * has to interleave section models with DeviceProductModel items, because product binding casts
 * without checking.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.DeviceAddProductItemBinding;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceCategoryModel;
import org.evdeno.wei.vlife.models.DeviceProductModel;
import org.evdeno.wei.vlife.models.SectionEntityModel;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceAddAdapter extends BaseMultiItemAdapter<BaseModel> {
    /**
     * View-type keys: 0 for section headers and 1 for product rows. The constructor registers a
     * factory and a binder for each.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public static class DeviceProductHolder extends RecyclerView.ViewHolder {

        public DeviceAddProductItemBinding viewBinding;
        public DeviceProductHolder(@NonNull DeviceAddProductItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        public DeviceProductHolder(@NonNull ViewGroup parent) {
            this(DeviceAddProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }


    public DeviceAddAdapter(){
        // The header holder comes from DeviceProductAdatper, so its titleView field and the
        // title_header_view layout are shared with that adapter.
        addItemType(VIEW_TYPE_HEADER, new OnMultiItem<BaseModel, DeviceProductAdatper.HeaderHolder>() {
            @Override
            public void onBind(@NonNull DeviceProductAdatper.HeaderHolder headerHolder, int i,
                               @Nullable BaseModel section) {
                SectionEntityModel sectionEntity = (SectionEntityModel) section;
                DeviceCategoryModel sectionContent = (DeviceCategoryModel) sectionEntity.getDataModel();
                // The header text comes from the section wrapper's own title, not from the wrapped
                // category.
                headerHolder.titleView.setText(sectionEntity.getTitle());

            }

            @NonNull
            @Override
            public DeviceProductAdatper.HeaderHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup,
                                                              int viewType) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.title_header_view, viewGroup,false); // 找到对应的layout文件
                DeviceProductAdatper.HeaderHolder headerHolder = new DeviceProductAdatper.HeaderHolder(view);
                // The styling is applied once when the holder is created rather than on every
                // bind, so a recycled header holder keeps it.
                headerHolder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
                headerHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) headerHolder.titleView.getLayoutParams();
                // setMargins takes raw pixels, so these margins (5 left, 20 top, 0 right, 20
                // bottom) do not scale with screen density, unlike the 16sp text size set just
                // above.
                layoutParam.setMargins(5, 20,0, 20);
                // Setting the params back on the view makes it lay out with the changed margins.
                headerHolder.titleView.setLayoutParams(layoutParam);
                return headerHolder;
            }
        }
        ).addItemType(VIEW_TYPE_ITEM, new OnMultiItemAdapterListener<BaseModel, DeviceProductHolder>() {
            @Override
            public void onBind(@NonNull DeviceProductHolder holder, int i, @Nullable BaseModel entity) {
                // Every entry that is not a section reaches this binder, so it must be a
                // DeviceProductModel or this cast throws a ClassCastException.
                DeviceProductModel content = (DeviceProductModel) entity;

                YBTools.setUriImage(holder.viewBinding.productImg,
                        content.getImgUrl());
                holder.viewBinding.productName.setText(content.getShowName());

            }

            @Override
            public @NonNull DeviceProductHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
                return new DeviceProductHolder(viewGroup);
            }
        }
        ).onItemViewType(new OnItemViewTypeListener<BaseModel>() {
            @Override
            public int onItemViewType(int position, @NonNull List<? extends BaseModel> list) {
                // For example, the list [section A, product 1, product 2, section B, product 3]
                // yields the types 0, 1, 1, 0, 1.
                if(list.get(position) instanceof SectionEntityModel){
                    return VIEW_TYPE_HEADER;
                }
                else{
                    return VIEW_TYPE_ITEM;
                }
            }
        }
        );

    }

}
