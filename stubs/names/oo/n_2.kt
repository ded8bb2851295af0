// Hands on to kotlinx.serialization.json.JsonElement.
package oo

typealias n_2 = kotlinx.serialization.json.JsonElement
