/*
 * Describes one subscriber class: its handler methods and its superclass's info.
 */
package app.core;

public interface SubscriberInfo {

    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();

    SubscriberInfo getSuperclass();
}
