package app.core;

import app.components.MainActivity;

public abstract class ServiceInjector {

    public interface Builder extends FragmentCallback<MainActivity> {
        abstract class BuilderBase extends ListenerBase<MainActivity> {
        }
    }
}
