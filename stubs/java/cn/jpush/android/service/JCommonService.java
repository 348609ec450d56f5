// Stand-in for JPush's service (cn.jpush.android.service, not served by any registry); the stand-in runs no
// connection of its own, so the service offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
