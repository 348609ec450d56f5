package org.evdeno.wei.vlife.activity.base;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.models.ResponseModel;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
    /** The screen's title bar, for screens that look it up into this shared field. */
    public TitleBar titleBar;

    /**
     * True when the back end answered with status 200; the caller shows the message otherwise.
     */
    public boolean isCallSuccess(ResponseModel<?> response) {
        // A null response counts as a failure, as does any status other than 200.
        return response != null && response.getStatus() == 200;
    }
}
