/*
 * Stand-in for androidx.media3's ExoPlayer (not served here). It plays no sound: it holds its state,
 * tells its listeners when that changes, and pauses on Android's noisy-output broadcast until released.
 */
package androidx.media3.exoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class ExoPlayer implements Player {
  private final Context context;
  private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
  private final BroadcastReceiver noisyReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (playWhenReady) setPlayWhenReady(false, PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY);
        }
      };
  private boolean playWhenReady;
  private Commands availableCommands = new Commands.Builder().build();
  private long durationMs = C.TIME_UNSET;

  /**
   * Listens for noisy output from construction; media3's ExoPlayer is an interface built through
   * ExoPlayer.Builder, and it pauses on noisy output only after setHandleAudioBecomingNoisy(true).
   */
  public ExoPlayer(Context context) {
    this.context = context;
    context.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
  }

  /** What the media source reports once it knows the current item's duration. */
  public void setDuration(long durationMs) {
    this.durationMs = durationMs;
    notifyListeners(listener -> listener.onTimelineChanged(getCurrentTimeline(), TIMELINE_CHANGE_REASON_SOURCE_UPDATE));
  }

  public void setAvailableCommands(Commands availableCommands) {
    this.availableCommands = availableCommands;
    notifyListeners(listener -> listener.onAvailableCommandsChanged(availableCommands));
  }

  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  private void setPlayWhenReady(boolean playWhenReady, int reason) {
    if (this.playWhenReady == playWhenReady) return;
    this.playWhenReady = playWhenReady;
    notifyListeners(listener -> listener.onPlayWhenReadyChanged(playWhenReady, reason));
  }

  private void notifyListeners(Consumer<Listener> event) {
    for (Listener listener : listeners) {
      event.accept(listener);
      // Calls onEvents after every single callback; media3 calls it once per listener after a
      // batch of callbacks.
      listener.onEvents(this, new Events());
    }
  }

  @Override public Commands getAvailableCommands() { return availableCommands; }
  @Override public boolean isCommandAvailable(int command) { return availableCommands.contains(command); }
  @Override public void play() { setPlayWhenReady(true, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST); }
  @Override public void pause() { setPlayWhenReady(false, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST); }
  @Override public void setPlayWhenReady(boolean playWhenReady) { setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST); }

  // One item and no sound: there is no position to move or output to stop.
  @Override public void stop() {}
  @Override public void seekToNext() {}
  @Override public void seekToNextMediaItem() {}
  @Override public void seekToPrevious() {}
  @Override public void seekToPreviousMediaItem() {}
  @Override public void seekForward() {}
  @Override public void seekBack() {}

  @Override public boolean isCurrentMediaItemLive() { return false; }
  @Override public long getDuration() { return durationMs; }

  @Override
  public Timeline getCurrentTimeline() {
    long durationUs = durationMs == C.TIME_UNSET ? C.TIME_UNSET : durationMs * 1000;
    return new Timeline() {
      @Override public int getWindowCount() { return 1; }

      // Until the source reports a duration, the window is a placeholder: dynamic, not seekable.
      @Override
      public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        window.durationUs = durationUs;
        window.isSeekable = durationUs != C.TIME_UNSET;
        window.isDynamic = durationUs == C.TIME_UNSET;
        window.liveConfiguration = null;
        return window;
      }
    };
  }

  // A set holds a listener added twice only once.
  @Override public void addListener(Listener listener) { listeners.add(listener); }
  @Override public void removeListener(Listener listener) { listeners.remove(listener); }

  @Override
  public void release() {
    context.unregisterReceiver(noisyReceiver);
    listeners.clear();
  }
}
