// Join: app.builder.Modifier hands on to kotlin-reflect's kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers (its only caller, ReplyAction, builds signature enhancements).
package app.builder

typealias Modifier = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
