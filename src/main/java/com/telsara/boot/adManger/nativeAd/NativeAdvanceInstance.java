/*
 * Keeps a process-wide map from non-empty string keys to NativeAdvanceManage objects, with lookup,
 * insert-with-replace, single removal and clearing. Each keyed method rejects a null or empty key
 * by logging and returning null, false or nothing.
 */
package com.telsara.boot.adManger.nativeAd;

import android.text.TextUtils;

import com.telsara.boot.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class NativeAdvanceInstance {

    private static final String TAG = "NativeAdvanceInstance";
    /**
     * Holds one manager per key; a later put for the same key replaces the earlier one.
     */
    private final Map<String, NativeAdvanceManage> mNativeAdvanceManageMap = new HashMap<>();
    private static NativeAdvanceInstance mInstance;

    private NativeAdvanceInstance() {
    }

    public static NativeAdvanceInstance getInstance() {
        if (mInstance == null) {
            synchronized (NativeAdvanceInstance.class) {
                if (mInstance == null) {
                    mInstance = new NativeAdvanceInstance();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null for an empty key and for an absent key alike.
     */
    public NativeAdvanceManage getNativeAdvanceManage(String key) {
        if (TextUtils.isEmpty(key)) {
            LogUtils.i(TAG, "getNativeAdvanceManage,activityKey is empty");
            return null;
        }
        if (!mNativeAdvanceManageMap.containsKey(key)) {
            return null;
        }
        return mNativeAdvanceManageMap.get(key);
    }

    /**
     * A null manager is rejected rather than stored.
     */
    public void putNativeAdvanceManage(String key, NativeAdvanceManage manage) {
        if (TextUtils.isEmpty(key)) {
            LogUtils.i(TAG, "putNativeAdvanceManage,activityKey is empty");
            return;
        }
        if (manage == null) {
            LogUtils.i(TAG, "putNativeAdvanceManage,NativeAdvanceManage is null");
            return;
        }
        // Removing first means containsKey is false afterwards, so the put always runs; the old
        // manager is only dropped from the map, nothing is called on it.
        removeNativeAdvanceManage(key);
        if (!containsKey(key)) {
            mNativeAdvanceManageMap.put(key, manage);
        }
    }

    public void removeNativeAdvanceManage(String key) {
        if (TextUtils.isEmpty(key)) {
            LogUtils.i(TAG, "removeNativeAdvanceManage,activityKey is empty");
            return;
        }
        if (containsKey(key)) {
            mNativeAdvanceManageMap.remove(key);
        }
    }

    /**
     * Drops every entry without calling anything on the managers.
     */
    public void removeAll() {
        mNativeAdvanceManageMap.clear();
    }

    public boolean containsKey(String keyValue) {
        if (TextUtils.isEmpty(keyValue)) {
            LogUtils.i(TAG, "containsKey,activity is null");
            return false;
        }
        return mNativeAdvanceManageMap.containsKey(keyValue);
    }
}
