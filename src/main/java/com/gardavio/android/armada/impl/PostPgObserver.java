package com.gardavio.android.armada.impl;

import android.support.v7.app.AppCompatActivity;

import app.core.ActivityLifecycle;
import app.core.ActivityLifecycleObserver;
import app.core.OnActivityLifecycleEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PostPgObserver implements ActivityLifecycleObserver {
  private static long timeoutMs;
  private static long pausedTimeoutMs;

  private ActivityLifecycle lifecycle;

  private long lastCreateTime;
  private boolean paused;

  public final boolean isStale() {
    if (System.currentTimeMillis() - this.lastCreateTime > timeoutMs) {
      return true;
    } else {
      return this.paused && System.currentTimeMillis() - this.lastCreateTime > pausedTimeoutMs;
    }
  }

  @OnActivityLifecycleEvent(value = ActivityLifecycle.Event.ON_CREATE)
  public final void onActivityCreate() {
    this.lastCreateTime = System.currentTimeMillis();
  }

  @OnActivityLifecycleEvent(value = ActivityLifecycle.Event.ON_PAUSE)
  public final void onActivityPause() {
    this.paused = true;
    }

  @OnActivityLifecycleEvent(value = ActivityLifecycle.Event.ON_DESTROY)
  public final void onActivityDestroy() {
    ActivityLifecycle current = this.lifecycle;
    if (current != null) {
      current.removeObserver((ActivityLifecycleObserver)this);
    }

    this.lifecycle = (ActivityLifecycle)null;
  }

  public PostPgObserver(AppCompatActivity activity) {
    super();
    this.lifecycle = activity.getLifecycle();
    ActivityLifecycle current = this.lifecycle;
    if (current != null) {
      current.addObserver((ActivityLifecycleObserver)this);
    }

  }

  static {
    PostPgObserver.Companion instance = new PostPgObserver.Companion((DefaultConstructorMarker)null);
    companion = instance;
    pausedTimeoutMs = 1000L;
    timeoutMs = 2000L;
  }

  public static final PostPgObserver.Companion companion;

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }
}
