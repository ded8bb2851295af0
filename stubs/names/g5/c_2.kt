// Join: g5.c_2 hands on to androidx.lifecycle.viewmodel.CreationExtras.
package g5

typealias c_2 = androidx.lifecycle.viewmodel.CreationExtras
