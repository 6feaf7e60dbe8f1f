/*
 * Presents the first-launch consent prompt: a full-screen dialog whose description has the
 * user-agreement and privacy-policy titles as tappable links. Tapping a title opens a
 * PrivacyDialog on top of this one, showing that document. Declining ends the process, and
 * confirming closes the prompt and reports consent to the SplashDialogManager singleton. The text
 * views are bound in onCreate, so setPrivacyDialog must run after that, as onCreate does.
 */
package com.bytedance.android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.freeman.pangolin.R;

public class SplashDialog extends Dialog {
    /**
     * Any Context works here; it supplies string resources and colors and is used to build the
     * PrivacyDialog windows.
     */
    Context mActivity;
    TextView tvTitle;
    TextView tvConfirm;
    TextView tvCancel;
    TextView tvDes;

    public SplashDialog(Context context) {
        super(context, R.style.dialog_splash);
        mActivity = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //点击外部不关闭
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_dialog);
        tvTitle = findViewById(R.id.tv_title);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvDes = findViewById(R.id.tv_des);
        setPrivacyDialog();
    }

    /**
     * Builds the description text, styles it and wires all the click targets; it needs the four
     * text views to be bound already.
     */
    public void setPrivacyDialog() {
        // Both bracketed titles must appear exactly as spelled in the span lookups below, because
        // indexOf is what places the links.
        String string = "感谢您选择" + mActivity.getString(R.string.app_name) + "!\n我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请您认真阅读《用户协议》和《隐私政策》的全部内容。同意并接受全部条款后开始使用我们的产品和服务。\n" +
                "若选择不同意并退出，将无法使用我们的产品和服务，并会退出应用。";
        tvTitle.getPaint().setFakeBoldText(true);
        tvDes.setTextColor(Color.parseColor("#545454"));
        //设置隐私政策协议
        tvDes.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannable = new SpannableString(string);
        // The span starts at the title's first index and covers its six characters, brackets
        // included, so the whole title acts as the link.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each tap makes a new dialog, and show() must come before the load call because
                // the web view is only bound during onCreate.
                PrivacyDialog dialog = new PrivacyDialog(mActivity);
                dialog.show();
                dialog.showUserAgree();
            }
        }, string.indexOf("《用户协议》"), string.indexOf("《用户协议》") + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same range as the click span so the link stands out.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#499ceb")), string.indexOf("《用户协议》"), string.indexOf("《用户协议》"
        ) + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyDialog dialog = new PrivacyDialog(mActivity);
                dialog.show();
                dialog.showPrivacyAgree();
            }
        }, string.indexOf("《隐私政策》"), string.indexOf("《隐私政策》") + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#499ceb")), string.indexOf("《隐私政策》"), string.indexOf("《隐私政策》"
        ) + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDes.setText(spannable);
        tvTitle.setText("用户协议与隐私政策");
        tvCancel.setText("不同意并退出");
        tvCancel.setTextColor(mActivity.getResources().getColor(R.color.disagree_grey));
        tvConfirm.setText("同意并继续");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出应用
                Process.killProcess(Process.myPid());
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Consent is recorded before the confirm callback is invoked.
                SplashDialogManager.getManager().setPrivacyGranted(getContext());
                SplashDialogManager.getManager().onPrivacyConfirm();
            }
        });
    }

}
