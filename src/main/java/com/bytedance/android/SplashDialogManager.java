/*
 * Decides whether startup must ask for privacy consent: the shared instance keeps the
 * continuation, runs it at once when the stored flag is set, and otherwise shows the consent
 * dialog. setPrivacyGranted writes that flag, and onPrivacyConfirm runs the kept continuation.
 */
package com.bytedance.android;

import android.content.Context;

public class SplashDialogManager {
    private static final SplashDialogManager manager = new SplashDialogManager();
    Runnable mOnConfirm;

    public static SplashDialogManager getManager() {
        return manager;
    }

    public void showSplashDialog(Context context, Runnable onConfirm) {
        // Stored before the branch because onPrivacyConfirm reads it on both paths; each call
        // replaces it.
        mOnConfirm = onConfirm;
        //已同意过隐私政策则直接继续
        if (context.getSharedPreferences("splash_dialog", Context.MODE_PRIVATE).getBoolean("privacy_granted", false)) {
            onPrivacyConfirm();
        } else {
            new SplashDialog(context).show();
        }
    }

    public void setPrivacyGranted(Context context) {
        context.getSharedPreferences("splash_dialog", Context.MODE_PRIVATE).edit().putBoolean("privacy_granted", true).apply();
    }

    public void onPrivacyConfirm() {
        mOnConfirm.run();
    }
}
