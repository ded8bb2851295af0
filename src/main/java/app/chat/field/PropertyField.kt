package app.chat.field

import zn.a1

/**
 * A field backed by a [PropertyWrapper] and named after its property.
 *
 * @property property The wrapper through which the field's value is read and written.
 * @property defaultValue The value reported as this field's default.
 */
class PropertyField(
    override val property: PropertyWrapper,
    override val defaultValue: ao.a_2? = null
) : Field() {

    /**
     * The name is read once from the property when the field is created. The schema is always
     * null.
     */
    override val name = property.name
    override val schema: a1? = null
}
