package org.evdeno.wei.vlife.activity.base;

import androidx.appcompat.app.AppCompatActivity;

import org.evdeno.wei.vlife.models.ResponseModel;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * True when the back end answered with status 200; the caller shows the message otherwise.
     */
    public boolean isCallSuccess(ResponseModel<?> response) {
        return response != null && response.getStatus() == 200;
    }
}
