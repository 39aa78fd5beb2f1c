/*
 * Static helpers centred on a Task type, plus package-manager, tracing, emoji-font, resource and
 * capacity utilities. await, awaitWithTimeout and whenAllSucceed share one sequence. Each adds
 * success and failure listeners on the direct executor, queues a CallbackRunnable on the task's
 * listenerQueue, then calls flushListeners. getResult turns a task into its value, a
 * CancellationException or an ExecutionException. traceTagApp and isTagEnabledMethod hold a
 * reflective lookup that isTraceEnabled fills on first use and reuses afterwards.
 */
package app.support;

import kotlin.ExceptionsKt;

import androidx.core.provider.FontRequest;

import taskawait.TaskCompletionSource;

import taskexecutor.CallbackExecutor;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import com.google.android.gms.common.internal.Preconditions;

import coroutinescope.Continuation;

import checks.NullChecks;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;
import android.util.Pair;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import tasks.AllTasksListener;
import tasks.CallbackRunnable;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskListener;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import futures.Key;
import futures.Node;
import futures.TaskState;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

public abstract class TaskUtils {
   /**
    * Filled only by isTraceEnabled's reflective path.
    */
   public static long traceTagApp;
   /**
    * Once set, isTraceEnabled skips Trace.isEnabled and always goes through this method.
    */
   public static Method isTagEnabledMethod;

   /**
    * Returns at once when the component's setting is 1 and writes setting 1 directly when it is 2.
    * For any other setting, it looks up the component in the package's activities, services and
    * providers and writes setting 1 unless that info reports it enabled.
    */
   public static void ensureComponentEnabled(PackageManager packageManager, ComponentName name) {
      int enabled = packageManager.getComponentEnabledSetting(name);
      if (enabled != 1) {
         if (enabled != 2) {
            String pkg = name.getPackageName();
            String cls = name.getClassName();
            PackageInfo pInfo = null;
            try {
               pInfo = packageManager.getPackageInfo(pkg, 516);
            } catch (PackageManager.NameNotFoundException e) {
               // unknown package: enable the component anyway
            }
            ComponentInfo foundInfo = null;
            if (pInfo != null) {
               outerLoop:
               for (ComponentInfo[] componentInfos : new ComponentInfo[][]{pInfo.activities, pInfo.services, pInfo.providers}) {
                  if (componentInfos != null) {
                     int length = componentInfos.length;
                     for (int i = 0; i < length; i++) {
                        ComponentInfo componentInfo = componentInfos[i];
                        if (componentInfo.name.equals(cls)) {
                           foundInfo = componentInfo;
                           break outerLoop;
                        }
                     }
                  }
               }
            }
            // A component that is not found, or is found but disabled, falls through to the
            // explicit enable.
            if (foundInfo != null && foundInfo.isEnabled()) {
               return;
            }
         }
         packageManager.setComponentEnabledSetting(name, 1, 1);
      }
   }

