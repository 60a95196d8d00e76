/*
 * Shared no-op Runnable for callers that need a Runnable but no action.
 */
package app.browser.ui;

public final class EmptyRunnable implements Runnable {
  public static final EmptyRunnable instance = new EmptyRunnable();

  @Override
  public final void run() {}
}
