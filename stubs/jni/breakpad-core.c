/*
 * Stand-in for Breakpad's native library libbreakpad-core.so (loaded by
 * com.elmerio.breakpad.BreakpadInit): the crash-dump writer can't be had here, so the
 * initialiser only accepts the minidump directory and installs no signal handlers.
 * Built by build/prepare.py into target/native, which the tests put on java.library.path.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_elmerio_breakpad_BreakpadInit_initBreakpadNative(JNIEnv *env, jclass cls, jstring path) {
    (void) env;
    (void) cls;
    (void) path;
}
