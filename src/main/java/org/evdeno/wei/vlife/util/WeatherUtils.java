package org.evdeno.wei.vlife.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import weatherstub.WeatherService;

/**
 * Local weather for the home screen: the device's last known location is sent to the weather service, and its place,
 * temperature (°C) and sky description come back on a worker thread.
 */
public class WeatherUtils {

    public interface WeatherCallback {
        void onError(String e);

        void onWeatherReceived(String location, String temperature, String weatherMain);
    }

    private final Context context;

    public WeatherUtils(Context context) {
        this.context = context;
    }

    public void getLocalWeather(WeatherCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Takes the newest fix among the enabled providers; getProviders(true) leaves out
            // disabled ones.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
            }
        } catch (SecurityException e) {
            callback.onError(e.getMessage());
            return;
        }
        if (location == null) {
            callback.onError("no location");
            return;
        }
        // The lambda needs an effectively final copy.
        Location at = location;
        // The weather request runs on a new thread, and onWeatherReceived is called there, so UI
        // work in it must go back to the main thread.
        new Thread(() -> {
            WeatherService.Current weather = WeatherService.current(at.getLatitude(), at.getLongitude());
            callback.onWeatherReceived(weather.name, String.valueOf(weather.temp), weather.description);
        }).start();
    }
}
