/*
 * Callback contract that receives a BlurRequest event through one method.
 */
package app.core;

public interface AdEventListener {
   void onEvent(BlurRequest event);
}
