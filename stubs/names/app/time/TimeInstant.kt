// app.time.TimeInstant -> kotlinx.datetime.Instant (built from a java.time.Instant; toEpochMilliseconds is its own).
package app.time

typealias TimeInstant = kotlinx.datetime.Instant
