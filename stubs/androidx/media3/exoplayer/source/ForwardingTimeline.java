/* Stand-in for androidx.media3's ForwardingTimeline: forwards to the timeline it wraps. */
package androidx.media3.exoplayer.source;

import androidx.media3.common.Timeline;

/**
 * Forwards windows only; media3's also forwards periods and window order.
 */
public abstract class ForwardingTimeline extends Timeline {
  protected final Timeline timeline;

  public ForwardingTimeline(Timeline timeline) {
    this.timeline = timeline;
  }

  @Override
  public int getWindowCount() {
    return timeline.getWindowCount();
  }

  @Override
  public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
    return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
  }
}
