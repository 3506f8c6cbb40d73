/* Stand-in for Unity Ads' MetaData (the service is not served here): values are kept in the "unityads-metadata" SharedPreferences. */
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MetaData {

    private static final String PREFS_NAME = "unityads-metadata";

    private final Context context;
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
        this.context = context;
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.apply();
    }
}
