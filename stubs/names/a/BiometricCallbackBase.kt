// a.a_2, the R8-merged base class (biometric AuthenticationCallback with an int constructor) under its readable name
package a

typealias BiometricCallbackBase = a_2
