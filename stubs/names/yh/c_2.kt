// io.ktor.client.HttpClient
package yh

typealias c_2 = io.ktor.client.HttpClient
