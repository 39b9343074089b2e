/* Stand-in for androidx.media3's ForwardingPlayer: forwards each call to the player it wraps. */
package androidx.media3.common;

public class ForwardingPlayer implements Player {
  private final Player player;

  public ForwardingPlayer(Player player) {
    this.player = player;
  }

  @Override public Commands getAvailableCommands() { return player.getAvailableCommands(); }
  @Override public boolean isCommandAvailable(int command) { return player.isCommandAvailable(command); }
  @Override public void play() { player.play(); }
  @Override public void pause() { player.pause(); }
  @Override public void setPlayWhenReady(boolean playWhenReady) { player.setPlayWhenReady(playWhenReady); }
  @Override public void stop() { player.stop(); }
  @Override public void seekToNext() { player.seekToNext(); }
  @Override public void seekToNextMediaItem() { player.seekToNextMediaItem(); }
  @Override public void seekToPrevious() { player.seekToPrevious(); }
  @Override public void seekToPreviousMediaItem() { player.seekToPreviousMediaItem(); }
  @Override public void seekForward() { player.seekForward(); }
  @Override public void seekBack() { player.seekBack(); }
  @Override public boolean isCurrentMediaItemLive() { return player.isCurrentMediaItemLive(); }
  @Override public long getDuration() { return player.getDuration(); }
  @Override public Timeline getCurrentTimeline() { return player.getCurrentTimeline(); }
  /**
   * The listener is passed on unwrapped here, so its onEvents receives the wrapped player;
   * media3's ForwardingPlayer wraps it so that onEvents receives the forwarding player.
   */
  @Override public void addListener(Listener listener) { player.addListener(listener); }
  @Override public void removeListener(Listener listener) { player.removeListener(listener); }
  @Override public void release() { player.release(); }
}
