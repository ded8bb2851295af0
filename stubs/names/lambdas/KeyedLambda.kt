// lambdas.KeyedLambda -> androidx.compose.runtime.internal.ComposableLambda
package lambdas

typealias KeyedLambda = androidx.compose.runtime.internal.ComposableLambda
