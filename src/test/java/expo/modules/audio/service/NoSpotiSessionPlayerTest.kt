/*
 * Checks NoSpotiSessionPlayer, which wraps an AudioPlayer and its stub ExoPlayer. Transport calls
 * on the session must come out as remotePlaybackCommand events, collected in actions, and leave
 * the wrapped player's playWhenReady alone. The tests also pin down how the session rewrites the
 * command set, how duration and the timeline window fall back to the owner's metadata, what its
 * listeners are shown, and that a noisy-output broadcast pauses only until release. Each test
 * instance builds its own owner, player and actions list.
 */
package expo.modules.audio.service

import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import expo.modules.audio.AudioPlayer
import expo.modules.audio.Metadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoSpotiSessionPlayerTest {
  private val context = RuntimeEnvironment.getApplication()
  private val owner = AudioPlayer(context)
  private val actions = mutableListOf<Any?>()

  init {
    // Only the action field of each event is kept, in arrival order.
    owner.addListener("remotePlaybackCommand") { actions += it["action"] }
  }

  private fun metadata(durationMs: Double?) = Metadata(null, null, null, null, durationMs)

  private fun window(player: Player) = player.currentTimeline.getWindow(0, Timeline.Window(), 0)

  @Test
  fun transportActionsGoToJavaScriptNotThePlayer() {
    val session = NoSpotiSessionPlayer(owner, false)
    with(session) {
      play(); setPlayWhenReady(true)
      assertFalse(owner.ref.playWhenReady)
      // Started directly, so the pause-style calls below can be shown to leave it playing.
      owner.ref.play()
      pause(); setPlayWhenReady(false); stop()
      assertTrue(owner.ref.playWhenReady)
      seekToNext(); seekToNextMediaItem(); seekForward(); seekToPrevious(); seekToPreviousMediaItem(); seekBack()
    }
    // pause, setPlayWhenReady(false) and stop each give pause; seekForward counts as next and
    // seekBack as previous.
    assertEquals(
      listOf("play", "play", "pause", "pause", "pause", "next", "next", "next", "previous", "previous", "previous"),
      actions
    )
  }

  @Test
  fun commandsAddTransportAndDropSeekingJumps() {
    // The wrapped player offers only seek forward, seek back and seek in item, so every other
    // command expected below comes from the session.
    owner.ref.setAvailableCommands(
      Player.Commands.Builder()
        .add(Player.COMMAND_SEEK_FORWARD)
        .add(Player.COMMAND_SEEK_BACK)
        .add(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
        .build()
    )
    val session = NoSpotiSessionPlayer(owner, false)
    val live = NoSpotiSessionPlayer(owner, true)
    // Of media3's commands 1 to 17: play-pause 1, seek in item 5, previous 6 and 7, next 8 and 9,
    // current item 16 and timeline 17; seek back 11 and forward 12 are gone.
    assertEquals(listOf(1, 5, 6, 7, 8, 9, 16, 17), (1..17).filter { session.availableCommands.contains(it) })
    assertEquals(listOf(1, 6, 7, 8, 9, 16, 17), (1..17).filter(live::isCommandAvailable))
    assertFalse(session.isCurrentMediaItemLive)
    assertTrue(live.isCurrentMediaItemLive)
  }

  @Test
  fun durationFallsBackToMetadata() {
    val session = NoSpotiSessionPlayer(owner, false)
    // While the player's duration is unset, 215000.7 ms of metadata is truncated to 215000.
    owner.metadata = metadata(215000.7)
    assertEquals(215000L, session.duration)
    owner.ref.setDuration(180000)
    assertEquals(180000L, session.duration)
    owner.ref.setDuration(C.TIME_UNSET)
    // Null, zero and negative metadata durations all count as unknown.
    for (durationMs in listOf(null, 0.0, -1.0)) {
      owner.metadata = metadata(durationMs)
      assertEquals(C.TIME_UNSET, session.duration)
    }
  }

  @Test
  fun timelineWindowsTakeTheMetadataDuration() {
    owner.metadata = metadata(180000.0)
    val window = window(NoSpotiSessionPlayer(owner, false))
    // 180000 ms of metadata becomes 180000 × 1000 = 180,000,000 µs, in a fixed, seekable window.
    assertEquals(180_000_000L, window.durationUs)
    assertTrue(window.isSeekable)
    assertFalse(window.isDynamic)
    // Read while the metadata is still set, so this shows that the live window ignores it.
    val live = window(NoSpotiSessionPlayer(owner, true))
    owner.metadata = null
    for (inner in listOf(live, window(NoSpotiSessionPlayer(owner, false)))) {
      assertEquals(C.TIME_UNSET, inner.durationUs)
      assertFalse(inner.isSeekable)
    }
  }

  @Test
  fun listenersSeeTheSessionPlayer() {
    val session = NoSpotiSessionPlayer(owner, false)
    owner.metadata = metadata(1000.0)
    val seen = mutableListOf<Any>()
    val listener = object : Player.Listener {
      override fun onAvailableCommandsChanged(availableCommands: Player.Commands) { seen += availableCommands.contains(1) }
      override fun onTimelineChanged(timeline: Timeline, reason: Int) { seen += timeline.getWindow(0, Timeline.Window(), 0).isSeekable }
      override fun onEvents(player: Player, events: Player.Events) { seen += player }
    }
    // Added twice, yet each event is recorded once. The empty command set still reports
    // play-pause, and the window is seekable from the 1000 ms metadata, so the callbacks carry the
    // session's views.
    session.addListener(listener)
    session.addListener(listener)
    owner.ref.setAvailableCommands(Player.Commands.Builder().build())
    owner.ref.setDuration(C.TIME_UNSET)
    assertEquals(listOf(true, session, true, session), seen)
    session.removeListener(listener)
    owner.ref.setDuration(C.TIME_UNSET)
    assertEquals(4, seen.size)
  }

  @Test
  fun noisyOutputPausesUntilReleased() {
    val session = NoSpotiSessionPlayer(owner, false)
    val noisy = {
      context.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
      shadowOf(Looper.getMainLooper()).idle()
    }
    owner.ref.play()
    noisy()
    assertEquals(listOf("pause"), actions)
    assertFalse(owner.ref.playWhenReady)
    owner.ref.play()
    owner.ref.pause()
    owner.ref.play()
    // After release, a noisy broadcast neither emits pause nor stops playback.
    session.release()
    noisy()
    assertEquals(listOf("pause"), actions)
    assertTrue(owner.ref.playWhenReady)
  }
}
