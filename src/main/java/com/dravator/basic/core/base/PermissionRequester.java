/*
 * Three public entry points each choose a set of permissions and pass it to request. request gives
 * the names to PermissionUtils and turns its granted or denied callback into true or false for the
 * Kotlin function.
 */
package com.dravator.basic.core.base;

import android.Manifest;

import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Asks for the camera and microphone for a web page and answers whether all were granted. */
public final class PermissionRequester {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private PermissionRequester() {
    }

    public static void requestCameraAndAudio(Context context, Function1<Boolean, Unit> callback) {
        request(callback, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestCamera(Context context, Function1<Boolean, Unit> callback) {
        request(callback, Manifest.permission.CAMERA);
    }

    public static void requestAudio(Context context, Function1<Boolean, Unit> callback) {
        request(callback, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * PermissionUtils calls onGranted only when every listed permission is granted. So with the
     * camera granted and the microphone denied, requestCameraAndAudio's callback receives false.
     */
    private static void request(Function1<Boolean, Unit> callback, String... permissions) {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.invoke(true);
            }

            @Override
            public void onDenied() {
                callback.invoke(false);
            }
        }).request();
    }
}
