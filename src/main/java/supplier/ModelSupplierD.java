/*
 * Last table in the series, and the only one that mixes kinds of result. Indices 0 to 6 call model
 * methods, while 7 to 17 return fixed Float values, the shared Unit instance, a new ConstantsBox,
 * or a holder value. Some branches first read a static field of a holder class, which makes the
 * JVM initialize that class before the branch returns. A second constructor builds the index-17
 * instance directly from a Modifier.
 */
package supplier;

import com.gallavex.belvirel.data.models.W2gRoomListResponse;
import com.gallavex.belvirel.data.models.W2gRoomUpdateRequest;
import com.gallavex.belvirel.data.models.WatchInfoResponse;
import com.gallavex.belvirel.data.models.WatchlistResponse;

import app.snapshot.FlagHolder;

import app.cast.ColorHolder;

import motion.MotionSpec;

import constants.ConstantsBox;

import core.Unit2;
import core.LazyHolder;

import androidx.compose.ui.Modifier;
import holders.ValueHolderA;
import holders.ValueHolderB;
import holders.ValueHolderC;

import app.comments.LogTag;
import app.comments.ThresholdHolder;

import callback.Callback;

public final class ModelSupplierD implements Callback {
    public final int index;

    public ModelSupplierD(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        int i = this.index;
        // Fetched once up front and returned by cases 9, 13, 16 and the default, so all four hand
        // back this same object.
        kotlin.Unit unit = Unit2.INSTANCE;
        switch (i) {
            case 0:
                return W2gRoomListResponse.roomListSerializer();
            case 1:
                return W2gRoomUpdateRequest.updateRequestSerializer();
            case 2:
                return WatchInfoResponse.episodesSerializer();
            case 3:
                return WatchlistResponse.createWatchlistSerializer();
            case 4:
                return WatchlistResponse.createDataSerializer();
            case 5:
                return WatchlistResponse.createItemsSerializer();
            case 6:
                return WatchlistResponse.createResultsSerializer();
            case 7:
                // Cases 7 and 8 box constant floats. Cases 14 and 15 return the same numbers after
                // initializing ThresholdHolder.
                return Float.valueOf(0.75f);
            case 8:
                return Float.valueOf(0.6f);
            case 9:
                return unit;
            case 10:
                // Unlike the other branches, this one builds a new ConstantsBox on each call.
                return new ConstantsBox();
            case 11:
                {
                    FlagHolder flag = ValueHolderB.flag;
                    return ValueHolderC.INSTANCE;
                }
            case 12:
                return ValueHolderA.value;
            case 13:
                {
                    int value = LogTag.value;
                    return unit;
                }
            case 14:
                {
                    MotionSpec spec = ThresholdHolder.spec;
                    return Float.valueOf(0.75f);
                }
            case 15:
                {
                    MotionSpec spec = ThresholdHolder.spec;
                    return Float.valueOf(0.6f);
                }
            case 16:
                {
                    MotionSpec spec = ThresholdHolder.spec;
                    return unit;
                }
            default:
                {
                    LazyHolder holder = ColorHolder.lazyHolder;
                    return unit;
                }
        }
    }

    public ModelSupplierD(androidx.compose.ui.Modifier holder) {
        // The Modifier argument is not stored. The instance is fixed at 17, which no case matches,
        // so get() always takes the default branch.
        this.index = 17;
    }
}
