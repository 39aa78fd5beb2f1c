/*
 * Collects static helpers for a shared loading dialog, a length-prefixed parcel field format,
 * Android keystore AES encryption of strings, and URL and split-name strings. Most parcel readers
 * start with readHeaderSize, which gets a field's size from its header int. Each reader then
 * either checks that size or uses it to move the parcel position to the field's end, however much
 * the inner read consumed. currentActivity and loadingDialog are shared static state:
 * showSplashDialog replaces both, and dismissLoadingDialog dismisses and clears the dialog.
 * Subclasses supply the abstract intent, result and error callbacks.
 */
package app.support;

import androidx.activity.result.contract.ActivityResultContract;

import dialogs.DismissRunnable;
import dialogs.LoadingDialog;

import logging.LogHelper;

import app.dispatch.TrackerEvent;

import app.config.AppConfig;

import prefs.PrefsHelper;

import strings.StringHelper;

import messages.MessageBuilder;

import util.StringUtils;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;

import viewcontrol.ViewController;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.WindowManager;

import android.content.Context;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;

public abstract class AppUtils {
   /**
    * Cast to Activity wherever its window is changed, so any value stored here must be an Activity
    * instance or those casts throw ClassCastException.
    */
   public static base.AppConfig currentActivity = null;
   /**
    * At most one dialog is tracked: showSplashDialog dismisses a showing one before creating its
    * replacement.
    */
   public static LoadingDialog loadingDialog = null;

   public static void showSplashDialog() {
      Object[] args = new Object[0];
      LogHelper.tracker.getClass();
      TrackerEvent.broadcastDebug(args);
      if (AppUtils.currentActivity != null) {
         ((Activity) AppUtils.currentActivity).getWindow().clearFlags(16);
         AppUtils.currentActivity = null;
      }

      // appContext is stored and then cast to Activity, so it must refer to an Activity when this
      // runs. FLAG_NOT_TOUCHABLE then blocks touch input on that window while the dialog is up.
      AppUtils.currentActivity = OheyaPlusApplication.appContext;
      ((Activity) AppUtils.currentActivity).getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      // A dialog that is not showing is not dismissed; it is simply overwritten by the new one
      // below.
      if (AppUtils.loadingDialog != null && ((Dialog) AppUtils.loadingDialog).isShowing()) {
         ((Dialog) AppUtils.loadingDialog).dismiss();
         AppUtils.loadingDialog = null;
      }

      AppUtils.loadingDialog = new LoadingDialog(AppUtils.currentActivity);
      AppUtils.loadingDialog.show();
      AppUtils.currentActivity.getClass();
      TrackerEvent.broadcastDebug();
   }

   /**
    * Moves past a whole field without reading it. Example: header 0x00100003 gives size 16 with no
    * extra read, so the position moves 16 bytes forward.
    */
   public static void skipField(Parcel parcel, int id) {
      int size = readHeaderSize(parcel, id);
      int newPosition = parcel.dataPosition() + size;
      parcel.setDataPosition(newPosition);
   }

