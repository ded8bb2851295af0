// Hands on to com.fasterxml.jackson.databind.DeserializationContext (jackson-databind).
package ea

typealias k = com.fasterxml.jackson.databind.DeserializationContext
