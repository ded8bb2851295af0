// io.ktor.client.HttpClient (the manager's `client: c_2`, called with get/request)
package app.lambdas

typealias c_2 = io.ktor.client.HttpClient
