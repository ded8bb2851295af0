// Ktor's ClientPluginBuilder as ResponseObserver's hook reads it: a = the HttpClient the plugin is installed in.
package fi

import io.ktor.client.HttpClient

class b_2(@JvmField val a: HttpClient)
