package app.chat.field

/**
 * Reads and writes a value through [property] and is named after it.
 */
class PropertyWrapper(val property: uk.l_2) : eo.a_2 {
    override val name: String
        get() = property.name

    /**
     * A null property value throws IllegalStateException naming the field.
     */
    fun getOrThrow(thisRef: Any?) = property.get(thisRef) ?: error("Field $name is not set")

    /**
     * Stores [right] when no value is set yet; returns the existing value only when it differs from [right].
     */
    override fun A(left: Any?, right: Any?): Any? {
        // Null is returned both after storing and when the values are equal. Only a differing
        // stored value comes back, for example stored 3 against right 4 returns 3.
        val leftValue = property.get(left)

        if (leftValue == null) {
            property.v(left, right)
        } else if (leftValue != right) {
            return leftValue
        }

        return null
    }
}
