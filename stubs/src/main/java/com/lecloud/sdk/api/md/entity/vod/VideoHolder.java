// Stand-in for the LeCloud SDK's VideoHolder (com.lecloud.sdk.api.md.entity.vod.VideoHolder; the SDK is not served here): the media data
// of an on-demand video as the player hands it over in a Bundle, here its rates (rate type -> display name, in the service's order).
package com.lecloud.sdk.api.md.entity.vod;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public class VideoHolder implements Parcelable {

    private LinkedHashMap<String, String> vtypes = new LinkedHashMap<>();

    public VideoHolder() {
    }

    protected VideoHolder(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            vtypes.put(in.readString(), in.readString());
        }
    }

    public LinkedHashMap<String, String> getVtypes() {
        return vtypes;
    }

    public void setVtypes(LinkedHashMap<String, String> vtypes) {
        this.vtypes = vtypes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vtypes.size());
        for (java.util.Map.Entry<String, String> entry : vtypes.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoHolder> CREATOR = new Creator<VideoHolder>() {
        @Override
        public VideoHolder createFromParcel(Parcel in) {
            return new VideoHolder(in);
        }

        @Override
        public VideoHolder[] newArray(int size) {
            return new VideoHolder[size];
        }
    };
}
