// Hands on to Ktor's io.ktor.http.HttpHeaders.Referrer (the header name the resolver spells Referer).
package app.syvodex

import io.ktor.http.HttpHeaders

internal val HttpHeaders.Referer: String get() = HttpHeaders.Referrer
