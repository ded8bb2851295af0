// fragment.IndexedContract -> the androidx.activity.result.contract.ActivityResultContracts R8 merged into one class by index; 5 is RequestPermission (the activity's notification-permission launcher).
package fragment

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

typealias IndexedContract = ActivityResultContract<String, Boolean>

fun IndexedContract(index: Int): IndexedContract = when (index) {
    5 -> ActivityResultContracts.RequestPermission()
    else -> throw IllegalArgumentException("IndexedContract: no contract known for index $index")
}
