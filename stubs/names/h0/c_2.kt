// Join: h0.c_2 hands on to androidx.compose.foundation.pager's PagerState as rememberPagerState keeps it (h0.g0_2.b).
package h0

typealias c_2 = RememberedPagerState
