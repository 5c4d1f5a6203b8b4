/*
 * Stand-in for libmegjb, the native side of the game's C++ engine, which is not part of this
 * project: each native method that the Java side calls logs its name and argument to the Android
 * log under the tag "megjb", e.g. "setDuihuanPackageStatus 995".
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "megjb"), (*env)->NewStringUTF(env, text));
}

#define NATIVE0(cls, name) \
	JNIEXPORT void JNICALL Java_org_Melbedor_cpp_##cls##_##name(JNIEnv *env, jclass c) \
	{ \
		say(env, #name); \
	}

#define NATIVE1(cls, name) \
	JNIEXPORT void JNICALL Java_org_Melbedor_cpp_##cls##_##name(JNIEnv *env, jclass c, jint value) \
	{ \
		char text[64]; \
		snprintf(text, sizeof text, #name " %d", (int) value); \
		say(env, text); \
	}

NATIVE1(IAPJni, setNewbieBoxId)
NATIVE0(IAPJni, orderSuccess)
NATIVE0(IAPJni, orderFaild)
NATIVE0(IAPJni, networkError)
NATIVE1(IAPJni, setDuihuanPackageStatus)
NATIVE1(IAPJni, setShowCDkey)
NATIVE1(antis, isShowMoreGame)
NATIVE1(antis, setNewbieBoxId)
NATIVE0(antis, orderSuccess)
NATIVE0(antis, orderFaild)
