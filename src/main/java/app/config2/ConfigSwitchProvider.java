/*
 * Serves as one object for several small interfaces, with the int kind fixed at construction
 * choosing the branch taken in readValue, createExecutor and get, while the other methods ignore
 * it. readValue returns one value per kind, a String for kinds 0 to 3 and a Boolean for every
 * other kind, after a cast check on the result of that branch's get() call. createExecutor and get
 * either build a new single-thread executor or hand back a ready object. wrapComponents rewrites a
 * registrar's component list so that each named component gets a wrapping factory. The only field
 * is final, so an instance never changes after construction.
 */
package app.config2;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.N2;
import com.google.android.gms.internal.measurement.P2;
import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.U3;
import com.google.android.gms.internal.measurement.V3;
import com.google.android.gms.internal.measurement.W2;
import com.google.android.gms.internal.measurement.W3;
import com.google.android.gms.internal.measurement.X3;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.Y3;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.Z3;
import com.google.android.gms.internal.measurement.a4;
import com.google.android.gms.internal.measurement.b4;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i4;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.j4;
import com.google.android.gms.internal.measurement.k4;
import com.google.android.gms.internal.measurement.l4;
import com.google.android.gms.internal.measurement.m4;
import com.google.android.gms.internal.measurement.n4;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u3;
import com.google.android.gms.internal.measurement.v3;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.gms.internal.measurement.z3_2;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import components.Component;
import components.FactoryWrapper;
import concurrent.InstanceFactory;
import concurrent.SharedState;
import concurrent.WorkerThreadFactory;
import events.EventCallback;
import events.EventSource;
import executors.ExecutorTracker;
import factory.MapFactory;
import com.google.firebase.inject.Provider;
import mapping.IntMapper;
import shared.SharedInstances;

/**
 * Implements several small callbacks; {@code kind} selects the behaviour.
 */
