// Stand-in for the native ad SDK's ad content.
package com.miui.zeus.mimo.sdk;

import java.util.List;

public class NativeAdData {

    private final String mTitle;
    private final String mDesc;
    private final List<String> mImageList;
    private final String mAdMark;
    private final int mAdType;

    public NativeAdData(String title, String desc, List<String> imageList, String adMark, int adType) {
        mTitle = title;
        mDesc = desc;
        mImageList = imageList;
        mAdMark = adMark;
        mAdType = adType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public List<String> getImageList() {
        return mImageList;
    }

    public String getAdMark() {
        return mAdMark;
    }

    public int getAdType() {
        return mAdType;
    }
}
