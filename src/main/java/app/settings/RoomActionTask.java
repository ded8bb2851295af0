/*
 * A zero-argument task whose a() runs one of three actions, picked by $r8$classId, which each
 * constructor fixes. Id 0 sets the loading state to false and hands a StickerChatLambda to on.h.c
 * together with the stored scope. Id 1 rejects a password text that ln.q_2.R0 flags, storing an
 * error message; otherwise it calls ActionConstants.joinRoom. Id 2 sets the loading state to true
 * and calls LogTag.loadItems. The MutableState fields are shared with whoever built the task, so
 * a() changes screen state as a side effect.
 */
package app.settings;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.chat.ShopRepository;
import app.chat.StickerChatLambda;
import app.chat3.ActionConstants;
import app.chat3.HomeViewModel;
import app.extensions.ExtensionManager;
import app.comments.LogTag;

import com.gallavex.belvirel.data.models.W2gRoomSummary;

import kotlin.jvm.functions.Function2;

public final class RoomActionTask implements ok.a_2 {
    public final int $r8$classId;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final MutableState $loading$delegate;
    /**
     * $owner, $onResult and $rooms are Object because the constructors store different types in
     * them. Id 0 stores ExtensionManager, Function0 and MutableState; id 1 stores HomeViewModel,
     * Function2 and W2gRoomSummary; id 2 stores ShopRepository, MutableIntState and MutableState.
     * Each branch casts them back.
     */
    public final Object $owner;
    public final Object $onResult;
    public final MutableState $password$delegate;
    public final MutableState $roomName$delegate;
    public final MutableState $serverUrl$delegate;
    public final Object $rooms;

    public RoomActionTask(ExtensionManager extensionManager, MutableState loading, MutableState password, MutableState roomName,
            MutableState serverUrl, MutableState rooms, kotlin.jvm.functions.Function0 callback, kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.$r8$classId = 0;
        this.$scope = coroutineScope;
        this.$loading$delegate = loading;
        this.$owner = extensionManager;
        this.$onResult = callback;
        this.$password$delegate = password;
        this.$roomName$delegate = roomName;
        this.$serverUrl$delegate = serverUrl;
        this.$rooms = rooms;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0: {
                ExtensionManager extensionManager = (ExtensionManager) this.$owner;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.$onResult;
                MutableState rooms = (MutableState) this.$rooms;
                // Case 0 writes Boolean.FALSE here, while case 2 writes Boolean.TRUE to the same
                // field before starting its work. The StickerChatLambda gets the remaining states,
                // null and 2.
                this.$loading$delegate.setValue(Boolean.FALSE);
                StickerChatLambda stickerChatLambda = new StickerChatLambda(extensionManager, callback,
                        this.$password$delegate, this.$roomName$delegate, this.$serverUrl$delegate, rooms, null, 2);
                on.h.c(this.$scope, null, stickerChatLambda, 3);
                break;
            }
            case 1: {
                W2gRoomSummary w2gRoomSummary = (W2gRoomSummary) this.$rooms;
                HomeViewModel homeViewModel = (HomeViewModel) this.$owner;
                Function2 function2 = (Function2) this.$onResult;
                // In this branch $loading$delegate is read as the password text and
                // $password$delegate receives the error message. That matches how the id 1
                // constructor fills them.
                MutableState passwordState = this.$loading$delegate;
                boolean blank = ln.q_2.R0((String) passwordState.getValue());
                MutableState errorState = this.$password$delegate;
                // If ln.q_2.R0 returns true for the text, only "Password required" is stored and
                // joinRoom is skipped. Otherwise the text is read again and passed as the last
                // argument of joinRoom.
                if (blank) {
                    errorState.setValue("Password required");
                } else {
                    String str = (String) passwordState.getValue();
                    ActionConstants.joinRoom(this.$scope, this.$roomName$delegate, errorState, homeViewModel,
                            function2, this.$serverUrl$delegate, passwordState, w2gRoomSummary, str);
                }
                // This branch returns here, while the other two break to the shared return below,
                // which yields the same value.
                return yj.b0_2.a;
            }
            default: {
                ShopRepository shopRepository = (ShopRepository) this.$owner;
                MutableIntState state = (MutableIntState) this.$onResult;
                MutableState rooms = (MutableState) this.$rooms;
                this.$loading$delegate.setValue(Boolean.TRUE);
                // The final false is passed unchanged to loadItems.
                LogTag.loadItems(this.$scope, this.$password$delegate, this.$roomName$delegate, shopRepository,
                        this.$serverUrl$delegate, state, rooms, false);
                break;
            }
        }
        return yj.b0_2.a;
    }

    /**
     * In the id 1 constructor, the parameter named loading ends up holding the password text that
     * a() reads, and the one named password receives errors. Callers must pass states in that
     * order.
     */
    public RoomActionTask(W2gRoomSummary w2gRoomSummary, MutableState loading, MutableState password, MutableState roomName,
            MutableState serverUrl, Function2 function2, kotlinx.coroutines.CoroutineScope coroutineScope, HomeViewModel homeViewModel) {
        this.$r8$classId = 1;
        this.$rooms = w2gRoomSummary;
        this.$loading$delegate = loading;
        this.$password$delegate = password;
        this.$scope = coroutineScope;
        this.$roomName$delegate = roomName;
        this.$owner = homeViewModel;
        this.$onResult = function2;
        this.$serverUrl$delegate = serverUrl;
    }

    /**
     * In the id 2 constructor, loading and scope come first, state is kept in $onResult and rooms
     * in $rooms.
     */
    public RoomActionTask(MutableState loading, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState password, MutableState roomName,
            ShopRepository shopRepository, MutableState serverUrl, MutableIntState state, MutableState rooms) {
        this.$r8$classId = 2;
        this.$loading$delegate = loading;
        this.$scope = coroutineScope;
        this.$password$delegate = password;
        this.$roomName$delegate = roomName;
        this.$owner = shopRepository;
        this.$serverUrl$delegate = serverUrl;
        this.$onResult = state;
        this.$rooms = rooms;
    }
}
