// Hands on to com.google.firebase.annotations.concurrent.Blocking (firebase-annotations).
package md

typealias b_2 = com.google.firebase.annotations.concurrent.Blocking
