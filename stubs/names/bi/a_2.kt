// Join: bi.a_2 hands on to Ktor's io.ktor.client.plugins.ResponseException.
package bi

typealias a_2 = io.ktor.client.plugins.ResponseException
