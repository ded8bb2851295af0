// Hands on to kotlinx.serialization.json.JsonObject.
package oo

typealias JsonObject = kotlinx.serialization.json.JsonObject
