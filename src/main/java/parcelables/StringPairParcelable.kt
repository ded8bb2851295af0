/*
 * Carries two nullable strings across a Parcel, writing first then second and reading them back in
 * that same order.
 */
package parcelables

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcelable pair of strings, written and read in order.
 */
abstract class StringPairParcelable : Parcelable {
    @JvmField val first: String?
    @JvmField val second: String?

    constructor(first: String?, second: String?) {
        this.first = first
        this.second = second
    }

    /**
     * Reads must follow writeToParcel's order: first, then second.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(first)
        dest.writeString(second)
    }
}
