// app.common.DeepLink -> a.a_2, the R8-merged base class every deep link (app.deeplink.*) extends
package app.common

typealias DeepLink = a.a_2
