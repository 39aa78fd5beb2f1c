/*
 * One instance answers several unrelated interfaces and uses the index given at construction in
 * two places. readFlag uses it to pick a stored setting, and c uses it to pick the object it
 * builds. readFlag maps indexes 0 to 18 to one setting each and sends every other index to a
 * default Boolean setting. g turns a profile-install result code into a named message and logs it
 * under the ProfileInstaller tag, at error level with a throwable for the failure codes. The API
 * callbacks end both a logout reply and a failure in the same no-argument static call.
 */
package app.config2;

import android.util.Log;

import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.E3_2;
import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.J3_2;
import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.L3;
import com.google.android.gms.internal.measurement.N2;
import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.P2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.U2;
import com.google.android.gms.internal.measurement.U3;
import com.google.android.gms.internal.measurement.V2;
import com.google.android.gms.internal.measurement.V3;
import com.google.android.gms.internal.measurement.W2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.Y3;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.a4;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.b4;
import com.google.android.gms.internal.measurement.c4;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.f4;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k3;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.gms.internal.measurement.z3_2;

import app.api.ApiCallback;
import app.api.ApiFailure;

import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.dalriren.OheyaPlusApp.common.model.LogoutResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

import retrofit2.Response;

public final class ProfileInstallHelper implements Flagged,
  androidx.lifecycle.ViewModelProvider.Factory, d1.f_2, e0.c, ApiCallback, q0.b, com.google.gson.internal.ObjectConstructor {
  /**
   * Read only by readFlag and c; every other method behaves the same for any index.
   */
  public final int index;

	public ProfileInstallHelper(int index) {
        this.index = index;
    }

	@Override
	public Object readFlag() {
		// In each case below the provider is first fetched from its holder's l field, and the
		// getClass call on it throws NullPointerException if that is null.
		switch (index){
			case 0:{
				((R2_2) (N2) P2.l.get()).getClass();
				// The Long setting is narrowed to int, so values beyond the int range wrap around.
				return (int) ((Long) R2_2.q.a()).longValue();
			}

			case 1:{
				((Y2_2) (Z2_2) W2.l.get()).getClass();
				Boolean flag = (Boolean) Y2_2.b.a();
				flag.getClass();
				return flag;
			}

			case 2:{
				((R2_2) (N2) P2.l.get()).getClass();
				// Unlike the int cases, this Long is null-checked with getClass and returned
				// boxed, without narrowing.
				Long value = (Long) R2_2.h.a();
				value.getClass();
				return value;
			}

			case 3:{
				((R2_2) (N2) P2.l.get()).getClass();
				return (String) R2_2.C.a();
			}

			case 4:{
				((T3_2) (Q3_2) R3_2.l.get()).getClass();
				Boolean flag = (Boolean) T3_2.a.a();
				flag.getClass();
				return flag;
			}

			case 5:{
				((N3_2) (K3_2) L3.l.get()).getClass();
				Boolean flag = (Boolean) N3_2.b.a();
				flag.getClass();
				return flag;
			}

			case 6:{
				((N3_2) (K3_2) L3.l.get()).getClass();
				Boolean flag = (Boolean) N3_2.a.a();
				flag.getClass();
				return flag;
			}

			case 7:{
				((X2_2) (U2) V2.l.get()).getClass();
				return (int) ((Long) X2_2.a.a()).longValue();
			}

			case 8:{
				((k3) (l3_2) i3_2.l.get()).getClass();
				Boolean flag = (Boolean) k3.a.a();
				flag.getClass();
				return flag;
			}

			case 9:{
				((f4) (c4) d4.l.get()).getClass();
				Boolean flag = (Boolean) f4.b.a();
				flag.getClass();
				return flag;
			}

			case 10:{
				((f4) (c4) d4.l.get()).getClass();
				Boolean flag = (Boolean) f4.a.a();
				flag.getClass();
				return flag;
			}

			case 11:{
				((I3_2) (J3_2) G3_2.l.get()).getClass();
				Boolean flag = (Boolean) I3_2.a.a();
				flag.getClass();
				return flag;
			}

			case 12:{
				((I3_2) (J3_2) G3_2.l.get()).getClass();
				Boolean flag = (Boolean) I3_2.b.a();
				flag.getClass();
				return flag;
			}

			case 13:{
				((U3) (V3) S3_2.l.get()).getClass();
				Boolean flag = (Boolean) U3.e.a();
				flag.getClass();
				return flag;
			}

			case 14:{
				((U3) (V3) S3_2.l.get()).getClass();
				Boolean flag = (Boolean) U3.b.a();
				flag.getClass();
				return flag;
			}

			case 15:{
				((a4) (b4) Y3.l.get()).getClass();
				Boolean flag = (Boolean) a4.b.a();
				flag.getClass();
				return flag;
			}

			case 16:{
				((j3_2) (g3_2) h3_2.l.get()).getClass();
				Boolean flag = (Boolean) j3_2.c.a();
				flag.getClass();
				return flag;
			}

			case 17:{
				((d3_2) (a3_2) b3_2.l.get()).getClass();
				Boolean flag = (Boolean) d3_2.a.a();
				flag.getClass();
				return flag;
			}

			case 18:{
				((B3_2) (y3_2) z3_2.l.get()).getClass();
				Boolean flag = (Boolean) B3_2.b.a();
				flag.getClass();
				return flag;
			}

			// Any index outside 0 to 18 returns this Boolean setting.
			default:{
				((H3_2) (E3_2) F3_2.l.get()).getClass();
				Boolean flag = (Boolean) H3_2.a.a();
				flag.getClass();
				return flag;
			}
		}
	}

	@Override
	public androidx.lifecycle.ViewModel create(Class aClass) {
		// Builds a new instance with true as its only argument, ignoring the requested class.
		return new androidx.fragment.app.N_2(true);
	}

	@Override
	public void g(int pos, Object obj) {
		// Codes not listed below, such as 0 or 9, keep this initial value and are logged with it
		// unchanged.
		Object diagnosticCode = "";
        switch (pos) {
            case 10:
				diagnosticCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
				break;
            case 11:
				diagnosticCode = "RESULT_DELETE_SKIP_FILE_SUCCESS";
				break;
            case 2:
				diagnosticCode = "RESULT_ALREADY_INSTALLED";
				break;
            case 3:
				diagnosticCode = "RESULT_UNSUPPORTED_ART_VERSION";
				break;
            case 1:
				diagnosticCode = "RESULT_INSTALL_SUCCESS";
				break;
            case 6:
				diagnosticCode = "RESULT_BASELINE_PROFILE_NOT_FOUND";
				break;
            case 5:
				diagnosticCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
				break;
            case 4:
				diagnosticCode = "RESULT_NOT_WRITABLE";
				break;
            case 7:
				diagnosticCode = "RESULT_IO_EXCEPTION";
				break;
            case 8:
				diagnosticCode = "RESULT_PARSE_EXCEPTION";
				break;
        }

        // For codes 6, 7 and 8, obj is expected to be a Throwable: it is cast and logged at error
        // level, and any other type would throw ClassCastException. All other codes log at debug
        // level and ignore obj. For example, g(7, e) logs RESULT_IO_EXCEPTION with e's stack
        // trace, while g(1, null) logs RESULT_INSTALL_SUCCESS at debug level.
        if (pos == 6 || pos == 7 || pos == 8) {
            Log.e("ProfileInstaller", diagnosticCode.toString(), (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", diagnosticCode.toString());
        }
	}

	@Override
	public void f() {
		// Logs at debug level under the same tag as g, with a fixed message and no arguments.
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	@Override
	public Object get() {
		// Returns whatever the static field v0.l_2.n holds at call time.
		return v0.l_2.n;
	}

	@Override
	public void onSuccess(BaseResponse baseResponse, ApiErrorResponse apiErrorResponse, Response response) {
		// The cast expects a LogoutResponse, and any other subtype throws ClassCastException. An
		// error response is checked first, and when both values are null the method does nothing.
		LogoutResponse logoutResponse = (LogoutResponse) baseResponse;
		if (apiErrorResponse != null) {
			apiErrorResponse.toString();
			Object[] args = new Object[0];
			// getClass throws NullPointerException if the static field T3.a_2.a is null, before
			// the call to P.a_2.f is made.
			T3.a_2.a.getClass();
			P.a_2.f(args);
		} else if (logoutResponse != null ) {
			// This branch ends in the same no-argument call as the error branch, so the two paths
			// differ only in which object is checked.
			logoutResponse.toString();
			Object[] args = new Object[0];
			T3.a_2.a.getClass();
			P.a_2.f(args);
		}
	}

	@Override
	public void onError(ApiFailure failure) {
		int code = failure.code;
		// Failures end in the same no-argument call to P.a_2.f as onSuccess.
		Object[] args = new Object[0];
		T3.a_2.a.getClass();
		P.a_2.f(args);
	}

	@Override
	public Object construct() {
		// Each call returns a new empty TreeMap, so keys are ordered by their natural ordering and
		// must be mutually comparable.
		return new TreeMap<>();
	}

	@Override
	public Object c() {
		// Index 22 yields a new c1.A. Every other index builds a new single-thread executor, so
		// each such call creates another thread pool.
		switch (this.index){
			case 22:{
				return new c1.A();
			}

			default: {
				ExecutorService service = Executors.newSingleThreadExecutor(
						new c1.q0_2(1)
				);
				// The executor is handed to M0.a_2.a, and that same executor is returned to the
				// caller.
				M0.a_2.a(service);
				return service;
			}
		}
	}
}
