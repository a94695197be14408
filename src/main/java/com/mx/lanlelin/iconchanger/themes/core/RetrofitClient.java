/*
 * Builds and caches three Retrofit instances, one per getter, each using Gson conversion and an
 * OkHttp client whose call, read and connect timeouts are all 60 seconds. Each getter builds its
 * instance from baseUrl only on the first call that finds its field null, and returns the cached
 * one after that, so the first base URL is the one used. restore clears only the theme instance.
 * The two wallpaper instances stay for the life of the process.
 */
package com.mx.lanlelin.iconchanger.themes.core;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    static {
        System.loadLibrary("themes");
    }

    private static Retrofit retrofitTheme = null;

    /**
     * The result comes from the native library loaded above, not from Java code.
     */
    public static native String getZipKey();

    private static Retrofit retrofitWallpaper = null;
    private static Retrofit retrofitWallpaperDownload = null;

    public static Retrofit getClient(String baseUrl) {
        // Later calls skip this block and ignore their baseUrl. For example, getClient(a) followed
        // by getClient(b) returns the instance built for a both times, unless restore runs in
        // between.
        if (retrofitTheme == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .callTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS);
            retrofitTheme = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();
            Log.e("RetrofitClient", "getClient: " + baseUrl);
        }
        return retrofitTheme;
    }

    public static Retrofit getClientWallpaper(String baseUrl) {
        // Cached apart from the theme instance. restore does not clear it, so its first baseUrl
        // stays in effect.
        if (retrofitWallpaper == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .callTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS);
            retrofitWallpaper = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();
            Log.e("RetrofitClient", "getClient: " + baseUrl);
        }
        return retrofitWallpaper;
    }

    public static Retrofit getClientWallpaperDownload(String baseUrl) {
        // Third separate cache with the same settings. Like the wallpaper instance, it is never
        // reset.
        if (retrofitWallpaperDownload == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .callTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS);
            retrofitWallpaperDownload = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();
            Log.e("RetrofitClient", "getClient: " + baseUrl);
        }
        return retrofitWallpaperDownload;
    }

    /**
     * Clears only the theme instance. The next getClient call then builds a new one from whatever
     * baseUrl it receives.
     */
    public static void restore() {
        retrofitTheme = null;
    }
}
