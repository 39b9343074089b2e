/*
 * Holds track details received from JavaScript as an Expo record; durationMs is optional, defaults
 * to null and gives the session player its fallback duration.
 */
package expo.modules.audio

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord
import java.net.URL

@OptimizedRecord
class Metadata(
  @Field
  var title: String?,

  @Field
  var artist: String?,

  @Field
  var albumTitle: String?,

  @Field
  var artworkUrl: URL?,

  @Field
  var durationMs: Double? = null
) : Record
