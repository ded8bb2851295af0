// Join: hc.a_2 hands on to the Cast stand-in's WebImage (stubs/cast).
package hc

typealias a_2 = com.google.android.gms.common.images.WebImage
