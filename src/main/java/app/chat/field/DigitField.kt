package app.chat.field

/**
 * A field made of a run of digits. The [minDigits] and [maxDigits] counts
 * must both lie within 1..9, with [maxDigits] not below [minDigits].
 */
abstract class DigitField(
    override val field: Field,
    val minDigits: Int,
    val maxDigits: Int,
    list: List<*>
) : FieldSpec {

    /**
     * The digit counts are checked here rather than at construction. Counts outside 1..9, or a
     * maximum below the minimum, throw IllegalArgumentException when the formatter is built.
     */
    override fun createFormatter(): co.a_2 {
        field.property
        val formatter = co.a_2()

        require(minDigits in 1..9) { "The minimum number of digits ($minDigits) is not in range 1..9" }
        require(maxDigits in minDigits..9) { "The maximum number of digits ($maxDigits) is not in range $minDigits..9" }
        return formatter
    }

    /**
     * The rules carry the same digit bounds plus the field's property and name.
     */
    override fun createRules() = eo.q_2(
        listOf(eo.i_2(listOf(eo.d_2(minDigits, maxDigits, field.property, field.name)))),
        emptyList<Any?>()
    )
}
