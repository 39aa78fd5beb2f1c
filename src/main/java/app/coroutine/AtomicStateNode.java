/*
 * Holds one volatile state reference, with a static updater for atomic compare-and-set on it.
 */
package app.coroutine;

import node.AtomicNode;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicStateNode extends AtomicNode {

    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicStateNode.class, Object.class, "_state");

    private volatile Object _state;
}
