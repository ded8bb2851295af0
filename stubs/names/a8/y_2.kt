// a8.y_2(injector) -> androidx.biometric.BiometricManager (BiometricManager.from over the context d4.b_2 hands on); m(authenticators) = canAuthenticate.
package a8

import android.content.Context
import androidx.biometric.BiometricManager

fun y_2(injector: Context): BiometricManager = BiometricManager.from(injector)

fun BiometricManager.m(authenticators: Int): Int = canAuthenticate(authenticators)
