/*
 * Returns the SubscriberInfo that describes a given subscriber class.
 */
package app.core;

public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
