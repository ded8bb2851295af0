/*
 * Signals that decoding found required fields absent, and carries both their names and the serial
 * name of the type being decoded.
 */
package app.serial

import kotlinx.serialization.SerializationException

public class MissingFieldException(
    message: String,
    cause: MissingFieldException?,
    public val missingFields: List<String>,
    public val serialName: String
) : SerializationException(message, cause) {

    /**
     * A one-element list gets the singular message; any other size, even an empty list, prints the
     * whole list in the plural form.
     */
    public constructor(missingFields: ArrayList<String>, serialName: String) : this(
        if (missingFields.size == 1)
            "Field '" + missingFields[0] + "' is required for type with serial name '" + serialName + "', but it was missing"
        else
            "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing",
        null,
        missingFields,
        serialName
    )
}
