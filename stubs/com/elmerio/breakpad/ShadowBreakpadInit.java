// Stand-in for Breakpad's absent native crash handler libbreakpad-core.so: a Robolectric shadow (registered in
// robolectric.properties) that accepts the minidump directory and installs no signal handler.
package com.elmerio.breakpad;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = BreakpadInit.class, isInAndroidSdk = false)
public class ShadowBreakpadInit {

    @Implementation
    protected static void initBreakpadNative(String path) {
    }
}
