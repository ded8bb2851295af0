// Join: app.check.Checks hands on to kotlin's require (a size or count that must not be negative).
package app.check

object Checks {
    @JvmStatic fun check(value: Int) = require(value >= 0) { "Negative value: $value" }
}
