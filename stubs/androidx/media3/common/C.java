/* Stand-in for androidx.media3's C (media3 is not served here). */
package androidx.media3.common;

public final class C {
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
