/*
 * Presents an AudioPlayer's underlying player to a media session and routes transport actions back
 * to JavaScript. Play, pause, next and previous become "remotePlaybackCommand" events sent through
 * owner.emit instead of acting on the player. Session listeners are wrapped so their callbacks see
 * this player's command set and timeline rather than the inner player's. Duration and timeline
 * fall back to metadata when the source reports no duration, and the live flag turns off in-item
 * seeking. The noisy-audio listener is attached at construction and detached in release.
 */
package expo.modules.audio.service

import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.ForwardingTimeline
import expo.modules.audio.AudioPlayer
import java.util.IdentityHashMap

internal class NoSpotiSessionPlayer(
  private val owner: AudioPlayer,
  private val live: Boolean
) : ForwardingPlayer(owner.ref) {
  /**
   * Identity-keyed map from each caller's listener to its wrapper, so removeListener hands the
   * inner player the exact object it was given; every access is inside synchronized blocks.
   */
  private val listeners = IdentityHashMap<Player.Listener, Player.Listener>()

  private val noisyListener =
    object : Player.Listener {
      override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // When output becomes noisy, the inner player has already set playWhenReady to false
        // itself; emitting pause lets JavaScript update its state to match.
        if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY) {
          command("pause")
        }
      }
    }

  init {
    owner.ref.addListener(noisyListener)
  }

  private fun command(action: String) {
    owner.emit("remotePlaybackCommand", mapOf("action" to action))
  }

  override fun getAvailableCommands(): Player.Commands {
    val builder =
      super
        .getAvailableCommands()
        .buildUpon()
        .add(Player.COMMAND_PLAY_PAUSE)
        .add(Player.COMMAND_SEEK_TO_NEXT)
        .add(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
        .add(Player.COMMAND_SEEK_TO_PREVIOUS)
        .add(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
        .remove(Player.COMMAND_SEEK_FORWARD)
        .remove(Player.COMMAND_SEEK_BACK)
        .add(Player.COMMAND_GET_TIMELINE)
        .add(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)

    // Live items lose seeking within the current item, so controllers cannot move the position of
    // a live stream.
    if (live) builder.remove(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
    return builder.build()
  }

  /**
   * Checks against the overridden command set, so the answer matches what getAvailableCommands
   * reports.
   */
  override fun isCommandAvailable(command: Int): Boolean = availableCommands.contains(command)
  override fun play() = command("play")
  override fun pause() = command("pause")
  override fun setPlayWhenReady(playWhenReady: Boolean) = command(if (playWhenReady) "play" else "pause")
  override fun stop() = command("pause")
  override fun seekToNext() = command("next")
  override fun seekToNextMediaItem() = command("next")
  override fun seekToPrevious() = command("previous")
  override fun seekToPreviousMediaItem() = command("previous")
  override fun seekForward() = command("next")
  override fun seekBack() = command("previous")
  override fun isCurrentMediaItemLive(): Boolean = live

  override fun getDuration(): Long {
    val duration = super.getDuration()
    if (duration != C.TIME_UNSET && duration > 0) return duration
    // Example: a durationMs of 215000.7 becomes 215000 ms; null, zero or a negative value yields
    // TIME_UNSET.
    return owner.metadata?.durationMs?.toLong()?.takeIf { it > 0 } ?: C.TIME_UNSET
  }

  override fun getCurrentTimeline(): Timeline {
    val timeline = super.getCurrentTimeline()
    val duration = duration

    // Sources may omit the window duration; report the metadata duration and mark the window
    // seekable so the session shows a progress bar that accepts position changes.
    if (live || timeline.isEmpty || duration == C.TIME_UNSET) return timeline

    // The duration is read once, when getCurrentTimeline is called, and every window returned by
    // this timeline reuses that value.
    return object : ForwardingTimeline(timeline) {
      override fun getWindow(
        windowIndex: Int,
        window: Window,
        defaultPositionProjectionUs: Long
      ): Window =
        super
          .getWindow(windowIndex, window, defaultPositionProjectionUs)
          .also { filledWindow ->
            if (filledWindow.durationUs == C.TIME_UNSET) {
              // Milliseconds to microseconds: a 180000 ms track gives 180000000 µs.
              filledWindow.durationUs = duration * 1_000
            }
            filledWindow.isSeekable = true
            filledWindow.isDynamic = false
            filledWindow.liveConfiguration = null
          }
    }
  }

  override fun addListener(listener: Player.Listener) {
    val wrapper =
      synchronized(listeners) {
        // Adding the same listener twice reuses its first wrapper instead of creating another one.
        listeners[listener]
          ?: object : Player.Listener by listener {
            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) =
              listener.onAvailableCommandsChanged(this@NoSpotiSessionPlayer.availableCommands)

            override fun onEvents(player: Player, events: Player.Events) =
              listener.onEvents(this@NoSpotiSessionPlayer, events)

            override fun onTimelineChanged(timeline: Timeline, reason: Int) =
              listener.onTimelineChanged(this@NoSpotiSessionPlayer.currentTimeline, reason)
          }.also { listeners[listener] = it }
      }
    super.addListener(wrapper)
  }

  override fun removeListener(listener: Player.Listener) {
    // A listener that was never added falls back to itself and is passed to the inner player
    // unchanged.
    val wrapper = synchronized(listeners) { listeners.remove(listener) ?: listener }
    super.removeListener(wrapper)
  }

  override fun release() {
    owner.ref.removeListener(noisyListener)
    super.release()
  }
}
