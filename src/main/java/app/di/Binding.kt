package app.di

/** A binding the service map keys by its class (MiscUtilsKt.singletonMap); nothing more of it is used. */
interface Binding
