/*
 * Native library "themes", loaded by core/RetrofitClient. getZipKey returns the password of the
 * theme server's zips. The key is not in the source: the build passes it in as ZIP_KEY from its one
 * setting (pom.xml, themes.zipKey), which the theme server reads too.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_mx_lanlelin_iconchanger_themes_core_RetrofitClient_getZipKey(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, ZIP_KEY);
}
