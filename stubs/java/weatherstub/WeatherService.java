// Stands in for the outside current-weather service that WeatherUtils asks (no registry serves it): it answers for
// the coordinates sent, naming the place by them, with a temperature that falls with latitude and the sky of its band.
package weatherstub;

import java.util.Locale;

public final class WeatherService {
    public static final class Current {
        public final String name;
        public final double temp;
        public final String description;

        Current(String name, double temp, String description) {
            this.name = name;
            this.temp = temp;
            this.description = description;
        }
    }

    public static Current current(double lat, double lon) {
        double band = Math.abs(lat);
        String sky = band < 23.5 ? "clear sky" : band < 45 ? "few clouds" : band < 66.5 ? "light rain" : "snow";
        return new Current(String.format(Locale.US, "%.2f, %.2f", lat, lon), Math.round((30 - band / 2) * 10) / 10.0, sky);
    }
}
