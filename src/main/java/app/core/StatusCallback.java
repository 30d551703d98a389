package app.core;

/**
 * Callback that reports an action detail type and receives one string value through run.
 */
public abstract interface StatusCallback {
  public abstract ClickAction.ActionDetailType getActStatusInfo();

  public abstract void run(String value);
}
