/*
 * Loads the breakpad-core native library on class load and exposes a native initializer that takes
 * a path.
 */
package com.elmerio.breakpad;

public class BreakpadInit {
    static {
        System.loadLibrary("breakpad-core");
    }

    public static native void initBreakpadNative(String path);
}
