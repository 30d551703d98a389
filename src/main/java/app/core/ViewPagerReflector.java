package app.core;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

/**
 * Opens ViewPager's private page list (mItems) and the position and object of its ItemInfo
 * entries, so ViewTracer can find which page holds a clicked view. isReady is false until init
 * has found all three fields.
 */
public final class ViewPagerReflector {
    private static final ViewPagerReflector instance = new ViewPagerReflector();

    private Field itemsField;
    private Field positionField;
    private Field objectField;
    private boolean ready;

    private ViewPagerReflector() {
    }

    public static ViewPagerReflector getInstance() {
        return instance;
    }

    public synchronized void init() {
        try {
            itemsField = ViewPager.class.getDeclaredField("mItems");
            itemsField.setAccessible(true);
            Class<?> itemInfoClass = Class.forName(ViewPager.class.getName() + "$ItemInfo");
            positionField = itemInfoClass.getDeclaredField("position");
            positionField.setAccessible(true);
            objectField = itemInfoClass.getDeclaredField("object");
            objectField.setAccessible(true);
            ready = true;
        } catch (Exception e) {
            ready = false;
        }
    }

    public boolean isReady() {
        return ready;
    }

    public Field getItemsField() {
        return itemsField;
    }

    public Field getPositionField() {
        return positionField;
    }

    public Field getObjectField() {
        return objectField;
    }
}
