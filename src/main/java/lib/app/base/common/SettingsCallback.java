/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only object of this class.
 */
package lib.app.base.common;

/**
 * The one callback object that the app hands to the settings control.
 */
public final class SettingsCallback {
    public static final SettingsCallback INSTANCE = new SettingsCallback();

    private SettingsCallback() {
    }
}
