// Hands on to com.google.firebase.annotations.concurrent.Background (firebase-annotations).
package md

typealias a_2 = com.google.firebase.annotations.concurrent.Background
