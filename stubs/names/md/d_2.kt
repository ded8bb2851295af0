// Hands on to com.google.firebase.annotations.concurrent.UiThread (firebase-annotations).
package md

typealias d_2 = com.google.firebase.annotations.concurrent.UiThread
