/*
 * Parcelable pair of two strings, built from a Parcel or directly; its CREATOR is an
 * IndexedCreator constructed with 29.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import creators.IndexedCreator;
import parcelables.StringPairParcelable;

public final class ParcelablePair extends StringPairParcelable {

    public static final Parcelable.Creator<ParcelablePair> CREATOR = new IndexedCreator(29);

    public ParcelablePair(Parcel parcel) {
        super(parcel);
    }

    public ParcelablePair(String str, String str2) {
        super(str, str2);
    }
}
