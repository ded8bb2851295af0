// Join: dj.a_2 hands on to Ktor's io.ktor.utils.io.charsets.MalformedInputException.
package dj

typealias a_2 = io.ktor.utils.io.charsets.MalformedInputException
