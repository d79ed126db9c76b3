/*
 * Wraps one SharedPreferences file, chosen by name, for reading and writing int values.
 */
package tai.wifi.sundry.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts kept in the SharedPreferences file of the given name.
 */
public class SpCounter {
    private final SharedPreferences preferences;

    public SpCounter(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void put(String key, int value) {
        // apply() writes to disk in the background; get() sees the new value at once.
        preferences.edit().putInt(key, value).apply();
    }

    public void clear() {
        // Removes every key in this file only; files with other names are untouched.
        preferences.edit().clear().apply();
    }
}
