package com.mivivio.utils

import android.os.Build
import java.util.Locale

/** Android release of the device, as the shell reports it. */
fun getAndroidVersion(): String = Build.VERSION.RELEASE

/** Country of the device's locale, as the shell reports it. */
fun getCountry(): String = Locale.getDefault().country
