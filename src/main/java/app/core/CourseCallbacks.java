package app.core;

import app.components.StepsActivity;

public abstract class CourseCallbacks {
    public interface Listener extends FragmentCallback<StepsActivity> {
        abstract class ListenerImpl extends FragmentCallback.ListenerBase<StepsActivity> {
        }
    }
}
