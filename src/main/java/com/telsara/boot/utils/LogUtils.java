/*
 * Thin wrappers over android.util.Log that write only while the static LogOpen flag is true. The
 * flag defaults to false, so nothing is logged until a caller sets it. Most methods prefix the tag
 * with "BCS-". The String overload of i instead uses the tag as given, skips a null or empty tag
 * or message, and splits long messages into chunks of at most 3072 characters.
 */
package com.telsara.boot.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    public static boolean LogOpen;

    public static void e(String tag, String msg) {
        if (LogOpen) {
            // Appending "" turns a null message into the text "null" instead of passing null to
            // Log.
            Log.e("BCS-" + tag + "==", msg + "");
        }
    }

    public static void e(String tag, int res) {
        if (LogOpen) {
            Log.e("BCS-" + tag, res + "");
        }
    }

    public static void v(String tag, String msg) {
        if (LogOpen) {
            Log.v("BCS-" + tag, msg);
        }
    }

    public static void v(String tag, int res) {
        if (LogOpen) {
            Log.v("BCS-" + tag, res + "");
        }
    }

    public static void i(String tag, String msg) {
        if (LogOpen) {
            if (tag == null || tag.length() == 0
                    || msg == null || msg.length() == 0)
                return;

            // Example: a 7000-character message prints as 3072, 3072, then the remaining 856
            // characters.
            long segmentSize = 3 * 1024;
            long length = msg.length();
            if (length <= segmentSize)// 长度小于等于限制直接打印
            {
                Log.i(tag, msg);
            } else {
                while (msg.length() > segmentSize)// 循环分段打印日志
                {
                    String logContent = msg.substring(0, (int) segmentSize);
                    msg = msg.substring((int) segmentSize);
                    Log.i(tag, logContent);
                }
                Log.i(tag, msg);// 打印剩余日志
            }
        }
    }

    public static void i(String tag, int res) {
        if (LogOpen) {
            Log.i("BCS-" + tag, res + "");
        }
    }

    public static void d(String tag, String msg) {
        if (LogOpen) {
            Log.d("BCS-" + tag, msg);
        }
    }

    public static void d(String tag, int res) {
        if (LogOpen) {
            Log.d("BCS-" + tag, res + "");
        }
    }
}
