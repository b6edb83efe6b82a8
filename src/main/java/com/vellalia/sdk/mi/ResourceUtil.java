/*
 * Resolves resource ids by name at run time in the app's own package, and reads a JSON asset. Each
 * typed getter passes its resource type to Resources.getIdentifier with context.getPackageName(),
 * which returns 0 when no resource of that name and type exists. The styleable lookups use
 * reflection on the package's R$styleable class instead. getAssets loads a whole text asset, drops
 * a 10-character prefix and parses the rest as one JSON object, returning null on any failure.
 */
package com.vellalia.sdk.mi;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 *  资源获取
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String resourceName) {
        // A return of 0 means the name was not found, so callers that pass the id on should expect
        // 0 for a misspelled name.
        return context.getResources().getIdentifier(resourceName, "layout", context.getPackageName());
    }

    public static int getStringId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
    }

    public static int getDrawableId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }

    public static int getStyleId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "style", context.getPackageName());
    }

    public static int getId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "id", context.getPackageName());
    }

    public static int getColorId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "color", context.getPackageName());
    }

    public static int getAnimId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "anim", context.getPackageName());
    }

    public static int getRawId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
    }

    public static int getDimenId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "dimen", context.getPackageName());
    }

    public static int getAttrId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "attr", context.getPackageName());
    }

    public static int getMipmapId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "mipmap", context.getPackageName());
    }

    public static int getIntegerId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "integer", context.getPackageName());
    }

    /**
     * Styleables are no resource type at run time: they are read from the fields of the app's
     * R.styleable class. A one-element array holding 0 when nothing is found.
     */
    public static int[] getStyleableIds(Context context, String resourceName) {
        try {
            // The cast expects an array field. A name that points to a plain int styleable entry
            // throws here and falls through to the one-element fallback.
            return (int[]) Class.forName(context.getPackageName() + ".R$styleable").getField(resourceName).get(null);
        } catch (Exception e) {
            return new int[]{0};
        }
    }

    public static int getStyleableId(Context context, String resourceName) {
        try {
            // getInt works only on int fields, so naming an array styleable such as a whole
            // attribute set throws and yields 0. A missing class or field yields 0 the same way.
            return Class.forName(context.getPackageName() + ".R$styleable").getField(resourceName).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    public static JSONObject getAssets(Context context, String assetName) {
        InputStream ins;
        JSONObject assets = null;
        try {
            ins = context.getAssets().open(assetName);
            if (ins != null) {
                StringBuilder sb = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(ins));
                String line;
                // Lines are appended without separators, so line breaks are dropped before
                // parsing.
                while ((line = br.readLine()) != null) {

                    sb.append(line);
                }
                br.close();
                String assetStr = sb.toString();
                // the first 10 characters are skipped before parsing
                if (assetStr.length() > 10) {
                    // For example "0123456789{\"a\":1}" becomes "{\"a\":1}". Text of 10 characters
                    // or fewer is kept whole and parsed as it is.
                    assetStr = assetStr.substring(10);
                }
                assets = new JSONObject(assetStr);
            }
        } catch (Exception e) {
            // A missing asset, a read error or text that is not a JSON object all end here, and
            // the method then returns null.
            e.printStackTrace();
        }
        return assets;
    }

}