   /**
    * Reads the object header, requires its low 16 bits to equal the expected marker, and returns
    * the absolute position where the object ends.
    */
   public static int readObjectHeader(Parcel parcel) {
      int header = parcel.readInt();
      int headerSize = readHeaderSize(parcel, header);
      int headerStart = parcel.dataPosition();
      if ((char)header != '\u4f45') {
         throw new SafeParcelReader.ParseException("Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(header))), parcel);
      } else {
         int headerEnd = headerStart + headerSize;
         // headerEnd below headerStart catches int overflow from a huge size; the upper bound
         // keeps the end inside the parcel's data.
         if (headerEnd >= headerStart && headerEnd <= parcel.dataSize()) {
            return headerEnd;
         } else {
            throw new SafeParcelReader.ParseException(MessageBuilder.rangeMessage("Size read is invalid start=", headerStart, headerEnd, " end="), parcel);
         }
      }
   }

   /**
    * Compares two sizes the caller already has and reads nothing from the parcel; the message
    * shows the actual size in decimal and hex.
    */
   public static void validateSize(Parcel parcel, int actualSize, int requiredSize) {
      if (actualSize != requiredSize) {
         String hex = Integer.toHexString(actualSize);
         String message = StringHelper.appendAndBuild(new StringBuilder("Expected size ").append(requiredSize).append(" got ").append(actualSize).append(" (0x"), hex, ")");
         throw new SafeParcelReader.ParseException(message, parcel);
      }
   }

   /**
    * Same check as validateSize, but the size comes from the field header, consuming the extension
    * int when there is one.
    */
   public static void checkSize(Parcel parcel, int id, int expectedSize) {
      int sizeDiff = readHeaderSize(parcel, id);
      if (sizeDiff != expectedSize) {
         String hex = Integer.toHexString(sizeDiff);
         String message = StringHelper.appendAndBuild(new StringBuilder("Expected size ").append(expectedSize).append(" got ").append(sizeDiff).append(" (0x"), hex, ")");
         throw new SafeParcelReader.ParseException(message, parcel);
      }
   }

   /**
    * Maps an APK file name to a split name. Example: feature-master_2.apk loses _2.apk to give
    * feature-master, then becomes feature.config.master, then feature. base-xxhdpi.apk becomes
    * config.xxhdpi, and base-master.apk becomes the empty name.
    */
   public static String getSplitName(File apkFile) {
      if (!apkFile.getName().endsWith(".apk")) {
         throw new IllegalArgumentException("Non-apk found in splits directory.");
      } else {
         String name = apkFile.getName().replaceFirst("(_\\d+)?\\.apk", "");
         if (name.equals("base-master") || name.equals("base-main")) {
            name = "";
         } else if (name.startsWith("base-")) {
            name = name.replace("base-", "config.");
         } else {
            // Every dash is replaced, so a-b-c becomes a.config.b.config.c.
            name = name.replace("-", ".config.");
            name = name.replace(".config.master", "");
            name = name.replace(".config.main", "");
         }

         return name;
      }
   }

   /**
    * Only the first i entries are checked; an i larger than the array length ends in
    * ArrayIndexOutOfBoundsException once the loop passes the end.
    */
   public static void checkNotNullElements(int i, Object[] objectArr) {
      for(int i2 = 0; i2 < i; ++i2) {
         if (objectArr[i2] == null) {
            throw new NullPointerException((new StringBuilder(20)).append("at index ").append(i2).toString());
         }
      }

   }

   public static String ensureIndexSuffix(String url) {
      String urlWithoutQuery = url.split("\\?", 0)[0];
      String urlWithIndex = urlWithoutQuery;
      if (!urlWithoutQuery.endsWith("/index")) {
         if (!urlWithoutQuery.endsWith("/")) {
            urlWithoutQuery = urlWithoutQuery.concat("/");
         }

         urlWithIndex = StringHelper.concat(urlWithoutQuery, "index");
      }

      return urlWithIndex;
   }

   /**
    * Shared rule for the object field readers: a declared size of zero means the field holds null.
    * Otherwise the position is reset to start plus size after the inner read, so a value that
    * reads fewer or more bytes than declared does not shift later fields.
    */
   public static Bundle readBundle(Parcel parcel, int id) {
      int length = readHeaderSize(parcel, id);
      // Taken after readHeaderSize, so any extension int is already consumed and the size counts
      // only the payload.
      int newPosition = parcel.dataPosition();
      if (length == 0) {
         return null;
      } else {
         Bundle bundle = parcel.readBundle();
         parcel.setDataPosition(length + newPosition);
         return bundle;
      }
   }

   /**
    * Generates an AES key under alias in the Android keystore for encrypt and decrypt, using CBC
    * with PKCS7 padding and randomized encryption required, so each encryption gets a
    * keystore-made IV. Before that, if the appInitializationVector preference is empty, it stores
    * a 16-character random string there.
    */
   public static void initKeystoreKey(String alias) {
      SharedPreferences.Editor prefs = null;
      if (PrefsHelper.getString("appInitializationVector").equals("")) {
         prefs = PrefsHelper.getEditor();
         Random random = new SecureRandom();
         StringBuffer sb = new StringBuffer();

         for(int index = 0; index < 16; ++index) {
            // nextInt(62) matches the 62-character alphabet, so every drawn index is valid.
            char c = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(62));
            sb.append(c);
         }

         String randomAppVector = sb.toString();
         prefs.putString("appInitializationVector", randomAppVector);
         prefs.apply();
      }

      try {
         String key = KeyProperties.KEY_ALGORITHM_AES;
         String keyStore = "AndroidKeyStore";
         KeyGenerator keyGenerator = KeyGenerator.getInstance(key, keyStore);
         String keyAlias = alias;
         int purposeEncrypt = KeyProperties.PURPOSE_ENCRYPT;
         int purposeDecrypt = KeyProperties.PURPOSE_DECRYPT;
         KeyGenParameterSpec.Builder keyGenParameterSpecBuilder = new KeyGenParameterSpec.Builder(keyAlias, purposeEncrypt | purposeDecrypt).setCertificateSubject(new X500Principal("CN=" + alias)).setCertificateSerialNumber(BigInteger.ONE);
         keyGenParameterSpecBuilder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
         keyGenParameterSpecBuilder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
         keyGenParameterSpecBuilder.setRandomizedEncryptionRequired(true);
         KeyGenParameterSpec keyGenParameterSpec = keyGenParameterSpecBuilder.build();
         keyGenerator.init(keyGenParameterSpec);
         keyGenerator.generateKey();
      } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
         LogHelper.tracker.getClass();
         TrackerEvent.broadcastError();
      }
   }

   /**
    * Same zero-size and reposition rule as readBundle; creator builds the value from the parcel.
    */
   public static Parcelable readParcelable(Parcel parcel, int id, Parcelable.Creator creator) {
      int length = readHeaderSize(parcel, id);
      int newPosition = parcel.dataPosition();
      if (length == 0) {
         return null;
      } else {
         Parcelable parcelable = (Parcelable)creator.createFromParcel(parcel);
         parcel.setDataPosition(length + newPosition);
         return parcelable;
      }
   }

   /**
    * Same zero-size and reposition rule as readBundle.
    */
   public static String readString(Parcel parcel, int id) {
      int length = readHeaderSize(parcel, id);
      int newPosition = parcel.dataPosition();
      if (length == 0) {
         return null;
      } else {
         String string = parcel.readString();
         parcel.setDataPosition(length + newPosition);
         return string;
      }
   }

   /**
    * Same zero-size and reposition rule; the array elements are built by creator.
    */
   public static Object[] readTypedArray(Parcel parcel, int id, Parcelable.Creator creator) {
      int length = readHeaderSize(parcel, id);
      int newPosition = parcel.dataPosition();
      if (length == 0) {
         return null;
      } else {
         Object[] array = parcel.createTypedArray(creator);
         parcel.setDataPosition(length + newPosition);
         return array;
      }
   }

   /**
    * Only a showing dialog is dismissed and cleared, followed by a DismissRunnable posted 300 ms
    * later. new Handler() binds to the calling thread's Looper, so this must run on a thread that
    * has one, such as the main thread.
    */
   public static void dismissLoadingDialog() {
      if (AppUtils.loadingDialog != null && AppUtils.loadingDialog.isShowing()) {
         Object[] args = new Object[0];
         LogHelper.tracker.getClass();
         TrackerEvent.broadcastDebug(args);
         ((Dialog) AppUtils.loadingDialog).dismiss();
         AppUtils.loadingDialog = null;

         Handler handler = new Handler();
         Runnable loadingDialogDismissRunnable = new DismissRunnable(0);
         long handlerDelay = 300L;
         handler.postDelayed(loadingDialogDismissRunnable, handlerDelay);
         return;
      }
      // A null or hidden dialog leaves state untouched; a hidden dialog stays in loadingDialog.
      Object[] args = new Object[0];
      LogHelper.tracker.getClass();
      TrackerEvent.broadcastDebug(args);
   }

   /**
    * Encrypts plainText as UTF-8 with the key under alias, creating the key first if the keystore
    * lacks it, and returns the ciphertext in Base64. Every failure is reported and returns an
    * empty string, which can't be confused with real output because PKCS7 padding makes even an
    * empty plaintext produce a 16-byte block.
    */
   public static String encryptString(String plainText, String alias) {
      try {
         String keyStoreType = "AndroidKeyStore";
         KeyStore keyStore = KeyStore.getInstance(keyStoreType);
         // An AndroidKeyStore instance must be loaded before containsAlias or getKey can be used.
         keyStore.load(null);
         String keyAlias = alias;
         if (!keyStore.containsAlias(alias)) {
            initKeystoreKey(alias);
         }

         Key key = keyStore.getKey(keyAlias, (char[])null);
         String transformation = "AES/CBC/PKCS7Padding";
         Cipher cipher = Cipher.getInstance(transformation);
         int encryptMode = 1;
         SecretKey secretKey = (SecretKey)key;
         String appInitializationVector = "appInitializationVector";
         // Each encryption draws a fresh IV, kept per alias for decryption.
         cipher.init(encryptMode, secretKey);
         // The preference key is the prefix followed by the alias, so a second encryption under
         // the same alias overwrites the IV of the first.
         SharedPreferences.Editor ivEditor = PrefsHelper.getEditor();
         ivEditor.putString(appInitializationVector + alias, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP));
         ivEditor.apply();
         ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
         CipherOutputStream cipherOutputStream = new CipherOutputStream(byteArrayStream, cipher);
         cipherOutputStream.write(plainText.getBytes(StandardCharsets.UTF_8));
         // close finishes the cipher and writes the final padded block; reading the bytes before
         // closing would miss it.
         cipherOutputStream.close();
         byte[] byteArray = byteArrayStream.toByteArray();
         int base64Flags = 2;
         String cipherText = Base64.encodeToString(byteArray, base64Flags);
         return cipherText;
      } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException |
               UnrecoverableKeyException | NoSuchPaddingException | InvalidKeyException e) {
         LogHelper.tracker.getClass();
         TrackerEvent.broadcastError();
      } catch (Exception e) {
         LogHelper.tracker.getClass();
         TrackerEvent.broadcastError();
      }

      return "";
   }

   /**
    * Throws when reading stopped short of, or ran past, an expected end position such as the one
    * readObjectHeader returns.
    */
   public static void validateEnd(Parcel parcel, int position) {
      if (parcel.dataPosition() != position) {
         throw new SafeParcelReader.ParseException(MessageBuilder.sizeMessage(position, "Overread allowed size end="), parcel);
      }
   }

   /**
    * Two nulls are equal, a null first argument equals only null, and otherwise first.equals
    * decides.
    */
   public static boolean objectEquals(Object first, Object second) {
      return first == second || first != null && first.equals(second);
   }

   /**
    * The field must declare exactly 4 bytes, or checkSize throws before anything is read.
    */
   public static int readInt(Parcel parcel, int id) {
      checkSize(parcel, id, 4);
      return parcel.readInt();
   }

   /**
    * Returns the Java class for a Kotlin class reference and boxes primitives, so int gives
    * Integer and void gives Void. The cast requires type to be a ClassReference.
    */
   public static final Class getJavaClass(KClass type) {
      Intrinsics.checkNotNullParameter(type, "<this>");
      Class javaClass = ((ClassReference) type).getJClass();
      Class boxed;
      if (!javaClass.isPrimitive()) {
         return javaClass;
      }

      switch (javaClass.getName()) {
         case "double":
            boxed = Double.class;
            return boxed;
         case "int":
            boxed = Integer.class;
            return boxed;
         case "byte":
            boxed = Byte.class;
            return boxed;
         case "char":
            boxed = Character.class;
            return boxed;
         case "long":
            boxed = Long.class;
            return boxed;
         case "void":
            boxed = Void.class;
            return boxed;
         case "boolean":
            boxed = Boolean.class;
            return boxed;
         case "float":
            boxed = Float.class;
            return boxed;
         case "short":
            boxed = Short.class;
            return boxed;
         default:
            return javaClass;
      }
   }

   public static boolean matchesUrlList(String url) {
      String nl = Uri.parse(url).getQueryParameter("nl");
      boolean matches;
      if (!StringUtils.isEmpty(nl) && StringUtils.areEqual(nl, "1")) {
         matches = true;
         return matches;
      } else {
         String[] urls = AppConfig.currentsUrls;

         matches = false;
         for(String candidate : urls) {
            Object[] args = new Object[0];
            LogHelper.tracker.getClass();
            TrackerEvent.broadcastDebug(args);
            TrackerEvent.broadcastDebug();
            if (StringUtils.areEqual(url, candidate)) {
               matches = true;
               TrackerEvent.broadcastDebug();
               break;
            }

            if (url.startsWith(candidate + "?")) {
               matches = true;
               TrackerEvent.broadcastDebug();
               break;
            }

            if (url.startsWith(candidate + "/")) {
               matches = true;
               TrackerEvent.broadcastDebug();
               break;
            }

            TrackerEvent.broadcastDebug();
         }

         return matches;
      }
   }

   /**
    * Both URLs go through ensureIndexSuffix first, so their query strings play no part in the
    * comparison.
    */
   public static boolean isSamePage(String first, String second) {
      boolean same;
      if (StringUtils.areEqual(ensureIndexSuffix(first), ensureIndexSuffix(second))) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   /**
    * Alternates characters starting with a; a must be as long as b or one longer. Example: abc and
    * xy give axbyc, while ab and xyz throw IllegalArgumentException.
    */
   public static String interleave(String a, String b) {
      int diff = a.length() - b.length();
      if (diff >= 0 && diff <= 1) {
         int length = a.length();
         int capacity = length + b.length();
         StringBuilder builder = new StringBuilder(capacity);

         for(int i = 0; i < a.length(); ++i) {
            builder.append(a.charAt(i));
            if (b.length() > i) {
               builder.append(b.charAt(i));
            }
         }

         return builder.toString();
      } else {
         throw new IllegalArgumentException("Invalid input received");
      }
   }

   /**
    * Needs a 4-byte field; any nonzero int reads as true.
    */
   public static boolean readBoolean(Parcel parcel, int id) {
      checkSize(parcel, id, 4);
      return parcel.readInt() != 0;
   }

   /**
    * Same zero-size and reposition rule as readBundle.
    */
   public static IBinder readBinder(Parcel parcel, int id) {
      int length = readHeaderSize(parcel, id);
      int position = parcel.dataPosition();
      if (length == 0) {
         return null;
      } else {
         IBinder binder = parcel.readStrongBinder();
         parcel.setDataPosition(length + position);
         return binder;
      }
   }

   /**
    * The field must declare exactly 8 bytes.
    */
   public static long readLong(Parcel parcel, int id) {
      checkSize(parcel, id, 8);
      return parcel.readLong();
   }

   /**
    * Callers must take the data position only after this call, because the extended form consumes
    * one more int. Example: 0x00200005 gives 32 with no read, while 0xFFFF0005 reads the next int
    * as the size.
    */
   public static int readHeaderSize(Parcel parcel, int header) {
      // the upper 16 bits hold the size unless they are all set, then the size follows
      if ((header & -65536) != -65536) {
         // The char cast keeps the unsigned 16 bits, so sizes in the short form run from 0 to
         // 65534.
         return (char)(header >> 16);
      } else {
         return parcel.readInt();
      }
   }

   public abstract Intent createIntent(Context context, Object input);

   /**
    * After the Kotlin null check on context, the default returns null, meaning there is no
    * synchronous result.
    */
   public ActivityResultContract.SynchronousResult getOptions(Context context, Object input) {
      Intrinsics.checkNotNullParameter(context, "context");
      return null;
   }

   public abstract void onError(Throwable error);

   public abstract void onResult(ViewController controller);

   public abstract Object parseResult(Intent intent, int resultCode);
}
