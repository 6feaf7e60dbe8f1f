/*
 * Shows a full-screen dialog whose web view displays one of two agreement pages, with buttons to
 * accept or quit. Callers must call show() first, so that onCreate inflates the layout and binds
 * the web view, and only then call showUserAgree or showPrivacyAgree to load a page. Declining
 * ends the app's own process, while accepting only closes the dialog.
 */
package com.bytedance.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.freeman.pangolin.R;

public class PrivacyDialog extends Dialog {

    /**
     * Null until onCreate runs, so the load methods only work after show().
     */
    WebView webView;
    Button noAgree, agree;
    Context mContext;
    public PrivacyDialog(Context context) {
        super(context, R.style.dialog_splash);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        webView = findViewById(R.id.wv);
        noAgree = findViewById(R.id.tv_no_agree);
        noAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Killing this app's own pid ends it at once, so the dismiss has to come before
                // it.
                dismiss();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        agree = findViewById(R.id.tv_agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showUser(){
        String url = "https://www.vendor.example/usr.html";
        webView.loadUrl(url);
    }

    public void showPrivacy(){
        String url = "https://vendor.example/privacy.html";
        webView.loadUrl(url);
    }

    public void showUserAgree(){
        showUser();
    }

    public void showPrivacyAgree(){
        showPrivacy();
    }
}
