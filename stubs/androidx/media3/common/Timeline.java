/* Stand-in for androidx.media3's Timeline: windows by index, filled into a reused Window. */
package androidx.media3.common;

public abstract class Timeline {
  public static final class Window {
    public long durationUs = C.TIME_UNSET;
    public boolean isSeekable;
    public boolean isDynamic;
    public Object liveConfiguration;
  }

  public abstract int getWindowCount();

  public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

  public final boolean isEmpty() {
    return getWindowCount() == 0;
  }
}
