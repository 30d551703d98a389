package app.core;

/**
 * A page ad that can be switched off while another full-screen ad is on screen and switched on
 * again afterwards.
 */
public interface AdSpaceProvider {
    void enable();

    void setEnabled(boolean enabled);
}
