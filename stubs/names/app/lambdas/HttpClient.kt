// io.ktor.client.HttpClient
package app.lambdas

typealias HttpClient = io.ktor.client.HttpClient
