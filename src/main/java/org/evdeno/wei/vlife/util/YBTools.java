package org.evdeno.wei.vlife.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.widget.ImageView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.SmartRuleTriggerModel;
import org.evdeno.wei.vlife.view.ActivityManager;

/**
 * Shared helpers: text in the app's language, toasts, images, numbers, dates, rule times, screen stack, MQTT pushes.
 */
public class YBTools {

    public static String localized(int resId) {
        // The text comes from the application's resources, in its current language.
        return Utils.getApp().getString(resId);
    }

    // An Integer argument that is one of the app's resource ids (0x7f......) is put in as its text.
    public static String formatLocalized(int resId, Object... args) {
        for (int i = 0; i < args.length; i++) {
            // A small Integer such as 5 stays a number. The caller's args array is changed in
            // place.
            if (args[i] instanceof Integer && ((Integer) args[i]) >>> 24 == 0x7f) {
                args[i] = localized((Integer) args[i]);
            }
        }
        return Utils.getApp().getString(resId, args);
    }

    public static void showErrorMsg(String message) {
        ToastUtils.showShort(message);
    }

    static Locale getLocale() {
        return Utils.getApp().getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isChina() {
        // Any Chinese locale counts, whatever its region or script.
        return "zh".equals(getLocale().getLanguage());
    }

    // The "lang" header of API requests.
    public static String getLanguage() {
        return isChina() ? "zh-CN" : "en-US";
    }

    // Stand-in: crash reporting goes to an outside service that no package registry serves, so nothing is set up.
    public static void setBuglyConfig(Context context) {
    }

    public static void setLocaImage(ImageView imageView, LocalMedia media) {
        Glide.with(imageView).load(media.getAvailablePath()).into(imageView);
    }

    public static void setUriImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void setUriImage(ImageView imageView, String url, int placeholder) {
        // The placeholder shows while loading and stays on failure.
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    // Local file paths to upload: the compressed copy when there is one.
    public static List<String> getMediaPath(List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.isCompressed() ? media.getCompressPath() : media.getRealPath());
        }
        return paths;
    }

    public static void timeDelayCall(int millis, Runnable runnable) {
        // The runnable runs on the main thread, and it still runs if the screen closed in the
        // meantime.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, millis);
    }

