/*
 * Runs SubtitleHelper.loadTracks with a PlayerState, a track list and a track map as a coroutine
 * body. The two variants behave identically: create copies the three references and the variant
 * into a fresh job for the new continuation, and invoke runs that fresh job's invokeSuspend. Both
 * branches of invokeSuspend make the same call and return yj.b0_2.a without suspending.
 */
package app.player2;

import java.util.List;
import kotlin.jvm.functions.Function2;

public final class TrackLoadJob extends fk.i_2 implements Function2<Object, Object, Object> {
   public final int variant;
   public final PlayerState $state;
   /**
    * The job keeps the list and map references it was given, not copies, and hands them unchanged
    * to loadTracks.
    */
   public final java.util.Map trackMap;
   public final List tracks;

   public TrackLoadJob(PlayerState state, List tracks, java.util.Map trackMap, kotlin.coroutines.Continuation continuation, int variant) {
      super(2, continuation);
      this.variant = variant;
      this.$state = state;
      this.tracks = tracks;
      this.trackMap = trackMap;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      // The value argument is not read; any variant other than 0 becomes 1.
      switch(this.variant) {
      case 0:
         java.util.Map map = this.trackMap;
         return new TrackLoadJob(this.$state, this.tracks, map, continuation, 0);
      default:
         map = this.trackMap;
         return new TrackLoadJob(this.$state, this.tracks, map, continuation, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      switch(this.variant) {
      case 0:
         return ((TrackLoadJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      default:
         return ((TrackLoadJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(yj.b0_2.a);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Both branches are the same, so the variant has no effect on what runs.
      switch(this.variant) {
      case 0:
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         SubtitleHelper.loadTracks(this.$state, this.tracks, this.trackMap);
         return yj.b0_2.a;
      default:
         kotlin.coroutines.intrinsics.CoroutineSingletons pending = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         SubtitleHelper.loadTracks(this.$state, this.tracks, this.trackMap);
         return yj.b0_2.a;
      }
   }
}