public final class ConfigSwitchProvider implements
        ValueSupplier, InstanceFactory, Provider, EventCallback, IntMapper, MapFactory {
    /**
     * Chooses the branch: readValue handles 0 to 18 plus a default for every other number,
     * createExecutor singles out 22, and get singles out 26.
     */
    public final int kind;

    public ConfigSwitchProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Each case casts the result of its get() call and calls getClass() on it, so a null result
     * throws NullPointerException and an object of another type throws ClassCastException before
     * any value is read.
     */
    @Override
    public Object readValue() {
        switch (kind) {
            // Kinds 0 to 3 share one source and differ only in the field read, each returning a
            // String; from kind 4 on every value is cast to Boolean.
            case 0:
                ((R2_2) (N2) P2.l.get()).getClass();
                return (String) R2_2.A.a();
            case 1:
                ((R2_2) (N2) P2.l.get()).getClass();
                return (String) R2_2.B.a();
            case 2:
                ((R2_2) (N2) P2.l.get()).getClass();
                return (String) R2_2.X.a();
            case 3:
                ((R2_2) (N2) P2.l.get()).getClass();
                return (String) R2_2.i.a();
            case 4:
                ((q3_2) (r3_2) o3_2.l.get()).getClass();
                return (Boolean) q3_2.c.a();
            case 5:
                ((Y2_2) (Z2_2) W2.l.get()).getClass();
                return (Boolean) Y2_2.c.a();
            case 6:
                ((l4) (i4) j4.l.get()).getClass();
                return (Boolean) l4.a.a();
            case 7:
                ((m4) (n4) k4.l.get()).getClass();
                return (Boolean) m4.a.a();
            case 8:
                ((v3) (s3_2) t3_2.l.get()).getClass();
                return (Boolean) v3.a.a();
            case 9:
                ((Z3) (W3) X3.l.get()).getClass();
                return (Boolean) Z3.b.a();
            case 10:
                ((C3_2) (D3_2) A3_2.l.get()).getClass();
                return (Boolean) C3_2.a.a();
            case 11:
                ((w3_2) (x3_2) u3.l.get()).getClass();
                return (Boolean) w3_2.a.a();
            case 12:
                ((U3) (V3) S3_2.l.get()).getClass();
                return (Boolean) U3.a.a();
            // Kinds 12, 13 and 14 share one source and differ only in the field read; 16 and 17
            // pair up the same way, as do 18 and the default.
            case 13:
                ((U3) (V3) S3_2.l.get()).getClass();
                return (Boolean) U3.f.a();
            case 14:
                ((U3) (V3) S3_2.l.get()).getClass();
                return (Boolean) U3.g.a();
            case 15:
                ((a4) (b4) Y3.l.get()).getClass();
                return (Boolean) a4.a.a();
            case 16:
                ((j3_2) (g3_2) h3_2.l.get()).getClass();
                return (Boolean) j3_2.a.a();
            case 17:
                ((j3_2) (g3_2) h3_2.l.get()).getClass();
                return (Boolean) j3_2.d.a();
            case 18:
                ((B3_2) (y3_2) z3_2.l.get()).getClass();
                return (Boolean) B3_2.a.a();
            // Any kind not listed lands here, including negatives and the values 22 and 26 that
            // other methods use, and gets a Boolean from the same source as kind 18.
            default:
                ((B3_2) (y3_2) z3_2.l.get()).getClass();
                return (Boolean) B3_2.d.a();
        }
    }

    /**
     * Every kind ignores the event, so registering this callback changes nothing when a state
     * flips.
     */
    @Override
    public void onStateChanged(EventSource log, boolean newState) {
    }

    /**
     * Returns false for every source and every kind, so any check made through this method reports
     * disabled.
     */
    @Override
    public boolean isEnabledFor(EventSource log) {
        return false;
    }

    /**
     * Maps each hash code to itself, so 42 stays 42 and no spreading or reduction is applied.
     */
    @Override
    public int identity(int hashCode) {
        return hashCode;
    }

    /**
     * A LinkedHashMap keeps entries in insertion order, and a new empty map is returned on every
     * call.
     */
    @Override
    public Object createMap() {
        return new LinkedHashMap();
    }

    /**
     * For every kind but 22 each call builds a fresh single-thread executor, so there is one
     * executor per call and the caller holds it.
     */
    @Override
    public Object createExecutor() {
        switch (kind) {
            case 22:
                return new SharedState();
            default:
                // The thread factory is built with argument 0, and the executor is registered with
                // ExecutorTracker before being returned.
                ExecutorService executor = Executors.newSingleThreadExecutor(new WorkerThreadFactory(0));
                ExecutorTracker.track(executor);
                return executor;
        }
    }

    /**
     * Builds a new list in input order with one entry per input component. Entries with a null
     * name pass through unchanged; named ones are rebuilt with identical fields except that the
     * factory becomes a FactoryWrapper. An empty input list gives an empty result.
     */
    public List wrapComponents(ComponentRegistrar input) {
        List<Component> original = (List) input.getComponents();
        List<Component> result = new ArrayList<>();
        for (Component component : original) {
            String name = component.name;
            if (name != null) {
                // The wrapper gets the name, the constant 6 and the original component, and the
                // rebuilt entry uses it in the factory position.
                FactoryWrapper wrapper = new FactoryWrapper(name, 6, component);
                component = new Component(
                        name,
                        component.providedInterfaces,
                        component.dependencies,
                        component.instantiation,
                        component.type,
                        wrapper,
                        component.publishedEvents);
            }
            result.add(component);
        }
        return result;
    }

    /**
     * Kind 26 makes a new ExecutorWrapper around a new single-thread executor on each call; every
     * other kind returns SharedInstances.DEFAULT.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 26:
                return new ExecutorWrapper(2, Executors.newSingleThreadExecutor());
            default:
                return SharedInstances.DEFAULT;
        }
    }
}
