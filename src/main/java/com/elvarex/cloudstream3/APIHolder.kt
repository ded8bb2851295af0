package com.elvarex.cloudstream3

/**
 * CloudStream's provider holder (its plugin API, bundled under the app's package): the providers that
 * loaded plugins register. ExtensionRegistry reads [allProviders] by reflection, copying it under
 * the list's lock through withLock.
 */
object APIHolder {
    @JvmField
    val allProviders = ProviderList()

    class ProviderList : ArrayList<Any?>() {
        @Synchronized
        fun withLock(block: (Any?) -> Unit) = forEach(block)
    }
}
