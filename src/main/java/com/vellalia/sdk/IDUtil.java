package com.vellalia.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class IDUtil {

    /**
     * A stable id for this install: made on the first call and kept in SharedPreferences.
     */
    public static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("id_util", Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            sp.edit().putString("user_id", userId).apply();
        }
        return userId;
    }
}
