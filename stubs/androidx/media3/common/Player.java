/* Stand-in for androidx.media3's Player (media3 is not served here): the members that are used. */
package androidx.media3.common;

import java.util.HashSet;
import java.util.Set;

public interface Player {
  int COMMAND_PLAY_PAUSE = 1;
  int COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM = 5;
  int COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM = 6;
  int COMMAND_SEEK_TO_PREVIOUS = 7;
  int COMMAND_SEEK_TO_NEXT_MEDIA_ITEM = 8;
  int COMMAND_SEEK_TO_NEXT = 9;
  int COMMAND_SEEK_BACK = 11;
  int COMMAND_SEEK_FORWARD = 12;
  int COMMAND_GET_CURRENT_MEDIA_ITEM = 16;
  int COMMAND_GET_TIMELINE = 17;
  int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
  int PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY = 3;
  int TIMELINE_CHANGE_REASON_SOURCE_UPDATE = 1;

  final class Commands {
    private final Set<Integer> commands;

    private Commands(Set<Integer> commands) {
      this.commands = commands;
    }

    public boolean contains(int command) {
      return commands.contains(command);
    }

    public Builder buildUpon() {
      Builder builder = new Builder();
      builder.commands.addAll(commands);
      return builder;
    }

    public static final class Builder {
      private final Set<Integer> commands = new HashSet<>();

      public Builder add(int command) {
        commands.add(command);
        return this;
      }

      public Builder remove(int command) {
        commands.remove(command);
        return this;
      }

      public Commands build() {
        return new Commands(new HashSet<>(commands));
      }
    }
  }

  /**
   * Empty here, so listeners cannot ask which events happened; media3's Events holds a flag set
   * and answers contains.
   */
  final class Events {}

  interface Listener {
    default void onAvailableCommandsChanged(Commands availableCommands) {}
    default void onEvents(Player player, Events events) {}
    default void onTimelineChanged(Timeline timeline, int reason) {}
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
  }

  Commands getAvailableCommands();
  boolean isCommandAvailable(int command);
  void play();
  void pause();
  void setPlayWhenReady(boolean playWhenReady);
  void stop();
  void seekToNext();
  void seekToNextMediaItem();
  void seekToPrevious();
  void seekToPreviousMediaItem();
  void seekForward();
  void seekBack();
  boolean isCurrentMediaItemLive();
  long getDuration();
  Timeline getCurrentTimeline();
  void addListener(Listener listener);
  void removeListener(Listener listener);
  void release();
}
