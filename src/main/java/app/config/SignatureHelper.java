/*
 * Groups small, unrelated services under the interfaces it implements: a lazily created shared
 * float array, a logger factory that discards logging, a lookup of a package's signatures, a
 * LazyString type check and an enabled flag that is always on. Apart from the array, which is
 * stored in LoadTripsBlock.scratchArray, none of the methods keeps state.
 */
package app.config;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.animation.LoadTripsBlock;

import com.google.protobuf.e0_2;

import logapi.LogSink;
import lognop.SilentLogSink;
import options.EnabledFlag;

import org.slf4j.ILoggerFactory;

import text.LazyString;

public class SignatureHelper implements e0_2, EnabledFlag, ILoggerFactory {
    public static SignatureHelper instance;

    // Creates the shared array on first use.
    public static final float[] getScratchArray() {
        // Returns the array already held in LoadTripsBlock.scratchArray if there is one, so every
        // call after the first returns that same instance.
        float[] scratchArray = LoadTripsBlock.scratchArray;
        if (scratchArray == null) {
            scratchArray = new float[91];
            LoadTripsBlock.scratchArray = scratchArray;
        }
        return scratchArray;
    }

    @Override
    public LogSink getLogger(String name) {
        return SilentLogSink.INSTANCE;
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // getPackageInfo throws NameNotFoundException when no package with that name is installed.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
        return packageInfo.signatures;
    }

    public boolean isLazyString(CharSequence charSequence) {
        return charSequence instanceof LazyString;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void shutdown() {
    }
}
