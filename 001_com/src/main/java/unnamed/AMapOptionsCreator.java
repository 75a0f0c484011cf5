/*
 * Rebuilds map options from a parcel by reading a camera position, then a map type integer, then a
 * boolean array of six UI flags, and applying each to a new options object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.model.CameraPosition;

public class AMapOptionsCreator implements Parcelable.Creator<AMapOptions> {
    @Override
    public AMapOptions createFromParcel(Parcel source) {
        AMapOptions createFromParcel = new AMapOptions();
        // The reads must follow the order the parcel was written in (camera, type, flags), since a
        // Parcel has no field names and a different order misreads every later value.
        CameraPosition camera = (CameraPosition) source.readParcelable(CameraPosition.class.getClassLoader());
        int mapType = source.readInt();
        createFromParcel.mapType(mapType);
        createFromParcel.camera(camera);
        boolean[] booleanArray = source.createBooleanArray();
        // A null or shorter array leaves all six flags at a new options object's defaults, and
        // entries past index 5 are ignored.
        if (booleanArray != null && booleanArray.length >= 6) {
            createFromParcel.scrollGesturesEnabled(booleanArray[0]);
            createFromParcel.zoomGesturesEnabled(booleanArray[1]);
            createFromParcel.zoomControlsEnabled(booleanArray[2]);
            createFromParcel.zOrderOnTop(booleanArray[3]);
            createFromParcel.compassEnabled(booleanArray[4]);
            createFromParcel.scaleControlsEnabled(booleanArray[5]);
        }
        return createFromParcel;
    }

    @Override
    public AMapOptions[] newArray(int size) {
        return new AMapOptions[size];
    }
}
