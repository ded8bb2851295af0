// Hands on to kotlinx.serialization.internal.PluginGeneratedSerialDescriptor.
package no

internal typealias PluginGeneratedSerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
