package app.player2;

import java.util.List;
import kotlin.jvm.functions.Function2;

/**
 * Runs SubtitleHelper.loadTracks for the held state, tracks and map; both variants do the same
 * work.
 */
public final class TrackLoadJob extends fk.i_2 implements Function2 {
   public final int variant;
   public final PlayerState $state;
   public final java.util.Map trackMap;
   public final List tracks;

   public TrackLoadJob(PlayerState state, List tracks, java.util.Map trackMap, dk.c_2 continuation, int variant) {
      super(2, continuation);
      this.variant = variant;
      this.$state = state;
      this.tracks = tracks;
      this.trackMap = trackMap;
   }

   /**
    * Each run gets a new job holding the same tracks list and map references, not copies of them.
    */
   @Override
   public final dk.c_2 create(Object value, dk.c_2 continuation) {
      switch(this.variant) {
      case 0:
         java.util.Map map = this.trackMap;
         return new TrackLoadJob(this.$state, this.tracks, map, continuation, 0);
      default:
         map = this.trackMap;
         return new TrackLoadJob(this.$state, this.tracks, map, continuation, 1);
      }
   }

   /**
    * Makes a new job through create and runs it at once with unit as input.
    */
   @Override
   public final Object invoke(Object scope, Object continuation) {
      switch(this.variant) {
      case 0:
         return ((TrackLoadJob)this.create((on.b0_2)scope, (dk.c_2)continuation)).invokeSuspend(yj.b0_2.a);
      default:
         return ((TrackLoadJob)this.create((on.b0_2)scope, (dk.c_2)continuation)).invokeSuspend(yj.b0_2.a);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.variant) {
      case 0:
         ek.a_2 suspended = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         SubtitleHelper.loadTracks(this.$state, this.tracks, this.trackMap);
         return yj.b0_2.a;
      default:
         ek.a_2 pending = ek.a_2.COROUTINE_SUSPENDED;
         oc.a_2.b0(result);
         SubtitleHelper.loadTracks(this.$state, this.tracks, this.trackMap);
         return yj.b0_2.a;
      }
   }
}
