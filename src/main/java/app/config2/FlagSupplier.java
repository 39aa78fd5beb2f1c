/*
 * One class answers several unrelated factory and callback interfaces, and only readFlag depends
 * on the index fixed at construction. readFlag maps each index from 0 to 18 to one stored setting
 * and sends every other index to a default Boolean setting. Each setting is returned as an int, a
 * String or a Boolean. The remaining methods use no state: they return constants, fresh objects,
 * or their argument, or they log a failure.
 */
package app.config2;

import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.L3;
import com.google.android.gms.internal.measurement.N2;
import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.P2;
import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.U3;
import com.google.android.gms.internal.measurement.V3;
import com.google.android.gms.internal.measurement.W3;
import com.google.android.gms.internal.measurement.X3;
import com.google.android.gms.internal.measurement.Z3;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k3;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.gms.internal.measurement.z3_2;

import java.util.concurrent.ConcurrentHashMap;

public final class FlagSupplier implements Flagged,
  androidx.lifecycle.ViewModelProvider.Factory, c1.p_2, b1.d_2, e0.c, q0.b,
  com.google.gson.internal.ObjectConstructor {
	public static FlagSupplier sharedInstance;
	/**
	 * Chooses the setting readFlag returns; it is final, so each instance stays bound to one
	 * setting.
	 */
	public final int index;

	public FlagSupplier(int index) {
        this.index = index;
    }

	@Override
	public Object readFlag() {
		// Each case first loads the provider from its holder's l field and calls getClass on it,
		// which throws NullPointerException if the holder yields null, and then reads the setting.
		switch (index){
			case 0:{
				((R2_2) (N2) P2.l.get()).getClass();
				// The stored Long is narrowed to int, so values outside the int range wrap: for
				// example 4294967297 becomes 1.
				return (int) ((Long) R2_2.k.a()).longValue();
			}

			case 1:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (String) R2_2.D.a();
			}

			case 2:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (String) R2_2.f.a();
			}

			case 3:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (String) R2_2.u.a();
			}

			// Boolean settings are null-checked with getClass before being returned, so a missing
			// value fails here rather than in the caller.
			case 4:{
				((q3_2) (r3_2) o3_2.l.get()).getClass();
				Boolean flag = (Boolean) q3_2.b.a();
				flag.getClass();
				return flag;
			}

			case 5:{
				((q3_2) (r3_2) o3_2.l.get()).getClass();
				Boolean flag = (Boolean) q3_2.a.a();
				flag.getClass();
				return flag;
			}

			case 6:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (String) R2_2.e.a();
			}

			case 7:{
				((N3_2) (K3_2) L3.l.get()).getClass();
				Boolean flag = (Boolean) N3_2.c.a();
				flag.getClass();
				return flag;
			}

			case 8:{
				((k3) (l3_2) i3_2.l.get()).getClass();
				Boolean flag = (Boolean) k3.b.a();
				flag.getClass();
				return flag;
			}

			case 9:{
				((Z3) (W3) X3.l.get()).getClass();
				Boolean flag = (Boolean) Z3.a.a();
				flag.getClass();
				return flag;
			}

			case 10:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (int) ((Long) R2_2.K.a()).longValue();
			}

			case 11:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (String) R2_2.y.a();
			}

			case 12:{
				((U3) (V3) S3_2.l.get()).getClass();
				Boolean flag = (Boolean) U3.d.a();
				flag.getClass();
				return flag;
			}

			case 13:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (int) ((Long) R2_2.O.a()).longValue();
			}

			case 14:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (int) ((Long) R2_2.S.a()).longValue();
			}

			case 15:{
				((U3) (V3) S3_2.l.get()).getClass();
				Boolean flag = (Boolean) U3.c.a();
				flag.getClass();
				return flag;
			}

			case 16:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (int) ((Long) R2_2.M.a()).longValue();
			}

			case 17:{
				((j3_2) (g3_2) h3_2.l.get()).getClass();
				Boolean flag = (Boolean) j3_2.b.a();
				flag.getClass();
				return flag;
			}

			case 18:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (int) ((Long) R2_2.J.a()).longValue();
			}

			// Every index outside 0 to 18 lands here, negative ones included.
			default:{
				((B3_2) (y3_2) z3_2.l.get()).getClass();
				Boolean flag = (Boolean) B3_2.c.a();
				// booleanValue unboxes the value, so a null fails here just as the getClass checks
				// do in the other cases.
				flag.booleanValue();
				return flag;
			}
		}
	}

	@Override
	public Object get() {
		// The same constant string comes back whatever the index.
		return "com.google.android.datatransport.events";
	}

	@Override
	public androidx.lifecycle.ViewModel create(Class aClass) {
		// Builds a new ViewModel on every call; the requested class is not consulted.
		return new Z.a_2();
	}

	@Override
	public void g(int i, Object o) {

	}

	@Override
	public void c(Exception e) {
		// The exception's toString is embedded in the message, which is then passed to g on the
		// static field c1.p0_2.e.
		String message = String.format("Could not sync active asset packs. %s", e);
		c1.p0_2.e.g(message);
	}

	@Override
	public void f() {

	}

	@Override
	public int d(int i) {
		// The given value comes back unchanged.
		return i;
	}

	@Override
	public Object construct() {
		// Each call yields a new empty ConcurrentHashMap, so the constructed maps share no state.
		return new ConcurrentHashMap<>();
	}

}
