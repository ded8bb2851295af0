// app.json.JsonMessage -> org.json.JSONObject parsed from the text; getString/getDouble with a fallback hand on to optString/optDouble.
package app.json

import org.json.JSONObject

class JsonMessage(text: String) {
    private val json = JSONObject(text)

    fun getString(name: String, fallback: String): String = json.optString(name, fallback)

    fun getDouble(name: String, fallback: Double): Double = json.optDouble(name, fallback)
}
