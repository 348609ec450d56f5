/*
 * A centered popup that shows a title and an image loaded from the given URI string, with confirm
 * and cancel buttons. Confirm refreshes the share list through DeviceShareActivity when that
 * activity hosts the popup, and both buttons close it.
 */
package org.evdeno.wei.vlife.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.deviceControl.DeviceShareActivity;

public class qrCodePopupView extends CenterPopupView{
    LinearLayout confirm_click,cancel_click;
    TextView title_text,content_text;
    Context context;
    String title;
    String url;
    ImageView qrcode_img;

    public qrCodePopupView(@NonNull Context context, String title,String url) {
        super(context);
        this.context = context;
        this.title = title;
        this.url = url;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.qrcode_popup;
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        title_text = findViewById(R.id.title_text);
        title_text.setText(title);
        qrcode_img = findViewById(R.id.qrcode_img);
        // setImageURI reads and decodes the image on the UI thread while the popup is created.
        Uri  uri = Uri.parse(url);
        qrcode_img.setImageURI(uri);

        confirm_click = findViewById(R.id.confirm_click);
        confirm_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching is by simple class name, and the context must be an Activity for this
                // cast; under any other activity, confirm only closes the popup.
                String now_activity = ((Activity)context).getClass().getSimpleName();
                if(now_activity.equals("DeviceShareActivity")){
                    DeviceShareActivity.getShareList();
                }

                dismiss();
            }
        });
        cancel_click = findViewById(R.id.cancel_click);
        cancel_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }



}
