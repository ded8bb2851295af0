/*
 * Replays a ProfileScreenKt storage composable with the stored StorageInfo, two handlers and
 * flags. A classId of 0 calls StorageUsage, and any other value calls renderStorageUsage with
 * identical arguments.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.StorageInfo;

import kotlin.jvm.functions.Function2;

public final class StorageInfoUpdateLambda implements Function2 {
    public final int classId;
    public final int $$changed;
    public final kotlin.jvm.functions.Function1 firstHandler;
    public final kotlin.jvm.functions.Function1 secondHandler;
    public final StorageInfo storageInfo;

    /**
     * classId is the last constructor argument, and i becomes the stored $$changed.
     */
    public StorageInfoUpdateLambda(StorageInfo storageInfo, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, int i, int classId) {
        this.classId = classId;
        this.storageInfo = storageInfo;
        this.firstHandler = function1;
        this.secondHandler = function12;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.classId) {
            case 0:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is only unboxed. $$changed has 1 ORed in before it goes
                // through g1.t_2.L, so 8 becomes 9.
                int changed = g1.t_2.L(this.$$changed | 1);
                ProfileScreenKt.StorageUsage(this.storageInfo, this.firstHandler, this.secondHandler, composer, changed);
                break;
            default:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = g1.t_2.L(this.$$changed | 1);
                ProfileScreenKt.renderStorageUsage(this.storageInfo, this.firstHandler, this.secondHandler, composer, changed2);
                break;
        }
        return yj.b0_2.a;
    }
}
