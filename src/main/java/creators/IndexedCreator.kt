/*
 * Dispatches Parcel reads by index. Both methods throw IllegalArgumentException for any index
 * other than 29.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelablePair

/**
 * One Parcelable.Creator for several classes; [index] picks the class (29: ParcelablePair).
 */
class IndexedCreator<T>(@JvmField val index: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (index) {
        // Reads a ParcelablePair starting at the parcel's current position.
        29 -> ParcelablePair(source)
        else -> throw IllegalArgumentException("No parcelable class for index $index")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (index) {
        // Returns an array of nulls of the requested size, cast to the generic array type.
        29 -> arrayOfNulls<ParcelablePair>(size)
        else -> throw IllegalArgumentException("No parcelable class for index $index")
    } as Array<T?>
}
