/*
 * Builds a sorted list of countries with calling codes from a string-array resource and shows it
 * grouped under first-letter headers. When a row is chosen, the country is serialised to JSON
 * once. That JSON is saved in shared preferences and returned to the caller as the activity result
 * before the screen closes. cityList is filled and sorted once in onCreate, before the adapter is
 * set; the adapter and the click handler then index the same sorted list.
 */
package org.evdeno.wei.vlife.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.databinding.ActivityCityListBinding;
import org.evdeno.wei.vlife.databinding.CitylistItemBinding;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;

/**
 * Country/area-code picker: answers the chosen country as JSON in "cityData" and remembers it
 * under "select_city".
 */
public class CityList extends BaseActivity {
    /**
     * The adapter, the header check and the click handler all use positions into this list, so it
     * must stay sorted and unchanged after onCreate.
     */
    private final List<CityModel> cityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCityListBinding binding = ActivityCityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        for (String item : getResources().getStringArray(R.array.city_area_codes)) {
            // Each entry is expected as a region code, a comma and a calling code; entries without
            // a comma fail at parts[1].
            String[] parts = item.split(",");
            // The name comes from the region code in the device's default language, for example
            // "DE,49" gives "Germany" and "+49" on an English device.
            cityList.add(new CityModel(new Locale("", parts[0]).getDisplayCountry(), "+" + parts[1]));
        }
        // Names are sorted ignoring case, so names starting with the same letter sit together,
        // which the header logic in getView needs.
        cityList.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        binding.cityList.setAdapter(new CityAdapter());
        binding.cityList.setOnItemClickListener((parent, view, position, id) -> {
            // The JSON string is built once and used for both the saved preference and the result
            // extra, so both hold the same text.
            String json = JsonUtils.toJson(cityList.get(position));
            SharedPrefsHelper.getInstance().putString(SharedPrefsHelper.SELECT_CITY, json);
            setResult(RESULT_OK, new Intent().putExtra("cityData", json));
            finish();
        });
    }

    /**
     * Gives the header letter: the name's first character in upper case, or "#" for an empty name.
     */
    private static String letter(CityModel model) {
        return model.getName().isEmpty() ? "#" : model.getName().substring(0, 1).toUpperCase();
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row by binding to it instead of inflating a new one.
            CitylistItemBinding item = convertView == null
                    ? CitylistItemBinding.inflate(getLayoutInflater(), parent, false)
                    : CitylistItemBinding.bind(convertView);
            CityModel model = cityList.get(position);
            // A row shows a header when it starts a letter group. If "Bulgaria" is followed by
            // "Canada" and "Chile", Canada gets the "C" header and loses its top line. Chile
            // shares the letter, so it shows the line and no header.
            boolean first = position == 0 || !letter(cityList.get(position - 1)).equals(letter(model));
            item.alpha.setVisibility(first ? View.VISIBLE : View.GONE);
            item.viewItemTopLine.setVisibility(first ? View.GONE : View.VISIBLE);
            item.alpha.setText(letter(model));
            item.name.setText(model.getName());
            item.code.setText(model.getAreaCode());
            return item.getRoot();
        }
    }
}
