/*
 * Stand-in for the game's native library "game" (the Cocos2d-x C++ side), built by gcc into
 * libgame.so. It gives the string table that fish reads through nativeGetString (0 to 4 are item
 * codes, 5 the app id, 6 the app key, each its own index as decimal text) and prints a line for
 * each call that would change the game's coins or end it.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL Java_com_miterix_fish_fish_nativeGetString(JNIEnv *env, jclass cls, jint index)
{
	char text[4];
	if (index < 0 || index > 6)
		return NULL;
	snprintf(text, sizeof text, "%d", (int) index);
	return (*env)->NewStringUTF(env, text);
}

JNIEXPORT void JNICALL Java_com_miterix_fish_fish_nativeAddCoin(JNIEnv *env, jclass cls, jint add)
{
	printf("nativeAddCoin(%d)\n", (int) add);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_miterix_fish_fish_nativeExit(JNIEnv *env, jclass cls)
{
	printf("nativeExit()\n");
	fflush(stdout);
}
