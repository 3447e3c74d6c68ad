// Stand-in for the RongCloud SDK (IMLib), which is not served: the parcel helpers the app's messages call.
package io.rong.common;

import android.os.Parcel;

import java.util.List;

public class ParcelUtils {

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    /**
     * Reads a list written by writeToParcel(Parcel, List); elements are strings or Parcelables of the given class.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> readListFromParcel(Parcel in, Class<T> type) {
        return in.readArrayList(type.getClassLoader());
    }

    public static void writeToParcel(Parcel out, List<?> list) {
        out.writeList(list);
    }
}
