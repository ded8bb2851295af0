package app.chat3

import com.gallavex.belvirel.data.models.W2gRoomMember

/** A member of the room as the screen lists it: the model the room socket reports. */
typealias W2gMember = W2gRoomMember
