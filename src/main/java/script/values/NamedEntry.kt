package script.values

/** A script value filed under [key]; IndexComparator kind 0 orders entries by key, highest first. */
class NamedEntry(@JvmField val key: Comparable<*>?)