   /**
    * Blocks until task finishes and returns getResult. The Preconditions calls reject the main
    * thread and the API handler thread. Every throwable, including InterruptedException from the
    * latch and ExecutionException from getResult, is rethrown unchecked through rethrowUnchecked.
    */
   public static Object await(Task task) {
      try {
         Preconditions.checkNotMainThread("Must not be called on the main application thread");
         Preconditions.checkNotGoogleApiHandlerThread();
         Preconditions.checkNotNull(task, "Task must not be null");
         // A task that is already finished skips listener registration entirely.
         if (task.isComplete()) {
            return getResult(task);
         } else {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            CallbackExecutor callbackExecutor = TaskExecutors.DIRECT;
            task.addOnSuccessListener(callbackExecutor, taskCompletionSource);
            task.addOnFailureListener(callbackExecutor, taskCompletionSource);
            final CallbackRunnable callback = new CallbackRunnable(callbackExecutor, (TaskListener) taskCompletionSource);
            task.listenerQueue.add(callback);
            task.flushListeners();
            // Waits with no time limit until the completion source's latch is released.
            taskCompletionSource.latch.await();
            return getResult(task);
         }
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   /**
    * Same as await, but the wait is bounded and checked exceptions propagate as declared. A false
    * return from the latch wait after timeout becomes TimeoutException.
    */
   public static Object awaitWithTimeout(Task task, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {

      Preconditions.checkNotMainThread("Must not be called on the main application thread");
      Preconditions.checkNotGoogleApiHandlerThread();
      Preconditions.checkNotNull(task, "Task must not be null");
      Preconditions.checkNotNull(unit, "TimeUnit must not be null");
      if (task.isComplete()) {
         return getResult(task);
      } else {
         TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
         CallbackExecutor callbackExecutor = TaskExecutors.DIRECT;
         task.addOnSuccessListener(callbackExecutor, taskCompletionSource);
         task.addOnFailureListener(callbackExecutor, taskCompletionSource);
         final CallbackRunnable callback = new CallbackRunnable(callbackExecutor, (TaskListener) taskCompletionSource);
         task.listenerQueue.add(callback);
         task.flushListeners();
         if (taskCompletionSource.latch.await(timeout, unit)) {
            return getResult(task);
         } else {
            throw new TimeoutException("Timed out waiting for Task");
         }
      }
   }

   /**
    * The Task is returned right after a TaskRunnable is handed to executor, so with an
    * asynchronous executor it may not be complete yet.
    */
   public static Task callAsync(Executor executor, Callable callable) {
      Preconditions.checkNotNull(executor, "Executor must not be null");
      Task task = new Task();
      executor.execute(new TaskRunnable(task, 29, callable));
      return task;
   }

   /**
    * A null closeable does nothing. With no cause, a close failure propagates unchecked; with a
    * cause, the close failure is added to it as suppressed and swallowed, leaving the caller to
    * throw cause.
    */
   public static final void closeFinally(Closeable closeable, Throwable cause) {
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable closeException) {
                  // keep the original failure, attach the close failure to it
                  ExceptionsKt.addSuppressed(cause, closeException);
               }
            }
         }
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   /**
    * Sets the exception before returning, so the task is already settled when any listener is
    * added.
    */
   public static Task forException(Exception exception) {
      Task task = new Task();
      task.setException(exception);
      return task;
   }

   /**
    * Sets the result before returning, so the task is already settled when any listener is added.
    */
   public static Task forResult(Object result) {
      Task task = new Task();
      task.setResult(result);
      return task;
   }

  /**
   * Each entry of the typed array must reference a string array; its first item is parsed as an
   * Integer and paired with its second, so ["3","label"] gives Pair(3, "label"). Entries without a
   * resource id return the -1 default and are skipped. A non-numeric first item throws
   * NumberFormatException.
   */
  public static ArrayList readResourcePairs(ContextWrapper contextWrapper, int i) {
    ArrayList arrayList = new ArrayList();
    Resources resources = contextWrapper.getResources();
    TypedArray obtainTypedArray = resources.obtainTypedArray(i);
    for (int i2 = 0; i2 < obtainTypedArray.length(); i2++) {
      int resourceId = obtainTypedArray.getResourceId(i2, -1);
      if (resourceId > -1) {
        String[] stringArray = resources.getStringArray(resourceId);
        arrayList.add(new Pair(Integer.valueOf(stringArray[0]), stringArray[1]));
      }
    }
    // The TypedArray must not be used after recycle.
    obtainTypedArray.recycle();
    return arrayList;
  }

   /**
    * Uses Trace.isEnabled when it exists. If that method or class is missing, it looks up
    * TRACE_TAG_APP and isTagEnabled(long) once by reflection and invokes them. An exception thrown
    * inside isTagEnabled is rethrown, wrapped in RuntimeException unless it is one already; other
    * reflection failures are logged and give false.
    */
   public static boolean isTraceEnabled() {
      try {
         if (isTagEnabledMethod == null) {
            return Trace.isEnabled();
         }
      } catch (NoSuchMethodError | NoClassDefFoundError e) {
         // Trace.isEnabled() is not available here; fall back to reflection
      }
      boolean z;
      try {
         if (isTagEnabledMethod == null) {
            traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong((Object) null);
            Class[] clazz = new Class[] {Long.TYPE};
            isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", clazz);
         }
         z = ((Boolean) isTagEnabledMethod.invoke((Object) null, traceTagApp)).booleanValue();
      } catch (Exception e) {
         Throwable throwable = e;
         if (throwable instanceof InvocationTargetException) {
            Throwable cause = throwable.getCause();
            if (cause instanceof RuntimeException) {
               throw (RuntimeException) cause;
            } else {
               throw new RuntimeException(cause);
            }
         }
         Log.v("Trace", "Unable to call isTagEnabled via reflection", throwable);
         z = false;
      }
      return z;
   }

   /**
    * Calls block with cont and complete in that order, and a thrown exception becomes a
    * CompletedExceptionally state. COROUTINE_SUSPENDED is returned unchanged, as it is when
    * makeCompletingOnce reports waiting for children. An exceptional outcome is thrown as its
    * cause; any other outcome is unboxed and returned.
    */
   public static final Object runCoroutineBlock(Continuation complete, Continuation cont, Function2 block) throws Throwable {
      Object state;
      try {
         TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
         state = block.invoke(cont, complete);
      } catch (Throwable e) {
         state = new CompletedExceptionally(e, false);
      }
      Object result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (state != result) {
         Object afterSuspendLoop = complete.makeCompletingOnce(state);
         if (afterSuspendLoop != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            if (afterSuspendLoop instanceof CompletedExceptionally) {
               throw ((CompletedExceptionally) afterSuspendLoop).cause;
            }
            result = JobSupportKt.unboxState(afterSuspendLoop);
         }
      }
      return result;
   }

   /**
    * A null or empty list gives a task already completed with null. Otherwise every element is
    * null-checked before any listener is added, so a null entry throws without touching the other
    * tasks. One AllTasksListener, built with the list size and the returned task, is then
    * registered on every task.
    */
   public static Task whenAllSucceed(List tasks) {
      if (tasks != null) {
         if (!tasks.isEmpty()) {
            Iterator it = tasks.iterator();
            while (it.hasNext()) {
               if (((Task)it.next()) == null) {
                  throw new NullPointerException("null tasks are not accepted");
               }
            }
            Task task = new Task();
            AllTasksListener listener = new AllTasksListener(tasks.size(), task);
            Iterator tasksIt = tasks.iterator();
            while (tasksIt.hasNext()) {
               Task t = (Task)tasksIt.next();
               CallbackExecutor executor = TaskExecutors.DIRECT;
               t.addOnSuccessListener(executor, listener);
               t.addOnFailureListener(executor, listener);

               final CallbackRunnable callback = new CallbackRunnable(executor, (TaskListener) listener);
               t.listenerQueue.add(callback);
               t.flushListeners();
            }
            return task;
         }
      }
      return forResult(null);
   }

   /**
    * Success is checked first, then cancellation; any other state throws ExecutionException
    * wrapping getException.
    */
   public static Object getResult(Task task) throws ExecutionException {
      if (task.isSuccessful()) {
         return task.getResult();
      } else if (task.canceled) {
         throw new CancellationException("Task is already canceled");
      } else {
         throw new ExecutionException(task.getException());
      }
   }

   /**
    * Picks the first provider for the LOAD_EMOJI_FONT action whose ApplicationInfo.flags has its
    * lowest bit set. It builds a FontRequest with that package's signatures as a single
    * certificate set, and returns null if no provider qualifies or its package can't be found.
    */
   public static FontRequestEmojiCompatConfig createEmojiConfig(Context context) {
      PackageManager pm = context.getPackageManager();
      NullChecks.checkNotNull("Package manager required to locate emoji font provider", pm);
      Intent fontProviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
      ProviderInfo defaultEmojiProviderInfo = null;
      Iterator it = pm.queryIntentContentProviders(fontProviderIntent, 0).iterator();
      while (it.hasNext()) {
         ProviderInfo providerInfo = ((ResolveInfo)it.next()).providerInfo;
         if (providerInfo != null) {
            ApplicationInfo applicationInfo = providerInfo.applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
               defaultEmojiProviderInfo = providerInfo;
               break;
            }
         }
      }
      FontRequest request = null;
      if (defaultEmojiProviderInfo != null) {
         try {
            String providerAuthority = defaultEmojiProviderInfo.authority;
            String providerPackage = defaultEmojiProviderInfo.packageName;
            PackageInfo packageInfo = pm.getPackageInfo(providerPackage, 64);
            ArrayList signatures = new ArrayList();
            for (Signature signature : packageInfo.signatures) {
               signatures.add(signature.toByteArray());
            }
            List signatureSets = Collections.singletonList(signatures);
            request = new FontRequest(providerAuthority, providerPackage, "emojicompat-emoji-font", signatureSets);
         } catch (PackageManager.NameNotFoundException e) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e);
         }
      }
      if (request != null) {
         return new FontRequestEmojiCompatConfig(context, request);
      }
      return null;
   }

   /**
    * Grows by half plus one and, if that is still below defaultCapacity, jumps to the smallest
    * power of two at or above it; a negative result becomes Integer.MAX_VALUE. Example: 10 and 12
    * give 16, while 10 and 40 give 64 (highestOneBit of 39 is 32, doubled).
    */
   public static int newCapacity(int oldCapacity, int defaultCapacity) {
      if (defaultCapacity < 0) {
         throw new AssertionError("cannot store more than MAX_VALUE elements");
      } else {
         int doubleCapacity = oldCapacity + (oldCapacity >> 1) + 1;
         if (doubleCapacity < defaultCapacity) {
            doubleCapacity = Integer.highestOneBit(defaultCapacity - 1) << 1;
         }
         return doubleCapacity < 0 ? Integer.MAX_VALUE : doubleCapacity;
      }
   }

   /**
    * Delegates to buildClient, whose default throws UnsupportedOperationException, so a subclass
    * must override buildClient.
    */
   public Api.Client createClient(Context context, Looper looper, Api.ApiOptions clientOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener, ClientSettings clientSettings) {
      return buildClient(context, looper, clientOptions, connectionCallbacks, connectionFailedListener, clientSettings);
   }

   public abstract boolean shouldMerge(Node parent, Key key, Key child);
   public abstract boolean shouldMergeValues(Node node, Object a, Object b);
   public abstract boolean shouldMergeStates(Node node, TaskState a, TaskState b);
   public abstract void onAttach(TaskState oldState, TaskState newState);
   public abstract void onStart(TaskState state, Thread taskThread);

   /**
    * The erased generic cast has no runtime effect, so t is thrown unchanged even when checked.
    * The RuntimeException return type only lets callers write throw at the call site.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
      throw (T) t;
   }

   public Api.Client buildClient(Context context, Looper looper, Api.ApiOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener, ClientSettings settings) {
      throw new UnsupportedOperationException("buildClient must be implemented");
   }
}
