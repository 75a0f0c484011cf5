package com.evdanix.duiba.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the older KJB pages' preference files: readAll gives every value kept in the named file
 * (empty when the file holds none).
 */
public class SharedPrefsHelper {

    private final Context context;

    public SharedPrefsHelper(Context context) {
        this.context = context;
    }

    public Map<String, Object> readAll(String name) {
        return new HashMap<String, Object>(context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
    }
}
