// Join: app.functions.EventHandler is kotlin.jvm.functions.Function1 under another name (the Java restart lambdas' field type).
package app.functions

interface EventHandler<P, R> : (P) -> R