    // 0 for null or text that is no number; a decimal is cut to its whole part.
    public static int toInt(String value) {
        try {
            // The cast truncates toward zero and saturates: "12.9" gives 12, "-3.7" gives -3, and
            // "1e10" gives Integer.MAX_VALUE.
            return (int) Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean toBoolean(String value) {
        // Only "true" in any case, or "1", counts as true; null and "yes" are false.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public static boolean isNumber(String value) {
        // No plus sign, leading dot or exponent is allowed: "-3.5" matches, but "+3", ".5" and
        // "1e3" do not. A null value throws.
        return value.matches("-?\\d+(\\.\\d+)?");
    }

    // Drops trailing zeros: "36.50" gives "36.5", "12.0" gives "12"; text that is no number comes back as is.
    public static String formatNumber(String value) {
        try {
            // toPlainString keeps "100" from turning into "1E+2". A null value comes back null.
            return new BigDecimal(value).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Applies an MQTT push ("MqttMsgNotification", JSON under "msgJson") to the open device: the online state when
     * the serial number matches, else the reported property values when the device id matches; then runs onChange.
     */
    public static void handleMqttNotification(EventBusHelper.MessageEvent event, DeviceDetailModel detailModel,
                                              List<DevicePropertyModel> propertyList, Runnable onChange) {
        if (!"MqttMsgNotification".equals(event.message) || event.object == null || detailModel == null) return;
        MqttManager.MqttMsgModel model = JsonUtils.fromJson((String) event.object.get("msgJson"), MqttManager.MqttMsgModel.class);
        if (model == null) return;
        if ("ONLINE".equals(model.getDataType())) {
            // The online state is matched by serial number, and the property values below by
            // device id.
            if (!Objects.equals(model.getDeviceSn(), detailModel.getSn())) return;
            detailModel.setOnline(model.isOnline());
        } else {
            if (model.getData() == null || propertyList == null || !Objects.equals(model.getDeviceId(), detailModel.getId())) return;
            for (DevicePropertyModel property : propertyList) {
                // Only properties already in the list change; codes in the push that are not in
                // the list are ignored.
                if (model.getData().containsKey(property.getPropertyCode())) {
                    property.setPropertyValue(model.getData().get(property.getPropertyCode()));
                }
            }
        }
        onChange.run();
    }

    public static boolean isSameDay(Date date1, Date date2) {
        // Both dates are formatted in the default time zone, so a day boundary there decides the
        // result.
        return TimeUtils.date2String(date1, "yyyyMMdd").equals(TimeUtils.date2String(date2, "yyyyMMdd"));
    }

    // Takes "yyyy-MM-dd" with or without a time after it.
    public static boolean isYesterday(String time) {
        Date date = TimeUtils.string2Date(time, "yyyy-MM-dd");
        // Adds one day and checks whether that falls today. Unparseable text gives false.
        return date != null && TimeUtils.isToday(date.getTime() + TimeConstants.DAY);
    }

    // A slot with no end time (an empty string parses to null) shows only its start.
    public static String formatDateRange(Date start, Date end) {
        return TimeUtils.date2String(start, "yyyy-MM-dd HH:mm") + " - " + (end == null ? "" : TimeUtils.date2String(end, "yyyy-MM-dd HH:mm"));
    }

    // Rule cron: "second minute hour day month day-of-week", the days as AppConfig.weeksEN codes.
    public static String getWeekStr(SmartRuleTriggerModel trigger) {
        String[] fields = trigger.getCron().split(" ");
        List<String> codes = Arrays.asList(AppConfig.weeksEN);
        String[] names = AppConfig.getWeeksCN();
        Set<String> days = new LinkedHashSet<>();
        // The last field holds the days, so "0 30 7 ? * MON,WED" gives the Monday and Wednesday
        // names. Duplicates are dropped and unknown codes skipped.
        for (String code : fields[fields.length - 1].split(",")) {
            int index = codes.indexOf(code);
            if (index >= 0) days.add(names[index]);
        }
        return TextUtils.join(",", days);
    }

    public static String getTimeStr(SmartRuleTriggerModel trigger) {
        String[] fields = trigger.getCron().split(" ");
        // The hour is the third field and the minute the second, so "0 30 7 ? * MON" gives
        // "07:30". A cron with fewer than three fields throws.
        return String.format(Locale.ROOT, "%02d:%02d", toInt(fields[2]), toInt(fields[1]));
    }

    // A switch countdown in seconds, as hours and minutes.
    public static String getSwitchDownTimeFormat(long seconds) {
        // 5400 gives 1 hour and 30 minutes, and under 60 seconds gives empty text. Each part ends
        // in a space. Longs are never read as resource ids by formatLocalized.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        String text = hours > 0 ? formatLocalized(R.string.hours, hours) + " " : "";
        if (minutes > 0) {
            text += formatLocalized(R.string.minutes, minutes) + " ";
        }
        return text;
    }

    // Goes back to the screen of that class, closing the screens above it (it is opened if not in the stack).
    public static void popToActivity(Activity activity, Class<?> target) {
        Intent intent = new Intent(activity, target);
        // CLEAR_TOP closes the screens above an existing target, and SINGLE_TOP hands it this
        // intent in onNewIntent instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static boolean goToActivityIfExist(Activity activity, Class<?> target) {
        // When the target is not running, nothing is opened and the caller gets false.
        if (!ActivityManager.isActivityRunning(target)) return false;
        popToActivity(activity, target);
        return true;
    }

    public static void vibrate(Activity activity) {
        // Haptic feedback needs no vibrate permission and follows the user's touch-feedback
        // setting.
        activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    // The elements of a list that are of the given class; null when obj is no list.
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        // Null items and items of other classes are skipped.
        if (!(obj instanceof List)) return null;
        List<T> list = new ArrayList<>();
        for (Object item : (List<?>) obj) {
            if (clazz.isInstance(item)) list.add(clazz.cast(item));
        }
        return list;
    }

    // Keeps the first item of each key; an item whose key cannot be read (null or an exception) gets defaultKey.
    public static <T> List<T> distinctByFieldSafely(List<T> list, Function<T, ?> keyOf, String defaultKey) {
        Map<Object, T> items = new LinkedHashMap<>();
        for (T item : list) {
            Object key;
            try {
                key = keyOf.apply(item);
            } catch (Exception e) {
                key = null;
            }
            // Every unreadable key shares defaultKey, so only the first such item is kept.
            // First-seen order is preserved.
            items.putIfAbsent(key == null ? defaultKey : key, item);
        }
        return new ArrayList<>(items.values());
    }
}
