package com.alrevio.xhgxh.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class JsonUtil {
    private static final String TAG = "JsonUtil";

    /**
     * The JSON object of the map; a nested map becomes a nested object.
     */
    public static JSONObject jsonEnclose(Map<?, ?> map) {
        // JSONObject(Map) wraps each value, so a Map value turns into a JSONObject as well
        return new JSONObject(map);
    }

    /**
     * The UTF-8 text of an asset file, or "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e(e);
            return "";
        }
    }
}
