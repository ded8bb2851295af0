/*
 * Runs one synchronisation step, chosen by the variant number, between the PlayerState and mpv.
 * Some variants push a state value into mpv as a property or option; others adjust the state's
 * seek target, watched position, buffered time or saved progress. The variant and the PlayerState
 * are the job's only data: create copies both into a fresh job bound to the new continuation, and
 * invoke runs that fresh job's invokeSuspend at once. Each step runs to completion without
 * suspending and returns yj.b0_2.a, except variant 4, which returns mpv's integer status code.
 */
package app.player2;

import dev.jdtech.mpv.MPVLib;
import kotlin.jvm.functions.Function2;

// Each variant runs one player sync step against mpv or the player state.
public final class PropertySyncJob extends fk.i_2 implements Function2<Object, Object, Object> {
   /**
    * Selects the step in invokeSuspend; create carries it into every fresh copy, and values
    * outside 0 to 14 end up in the default branch.
    */
   public final int variant;
   public final PlayerState state;

   public PropertySyncJob(PlayerState state, kotlin.coroutines.Continuation continuation, int variant) {
      super(2, continuation);
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      // The value argument is never read: only state and variant are copied, and any variant
      // outside 0 to 14, negative ones included, becomes 15.
      switch(this.variant) {
      case 0:
         return new PropertySyncJob(this.state, continuation, 0);
      case 1:
         return new PropertySyncJob(this.state, continuation, 1);
      case 2:
         return new PropertySyncJob(this.state, continuation, 2);
      case 3:
         return new PropertySyncJob(this.state, continuation, 3);
      case 4:
         return new PropertySyncJob(this.state, continuation, 4);
      case 5:
         return new PropertySyncJob(this.state, continuation, 5);
      case 6:
         return new PropertySyncJob(this.state, continuation, 6);
      case 7:
         return new PropertySyncJob(this.state, continuation, 7);
      case 8:
         return new PropertySyncJob(this.state, continuation, 8);
      case 9:
         return new PropertySyncJob(this.state, continuation, 9);
      case 10:
         return new PropertySyncJob(this.state, continuation, 10);
      case 11:
         return new PropertySyncJob(this.state, continuation, 11);
      case 12:
         return new PropertySyncJob(this.state, continuation, 12);
      case 13:
         return new PropertySyncJob(this.state, continuation, 13);
      case 14:
         return new PropertySyncJob(this.state, continuation, 14);
      default:
         return new PropertySyncJob(this.state, continuation, 15);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // All branches do the same thing: create makes a new job bound to the given continuation and
      // its invokeSuspend runs right away, so invoke never runs this instance's own body.
      switch(this.variant) {
      case 0:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 1:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 2:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 3:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 4:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 5:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 6:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 7:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 8:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 9:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 10:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 11:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 12:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 13:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      case 14:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      default:
         return ((PropertySyncJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      String no = "no";
      kotlin.Unit unit = yj.b0_2.a;
      PlayerState state = this.state;
      switch(this.variant) {
      case 0: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // Variant 0 sets the seek target to null, whereas the seek actions in this package pass a
         // double.
         state.setSeekTarget(null);
         return unit;
      }
      case 1: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         double speed = ((Number)state.speed.getValue()).doubleValue();
         // Speed is read as a Number, so any numeric state value works; mpv receives it boxed as a
         // Double.
         MPVLib.setPropertyDouble("speed", Double.valueOf(speed));
         return unit;
      }
      case 2: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // The integer percentage is divided by 100.0: a scale of 150 is sent as "1.5", and 87.9
         // is first cut by intValue to 87, giving "0.87".
         MPVLib.setPropertyString("sub-scale", String.valueOf(((Number)state.subtitleScale.getValue()).intValue() / 100.0));
         return unit;
      }
      case 3: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // The selected option is cast to TrackOption, so any other object type held in that state
         // throws ClassCastException.
         SubtitleHelper.applySelection((TrackOption)state.selectedOption.getValue());
         return unit;
      }
      case 4: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // The only branch whose result is not yj.b0_2.a: it returns the int status from
         // setOptionString, boxed.
         int code = MPVLib.setOptionString("pause", state.isPaused() ? "yes" : no);
         return Integer.valueOf(code);
      }
      case 5: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // mute is set to "yes" exactly when isLoaded() is true, and to "no" otherwise.
         MPVLib.setOptionString("mute", state.isLoaded() ? "yes" : no);
         return unit;
      }
      case 6: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // Each recognised mode writes the same three options in this order with
         // video-aspect-override at "-1": Stretch turns keepaspect off, Zoom raises panscan to
         // "1.0", and Fit keeps panscan at 0 with keepaspect on. An unmatched string changes
         // nothing, and a null mode throws NullPointerException from the string switch.
         String mode = (String)state.aspectMode.getValue();
         switch(mode) {
         case "Stretch":
            MPVLib.setOptionString("video-aspect-override", "-1");
            MPVLib.setOptionString("panscan", "0");
            MPVLib.setOptionString("keepaspect", "no");
            break;
         case "Fit":
            MPVLib.setOptionString("video-aspect-override", "-1");
            MPVLib.setOptionString("panscan", "0");
            MPVLib.setOptionString("keepaspect", "yes");
            break;
         case "Zoom":
            MPVLib.setOptionString("video-aspect-override", "-1");
            MPVLib.setOptionString("panscan", "1.0");
            MPVLib.setOptionString("keepaspect", "yes");
            break;
         }
         return unit;
      }
      case 7: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // Only a server kind above zero leads to anything, and then only the message state is
         // written.
         if (state.getServerKind() > 0) {
            state.message.setValue("Screenshot not supported for iframe servers");
         }
         return unit;
      }
      case 8: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // Variants 8 and 13 are identical: both the watched position and the buffered time go
         // back to 0.0.
         state.setWatchedPosition(0.0);
         state.setBufferedTime(0.0);
         return unit;
      }
      case 9: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // The watched position only grows: a position of 300 over a watched 250 sets 300, while a
         // seek back to 100 leaves 250. Variant 14 repeats this step.
         if (state.getPosition() > state.getWatchedPosition()) {
            state.setWatchedPosition(state.getPosition());
         }
         return unit;
      }
      case 10: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // Buffered time is raised to the total duration when that is larger, so a total of 1800
         // over a buffered 1200 gives 1800; the default branch repeats this step.
         if (state.getTotalDuration() > state.getBufferedTime()) {
            state.setBufferedTime(state.getTotalDuration());
         }
         return unit;
      }
      case 11: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // Saves progress unconditionally, unlike variant 12.
         state.saveProgress(null);
         return unit;
      }
      case 12: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // Progress is saved only past 15 seconds: a position of 10 saves nothing, 16 saves, and
         // exactly 15 does not.
         if (state.getPosition() > 15.0) {
            state.saveProgress(null);
         }
         return unit;
      }
      case 13: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         state.setWatchedPosition(0.0);
         state.setBufferedTime(0.0);
         return unit;
      }
      case 14: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         if (state.getPosition() > state.getWatchedPosition()) {
            state.setWatchedPosition(state.getPosition());
         }
         return unit;
      }
      default: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         // Reached by variant 15 and by every value outside 0 to 14, as create produces.
         if (state.getTotalDuration() > state.getBufferedTime()) {
            state.setBufferedTime(state.getTotalDuration());
         }
         return unit;
      }
      }
   }
}
