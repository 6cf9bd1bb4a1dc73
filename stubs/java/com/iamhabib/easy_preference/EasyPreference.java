/*
 * Stand-in for com.iamhabib.easy_preference.EasyPreference (EasyPreference library, not served by
 * any registry). Only the members data/Preferences.kt calls. Values are kept in the app's default
 * SharedPreferences; objects are stored as Gson JSON. Changes are written by save().
 */
package com.iamhabib.easy_preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class EasyPreference {

    private final SharedPreferences mPreferences;
    private final SharedPreferences.Editor mEditor;
    private final Gson mGson = new Gson();

    private EasyPreference(Context context) {
        mPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public static EasyPreference with(Context context) {
        return new EasyPreference(context);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Null when nothing is stored under the key.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = mPreferences.getString(key, null);
        return json == null ? null : mGson.fromJson(json, type);
    }

    public EasyPreference addString(String key, String value) {
        mEditor.putString(key, value);
        return this;
    }

    public EasyPreference addBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
        return this;
    }

    public EasyPreference addObject(String key, Object value) {
        mEditor.putString(key, mGson.toJson(value));
        return this;
    }

    public EasyPreference remove(String key) {
        mEditor.remove(key);
        return this;
    }

    public EasyPreference clearAll() {
        mEditor.clear();
        return this;
    }

    public void save() {
        mEditor.apply();
    }
}
