// Hands on to kotlinx.serialization.json.JsonObject.
package oo

typealias a0_2 = kotlinx.serialization.json.JsonObject
