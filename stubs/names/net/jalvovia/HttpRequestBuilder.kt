// io.ktor.client.request.HttpRequestBuilder
package net.jalvovia

typealias HttpRequestBuilder = io.ktor.client.request.HttpRequestBuilder
