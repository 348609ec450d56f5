/*
 * Shows MessageListModel items, held by the BaseQuickAdapter base class, as rows of a device
 * picture, device and room names, message text and time. MessageHolder inflates its binding when
 * the base class asks for a new holder, and onBindViewHolder fills every view of the row on each
 * bind.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.MessageItemLayoutBinding;
import org.evdeno.wei.vlife.models.MessageListModel;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Device messages: device picture, name and room, text and time; unread ones show the red dot.
 */
public class messageAdapter extends BaseQuickAdapter<MessageListModel, messageAdapter.MessageHolder> {

    @Override
    protected void onBindViewHolder(@NonNull MessageHolder holder, int position, @Nullable MessageListModel item) {
        // The device drawable goes to setUriImage with the URL as the picture to use by default.
        YBTools.setUriImage(holder.viewBinding.deviceImg, item.getImgUrl(), R.mipmap.ic_device_defult);
        holder.viewBinding.deviceName.setText(item.getDeviceName());
        holder.viewBinding.roomName.setText(item.getRoomName());
        holder.viewBinding.messageContent.setText(item.getContent());
        holder.viewBinding.messageTime.setText(item.getCreateDateTime());
        // isStatus() true marks the message as read and hides the dot. False shows it, so a
        // message whose status is unset shows as unread.
        holder.viewBinding.unReadIcon.setVisibility(item.isStatus() ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    protected MessageHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(parent);
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        public MessageItemLayoutBinding viewBinding;
        public MessageHolder(@NonNull MessageItemLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
        /**
         * Inflated unattached; RecyclerView attaches the row itself.
         */
        public MessageHolder(@NonNull ViewGroup parent) {
            this(MessageItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
