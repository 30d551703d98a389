package com.gardavio.android.armada.impl;

import android.support.v7.app.AppCompatActivity;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PostPgObserver implements LifecycleObserver {
  private static long timeoutMs;
  private static long pausedTimeoutMs;

  private Lifecycle lifecycle;

  private long lastCreateTime;
  private boolean paused;

  public final boolean isStale() {
    if (System.currentTimeMillis() - this.lastCreateTime > timeoutMs) {
      return true;
    } else {
      return this.paused && System.currentTimeMillis() - this.lastCreateTime > pausedTimeoutMs;
    }
  }

  @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
  public final void onActivityCreate() {
    this.lastCreateTime = System.currentTimeMillis();
  }

  @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
  public final void onActivityPause() {
    this.paused = true;
    }

  @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
  public final void onActivityDestroy() {
    Lifecycle current = this.lifecycle;
    if (current != null) {
      current.removeObserver(this);
    }

    this.lifecycle = null;
  }

  public PostPgObserver(AppCompatActivity activity) {
    super();
    this.lifecycle = activity.getLifecycle();
    Lifecycle current = this.lifecycle;
    if (current != null) {
      current.addObserver(this);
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
