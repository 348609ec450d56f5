package org.evdeno.wei.vlife;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.evdeno.wei.vlife.databinding.ActivityLaunchBinding;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;

/**
 * Launch screen: a saved login goes straight to the main screen, otherwise to the login screen
 * (LoginActivity clears the login on every start, so it cannot be the launcher itself).
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityLaunchBinding.inflate(getLayoutInflater()).getRoot());
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // Needs both the flag and a non-empty token; a flag without a token goes to login.
        boolean loggedIn = prefs.getBoolean(SharedPrefsHelper.IS_LOGIN_KAY, false)
                && !prefs.getString(SharedPrefsHelper.TOKEN_KAY, "").isEmpty();
        startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginActivity.class));
        // Finished so that Back from the next screen leaves the app instead of coming back here.
        finish();
    }
}
