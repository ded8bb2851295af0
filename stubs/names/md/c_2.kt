// Hands on to com.google.firebase.annotations.concurrent.Lightweight (firebase-annotations).
package md

typealias c_2 = com.google.firebase.annotations.concurrent.Lightweight
