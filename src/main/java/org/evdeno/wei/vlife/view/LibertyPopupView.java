/*
 * Shows a small popup card with a title, a subtitle and an optional icon, centred horizontally and
 * offset 50 on the Y axis, through an XPopup builder that is built on the first show call and
 * reused on later ones. The show methods store the text in fields, which onCreate copies into the
 * views once they are inflated; on later shows the views are updated directly. Tapping the card
 * dismisses it and, if a device id was given through setDeviceInfo, opens that device through
 * DeviceRoute.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.DeviceRoute;

public class LibertyPopupView extends PositionPopupView {
    /**
     * Kept so the click handler can pass it to DeviceRoute.
     */
    private final Context context;
    private TextView titleView,subtitleView;
    private ImageView iconImg;
    /**
     * Values waiting to be applied: onCreate reads the text and icon fields, so the show methods
     * set them before calling show.
     */
    private String titleStr,subtitleStr,deviceId,deviceCode;
    private boolean iconHidden = false;
    /**
     * Null until the first show call; the show methods treat a non-null builder as meaning the
     * views are already bound and can be updated in place.
     */
    private XPopup.Builder builder;

    public LibertyPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.liberty_popup_view;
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
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.title_view);
        subtitleView = findViewById(R.id.subtitle_view);
        iconImg = findViewById(R.id.icon_img);
        // The card is dismissed first. The route jump only happens for a non-null, non-empty
        // deviceId, so a popup shown without setDeviceInfo just closes when tapped.
        findViewById(R.id.self_popup).setOnClickListener(v -> {
            smartDismiss();
            if(deviceId != null && !deviceId.isEmpty()) {
                DeviceRoute.deviceRouteJump(context, deviceId, deviceCode);
            }
        });

        // Applies the text stored by the show methods, because on the first call the views do not
        // exist yet when those fields are set.
        titleView.setText(titleStr);
        subtitleView.setText(subtitleStr);
        iconImg.setVisibility(iconHidden ? GONE : VISIBLE);
    }

    public void setDeviceInfo(String deviceId , String deviceCode){
        this.deviceId = deviceId;
        this.deviceCode = deviceCode;
    }

    /**
     * Uses a fixed heading instead of a caller title and hides the icon by setting iconHidden to
     * true.
     */
    public void showPermissionDescPopupView(String subtitle) {
        titleStr = "权限说明:";
        subtitleStr = subtitle;
        iconHidden = true;
        // Builder options: no shadow behind the popup, touches and clicks pass through to the
        // screen below, a touch outside does not dismiss it, and the popup is destroyed when
        // dismissed.
        if (builder == null) {
            builder = new XPopup.Builder(getContext())
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .isCenterHorizontal(true)
                    .isDestroyOnDismiss(true)
                    .isClickThrough(true)
                    .isTouchThrough(true)
                    .hasShadowBg(false)
                    .dismissOnTouchOutside(false)
                    .offsetY(50);
        } else {
            // Second and later calls write straight into the views that onCreate already filled.
            titleView.setText("权限说明:");
            subtitleView.setText(subtitleStr);
            iconImg.setVisibility(GONE);
        }
        builder.asCustom(this).show();
    }

    public void showPopupView(String title, String subtitle){
        titleStr = title;
        subtitleStr = subtitle;
        if (builder == null) {
            builder = new XPopup.Builder(getContext())
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .isCenterHorizontal(true)
                    .isDestroyOnDismiss(true)
                    .isClickThrough(true)
                    .isTouchThrough(true)
                    .hasShadowBg(false)
                    .dismissOnTouchOutside(false)
                    .offsetY(50);
        } else {
            // Updates the bound views on repeat calls. The icon visibility is left as it is.
            titleView.setText(titleStr);
            subtitleView.setText(subtitleStr);
        }
        builder.asCustom(this).show();
    }
}
