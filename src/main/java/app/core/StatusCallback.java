package app.core;

public abstract interface StatusCallback {
  public abstract ActionType.ActionDetailType getActStatusInfo();

  public abstract void run(String value);
}
