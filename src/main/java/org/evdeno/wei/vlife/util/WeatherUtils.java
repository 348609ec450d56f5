package org.evdeno.wei.vlife.util;

import android.content.Context;

/**
 * Local weather for the home screen. The weather comes from an outside service that no package registry serves,
 * so this is a plain stand-in: it reports that no weather is available and the weather card stays hidden.
 */
public class WeatherUtils {

    public interface WeatherCallback {
        void onError(String e);

        void onWeatherReceived(String location, String temperature, String weatherMain);
    }

    public WeatherUtils(Context context) {
    }

    public void getLocalWeather(WeatherCallback callback) {
        callback.onError("weather service not available");
    }
}
