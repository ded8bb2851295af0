// Hands on to kotlinx.serialization.internal.PluginGeneratedSerialDescriptor (k addElement).
package no

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal typealias c1_2 = PluginGeneratedSerialDescriptor

internal fun PluginGeneratedSerialDescriptor.k(name: String, isOptional: Boolean) = addElement(name, isOptional)
