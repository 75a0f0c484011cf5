// Stand-in for the LeCloud SDK's AdCallBack (com.lecloud.ad.AdCallBack; the SDK's binary is not served here): hears how an ad request of
// AdManager ended: code 1 with the combined ad stream's URL, the ads' total length in seconds and the ads; code 2 with no ad.
package com.lecloud.ad;

import com.lecloud.ad.types.BaseAdElement;

import java.util.ArrayList;

public interface AdCallBack {

    void onAdBack(int code, String url, int adLength, ArrayList<BaseAdElement> ads);
}
