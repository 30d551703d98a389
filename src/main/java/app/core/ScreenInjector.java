package app.core;

import app.components.CourseListActivity;

public abstract class ScreenInjector {

    public interface Builder extends FragmentCallback<CourseListActivity> {
        abstract class BuilderBase extends ListenerBase<CourseListActivity> {
        }
    }
}
