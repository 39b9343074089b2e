/*
 * Stand-in for expo-audio's AudioPlayer (its Android code can't be built here): the player it
 * shares with JavaScript, the lock-screen metadata JavaScript set, and events emitted to the
 * JavaScript-side listeners registered on it.
 */
package expo.modules.audio

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

class AudioPlayer(context: Context) {
  val ref = ExoPlayer(context)
  var metadata: Metadata? = null
  private val listeners = mutableMapOf<String, MutableList<(Map<String, Any?>) -> Unit>>()

  fun addListener(eventName: String, listener: (Map<String, Any?>) -> Unit) {
    listeners.getOrPut(eventName) { mutableListOf() }.add(listener)
  }

  fun emit(eventName: String, body: Map<String, Any?>) {
    listeners[eventName]?.forEach { it(body) }
  }
}
