package app.ipc;

import app.common.Placeholder;

/**
 * Static table holding one shared {@link Placeholder}.
 *
 * <p>The class exposes two static fields:
 * <ul>
 *   <li>{@link #instance} &mdash; one {@link Placeholder}</li>
 *   <li>{@link #instances} &mdash; an array of one Placeholder that
 *       simply points at {@link #instance}</li>
 * </ul>
 */
public abstract class ProxyRegistry {

    public static final Placeholder instance = new Placeholder();
    /**
     * The array holds the same object as instance, so both fields share one Placeholder.
     */
    public static final Placeholder[] instances = new Placeholder[] { instance };
}
