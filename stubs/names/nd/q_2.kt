// Hands on to com.google.firebase.components.Qualified (firebase-components).
package nd

typealias q_2<T> = com.google.firebase.components.Qualified<T>
