package app.core;

import android.os.Looper;

import java.util.IllegalFormatException;

/**
 * Internal utility class.
 *
 * @suppress
 */
public final class Checks {

  private static final Object[] ZERO_ARGS = {""};

  /**
   * Formats the message with the given args.
   */
  private static String format(String message, Object... args) {
    final String s = String.valueOf(message);
    try {
      return String.format(s, args);
    } catch (IllegalFormatException e) {
      ErrorReporter.report(StringDecoder.decode("")
          + e.getMessage());
      return s;
    }
  }

  /**
   * Check the argument is not null, throwing an {@link NullPointerException} if it is.
   *
   * @param arg should not be null
   */
  public static void checkNotNull(Object arg) {
    checkNotNullImpl(arg, true,
        StringDecoder.decode(""), ZERO_ARGS);
  }

  /**
   * Check the argument is not null, with the test failure message.
   *
   * @param arg the parameter that should not be null
   * @param message message about the non-null check failure
   */
  public static void checkNotNull(Object arg, String message) {
    checkNotNullImpl(arg, true, message, ZERO_ARGS);
  }

  /**
   * Checks the current thread is main thread or not.
   *
   * @param message message about check failure
   */
  public static void checkMainThread(String message) {
    checkMainThreadImpl(true, message, ZERO_ARGS);
  }

  private static boolean checkNotNullImpl(Object obj, boolean throwException, String message,
      Object... args) {
    if (obj != null) {
      return true;
    }

    message = format(message, args);
    if (throwException) {
      throw new NullPointerException(message);
    }
    ErrorReporter.report(message);
    return false;
  }

  private static boolean checkMainThreadImpl(boolean throwException, String message,
      Object... args) {
    boolean isMainThread = Looper.getMainLooper().equals(Looper.myLooper());
    if (isMainThread) {
      return true;
    }

    message = format(message, args);
    if (throwException) {
      throw new IllegalStateException(message);
    }
    ErrorReporter.report(message);
    return false;
  }

}
