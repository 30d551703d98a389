package app.components;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.core.EventDispatcher2;
import app.core.ServiceComponent;
import app.core.ServiceController;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentHostService extends Service {
  public static final ServiceLauncher launcher = new ServiceLauncher(null);

  private Binder binder = new LocalBinder();

  private List<? extends ServiceComponent<?>> items = new ArrayList<>();

  private ServiceController controller;

  private boolean running;

  public static final class ServiceLauncher {
    public final Intent createIntent(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return new Intent(context, ComponentHostService.class);
    }

    private ServiceLauncher() {
    }

    public /* synthetic */ ServiceLauncher(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  public final class LocalBinder extends Binder {
    public final ComponentHostService getService() {
      return ComponentHostService.this;
    }
  }

  public void onCreate() {
    EventDispatcher2.log("Service", "onCreate");
  }

  public void onTaskRemoved(Intent intent) {
    EventDispatcher2.log("Service", "onTaskRemoved");
    stopSelf();
  }

  public IBinder onBind(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
    return binder;
  }

  public final void attachController(ServiceController controller) {
    this.controller = controller;

    ServiceController current = this.controller;
    List<? extends ServiceComponent<?>> items = (current != null ? current.getItems() : null);
    if (items == null) Intrinsics.throwNpe();
    this.items = items;

    current = this.controller;
    if (current != null) {
      current.onAttached();
    }
  }

  public final void startItems() {
    if (!running) {
      for (ServiceComponent<?> item : items) {
        item.start();
      }
      running = true;
    }
  }

  public final void stopItems() {
    if (running) {
      for (ServiceComponent<?> item : items) {
        item.stop();
      }
      running = false;
    }
  }

  public void onDestroy() {
    EventDispatcher2.log("Service", "onDestroy");
    stopItems();
    if(controller!=null) controller.release();
  }
}
