/*
 * Answers platform-channel method calls for the host activity. The kind byte, fixed at
 * construction, picks which group of method names one instance serves: notification settings,
 * background preparation and haptics, a debug-only sleep, memory figures, keep-screen-on, or
 * self-update support for any other kind. Each handled name sends one reply through the result
 * handle, except sha256, which passes the handle to a background task. Names a group does not
 * recognize fall through to notImplemented. Most platform calls that can throw are wrapped, so a
 * failure becomes a false, null or empty reply instead of an exception.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;

import fun.qubi.qubi_app.MainActivity;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class NativeMethodHandler implements MethodCallHandler {

    /**
     * Selects the method group: 0 to 4 have dedicated cases, and every other value takes the
     * self-update branch.
     */
    public final byte kind;

    public final MainActivity activity;

    public NativeMethodHandler(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResultHandle result) throws InterruptedException {
        byte kind = this.kind;
        final MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // getClass() throws NullPointerException for a null call before any field is read;
                // each branch repeats this check.
                call.getClass();
                String method = call.method;
                if (method.equals("openSettings")) {
                    Intent intent;
                    // From API 26 the app's notification settings page is opened, with the package
                    // as an extra; older versions fall back to the general app details page,
                    // addressed by a package URI.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    } else {
                        intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
                    }
                    intent.getClass();
                    Object outcome;
                    try {
                        // Any exception from the launch, such as no activity handling the intent,
                        // becomes a failure marker instead of escaping, and the reply is true only
                        // when startActivity returned normally.
                        activity.startActivity(intent.addFlags(268435456));
                        outcome = Unit.INSTANCE;
                    } catch (Throwable e) {
                        outcome = ErrorResults.createFailure(e);
                    }
                    ((MethodResultImpl) result).success(Boolean.valueOf(!(outcome instanceof Result.Failure)));
                    return;
                }
                if (method.equals("clearDelivered")) {
                    try {
                        // A missing service or a thrown exception is ignored, so the caller always
                        // gets a null reply and cannot tell whether notifications were cleared.
                        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
                        Unit unit;
                        if (notificationManager != null) {
                            notificationManager.cancelAll();
                            unit = Unit.INSTANCE;
                        } else {
                            unit = null;
                        }
                    } catch (Throwable e) {
                    }
                    ((MethodResultImpl) result).success(null);
                    return;
                }
                break;
            }
            case 1: {
                call.getClass();
                String method = call.method;
                if (method.equals("prepare")) {
                    // prepareStarted makes only the first prepare call start the PrepareTask
                    // thread; later calls just reply null.
                    if (!activity.prepareStarted) {
                        activity.prepareStarted = true;
                        new Thread(new PrepareTask(activity, (byte) 25)).start();
                    }
                    ((MethodResultImpl) result).success(null);
                    return;
                }
                if (method.equals("impact")) {
                    Object argument = call.arguments;
                    // A non-string argument is treated as a missing style: no feedback is given,
                    // but a null reply is still sent.
                    String style = argument instanceof String ? (String) argument : null;
                    if (style != null) {
                        // -1 marks an unknown style, which triggers no feedback
                        int feedback = -1;
                        // The hash comparison narrows the candidate, and the equals check confirms
                        // it because different strings can share a hash; only exactly light,
                        // medium or heavy set a feedback value.
                        int hashCode = style.hashCode();
                        if (hashCode != -1078030475) {
                            if (hashCode != 99152071) {
                                if (hashCode == 102970646 && style.equals("light")) {
                                    feedback = 1;
                                }
                            } else if (style.equals("heavy")) {
                                feedback = 6;
                            }
                        } else if (style.equals("medium")) {
                            feedback = 3;
                        }
                        // Feedback is performed on the window's decor view; a failure there is
                        // swallowed and the reply is still null.
                        if (feedback != -1) {
                            try {
                                activity.getWindow().getDecorView().performHapticFeedback(feedback);
                            } catch (Throwable e) {
                            }
                        }
                    }
                    ((MethodResultImpl) result).success(null);
                    return;
                }
                break;
            }
            case 2: {
                call.getClass();
                // The sleep is refused with not_debuggable unless the application flags have the
                // bit with value 2 set.
                if (!call.method.equals("blockMainThread")) {
                    break;
                } else if ((activity.getApplicationInfo().flags & 2) == 0) {
                    ((MethodResultImpl) result).error("not_debuggable", null, null);
                } else {
                    Object argument = call.arguments;
                    Integer seconds = argument instanceof Integer ? (Integer) argument : null;
                    // A missing or non-integer argument defaults to 20 seconds, and any value is
                    // clamped to 1..120: 0 becomes 1 s and 300 becomes 120 s, i.e. 120000 ms. The
                    // 1000L factor keeps the product in long arithmetic. The sleep blocks the
                    // thread that delivered the call, and an interrupt propagates as
                    // InterruptedException with no reply.
                    Thread.sleep(RangesKt.coerceIn(seconds != null ? seconds.intValue() : 20, 1, 120) * 1000L);
                    ((MethodResultImpl) result).success(null);
                }
                return;
            }
            case 3: {
                call.getClass();
                if (!call.method.equals("memory")) {
                    break;
                } else {
                    Object outcome;
                    try {
                        // A null ActivityManager makes getMemoryInfo throw; like any other
                        // exception, this produces a null reply instead of the map.
                        ActivityManager activityManager = activity.getSystemService(ActivityManager.class);
                        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                        activityManager.getMemoryInfo(memoryInfo);
                        // totalBytes comes from MemoryInfo.totalMem and lowRam from
                        // isLowRamDevice.
                        outcome = MapsKt.mapOf(new Pair[] {
                                new Pair("totalBytes", Long.valueOf(memoryInfo.totalMem)),
                                new Pair("lowRam", Boolean.valueOf(activityManager.isLowRamDevice()))});
                    } catch (Throwable e) {
                        outcome = ErrorResults.createFailure(e);
                    }
                    ((MethodResultImpl) result).success((Map) (outcome instanceof Result.Failure ? null : outcome));
                    return;
                }
            }
            case 4: {
                call.getClass();
                if (!call.method.equals("set")) {
                    break;
                } else {
                    Object argument = call.arguments;
                    // Only a Boolean true sets the flag; null or an argument of any other type
                    // clears it.
                    Boolean enabled = argument instanceof Boolean ? (Boolean) argument : null;
                    boolean keepScreenOn = enabled != null ? enabled.booleanValue() : false;
                    try {
                        if (keepScreenOn) {
                            // Window flag 128 is added or cleared on the activity's window;
                            // failures are ignored and the reply is always null.
                            activity.getWindow().addFlags(128);
                        } else {
                            activity.getWindow().clearFlags(128);
                        }
                    } catch (Throwable e) {
                    }
                    ((MethodResultImpl) result).success(null);
                    return;
                }
            }
            default: {
                ExecutorService executor = SelfUpdateHelper.executor;
                call.getClass();
                Object argument = call.arguments;
                String method = call.method;
                // Method names outside these four break out to notImplemented.
                switch (method) {
                    case "info": {
                        int sdkInt = Build.VERSION.SDK_INT;
                        Pair sdkPair = new Pair("sdkInt", Integer.valueOf(sdkInt));
                        boolean canInstall = true;
                        // Below API 26 canInstall stays true; from 26 on it reflects
                        // canRequestPackageInstalls, and any exception counts as false.
                        if (sdkInt >= 26) {
                            Object outcome;
                            try {
                                outcome = Boolean.valueOf(activity.getPackageManager().canRequestPackageInstalls());
                            } catch (Throwable e) {
                                outcome = ErrorResults.createFailure(e);
                            }
                            if (!(Boolean) (outcome instanceof Result.Failure ? Boolean.FALSE : outcome)) {
                                canInstall = false;
                            }
                        }
                        Pair canInstallPair = new Pair("canInstall", Boolean.valueOf(canInstall));
                        Object signersOutcome;
                        try {
                            PackageManager packageManager = activity.getPackageManager();
                            Signature[] signatures;
                            // From API 28 the signers are the APK content signers followed by the
                            // signing certificate history, with each null array treated as empty;
                            // older versions read the signatures field, with null also treated as
                            // empty.
                            if (Build.VERSION.SDK_INT >= 28) {
                                SigningInfo signingInfo = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                                Signature[] apkContentsSigners = signingInfo != null ? signingInfo.getApkContentsSigners() : null;
                                if (apkContentsSigners == null) {
                                    apkContentsSigners = new Signature[0];
                                }
                                Signature[] signingCertificateHistory = signingInfo != null ? signingInfo.getSigningCertificateHistory() : null;
                                if (signingCertificateHistory == null) {
                                    signingCertificateHistory = new Signature[0];
                                }
                                int length = apkContentsSigners.length;
                                int historyLength = signingCertificateHistory.length;
                                // copyOf keeps the Signature[] runtime type and pads it with nulls
                                // to the combined length, which arraycopy then fills with the
                                // history; for example, 1 content signer and 2 history entries
                                // give a 3-element array.
                                Object[] combined = Arrays.copyOf(apkContentsSigners, length + historyLength);
                                System.arraycopy(signingCertificateHistory, 0, combined, length, historyLength);
                                signatures = (Signature[]) combined;
                            } else {
                                signatures = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                                if (signatures == null) {
                                    signatures = new Signature[0];
                                }
                            }
                            ArrayList digests = new ArrayList(signatures.length);
                            int count = signatures.length;
                            for (int i = 0; i < count; i++) {
                                Signature signature = signatures[i];
                                // Each signature's encoded bytes get a SHA-256 digest from a fresh
                                // MessageDigest, so no digest state carries over between
                                // signatures.
                                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                                digest.getClass();
                                // Digest bytes are joined with no separator, prefix or postfix and
                                // no limit (-1), each byte rendered by ByteHexFormatter.
                                digests.add(ArraysKt.joinToString(digest, "", "", "", -1, "...", new ByteHexFormatter((byte) 8)));
                            }
                            // Passing through a set drops repeated digests and keeps first-seen
                            // order; a content signer that also appears in the history therefore
                            // turns 3 signatures into 2 entries.
                            signersOutcome = CollectionsKt.toList(CollectionsKt.toSet(digests));
                        } catch (Throwable e) {
                            signersOutcome = ErrorResults.createFailure(e);
                        }
                        // Any failure while reading or digesting signatures reports an empty
                        // signers list instead of failing the call.
                        Object signers = signersOutcome instanceof Result.Failure ? CollectionsKt.emptyList() : signersOutcome;
                        ((MethodResultImpl) result).success(MapsKt.mapOf(new Pair[] {sdkPair, canInstallPair, new Pair("signers", (List) signers)}));
                        return;
                    }
                    case "sha256": {
                        // When resolveUpdateFile returns null for the optional string argument,
                        // the reply is null.
                        File file = SelfUpdateHelper.resolveUpdateFile(activity, argument instanceof String ? (String) argument : null);
                        if (file == null) {
                            ((MethodResultImpl) result).success(null);
                            return;
                        } else {
                            // No reply is sent here; the result handle goes to a RunnableTask run
                            // on SelfUpdateHelper.executor, so any answer comes from that task.
                            SelfUpdateHelper.executor.execute(new RunnableTask(file, (MethodResultImpl) result, (byte) 23));
                            return;
                        }
                    }
                    case "install": {
                        File file = SelfUpdateHelper.resolveUpdateFile(activity, argument instanceof String ? (String) argument : null);
                        boolean launched = false;
                        if (file != null) {
                            Object outcome;
                            try {
                                // FileProvider throws unless the authority, the package name plus
                                // .selfupdate, matches a declared provider. The URI and the
                                // package-archive MIME type go into a VIEW intent, and any
                                // resolution or launch failure becomes a false reply.
                                Uri uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".selfupdate", file);
                                activity.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(uriForFile, "application/vnd.android.package-archive").addFlags(1).addFlags(268435456));
                                outcome = Unit.INSTANCE;
                            } catch (Throwable e) {
                                outcome = ErrorResults.createFailure(e);
                            }
                            // launched is true only when a file resolved and startActivity
                            // returned normally; it does not report whether installation happened.
                            launched = !(outcome instanceof Result.Failure);
                        }
                        ((MethodResultImpl) result).success(Boolean.valueOf(launched));
                        return;
                    }
                    case "openInstallSettings": {
                        Uri packageUri = Uri.fromParts("package", activity.getPackageName(), null);
                        // From API 26 the per-app unknown-sources setting is opened, otherwise the
                        // app details page; unlike openSettings, no flags are added to this
                        // intent.
                        Intent intent = Build.VERSION.SDK_INT >= 26 ? new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri) : new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri);
                        Object outcome;
                        try {
                            activity.startActivity(intent);
                            outcome = Unit.INSTANCE;
                        } catch (Throwable e) {
                            outcome = ErrorResults.createFailure(e);
                        }
                        ((MethodResultImpl) result).success(Boolean.valueOf(!(outcome instanceof Result.Failure)));
                        return;
                    }
                }
                // Unmatched names from every group reach the shared notImplemented reply after the
                // outer switch.
                break;
            }
        }
        ((MethodResultImpl) result).notImplemented();
    }
}
