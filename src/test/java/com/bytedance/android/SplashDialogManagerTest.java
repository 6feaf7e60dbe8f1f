/*
 * Robolectric tests drive the consent flow through the shared manager. start builds an activity,
 * calls showSplashDialog with a counting callback and returns the latest shown dialog, while
 * clickLink fires the clickable span that begins at a link's text and returns whatever dialog
 * shows next. The tests check the dialog's texts, link colors and background, that agreeing runs
 * the callback and makes a later start skip the dialog, that disagreeing kills the process without
 * running it, and that each link opens a page dialog with its own agree and disagree outcome.
 */
package com.bytedance.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.freeman.pangolin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SplashDialogManagerTest {
    /**
     * Number of times the manager ran the callback; JUnit makes a new test instance per test, so
     * it starts at zero.
     */
    int confirmed;

    /**
     * Builds a fresh activity on each call, so a second call in one test shows whether the stored
     * flag skips the dialog.
     */
    private Dialog start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashDialogManager.getManager().showSplashDialog(activity, () -> confirmed++);
        return ShadowDialog.getLatestDialog();
    }

    private TextView text(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private Dialog clickLink(Dialog splash, String link) {
        TextView des = text(splash, R.id.tv_des);
        Spanned spanned = (Spanned) des.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            // A span is chosen when it starts at the first occurrence of the link text, so each
            // link fires only its own span.
            if (spanned.toString().indexOf(link) == spanned.getSpanStart(span)) {
                span.onClick(des);
            }
        }
        // Returns the newly opened dialog if the span opened one, otherwise still the splash
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsConsentWithLinks() {
        Dialog dialog = start();
        assertTrue(dialog instanceof SplashDialog && dialog.isShowing());
        assertEquals("用户协议与隐私政策", text(dialog, R.id.tv_title).getText().toString());
        Spanned des = (Spanned) text(dialog, R.id.tv_des).getText();
        assertTrue(des.toString().startsWith("感谢您选择" + dialog.getContext().getString(R.string.app_name) + "!"));
        for (String link : new String[]{"《用户协议》", "《隐私政策》"}) {
            // The end index is start plus the link length; both links are six characters, so the
            // range covers exactly the bracketed text.
            int start = des.toString().indexOf(link), end = start + link.length();
            assertEquals(1, des.getSpans(start, end, ClickableSpan.class).length);
            assertEquals(0xFF499CEB, des.getSpans(start, end, ForegroundColorSpan.class)[0].getForegroundColor());
        }
        TextView cancel = text(dialog, R.id.tv_cancel);
        assertEquals("不同意并退出", cancel.getText().toString());
        assertEquals(dialog.getContext().getColor(R.color.disagree_grey), cancel.getCurrentTextColor());
        assertEquals("同意并继续", text(dialog, R.id.tv_confirm).getText().toString());
        // The grandparent of the cancel button carries the dialog background, and an alpha of 0xFF
        // means it is fully opaque.
        assertEquals(0xFF, ((ColorDrawable) ((View) cancel.getParent().getParent()).getBackground()).getAlpha());
        assertEquals(0, confirmed);
    }

    @Test
    public void agreeStoresConsentAndLaterStartSkipsDialog() {
        Dialog dialog = start();
        text(dialog, R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed);

        start();
        assertEquals(2, confirmed);
        // One shown dialog in total proves the second start ran the callback directly without
        // showing anything.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeKillsProcessAndStoresNothing() {
        text(start(), R.id.tv_cancel).performClick();
        // ShadowProcess only records the kill, so the test keeps running and can check the
        // outcome.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, confirmed);

        // Disagreeing stored no consent, so the next start shows the consent dialog again.
        assertTrue(start() instanceof SplashDialog);
        assertEquals(0, confirmed);
    }

    @Test
    public void userAgreementOpensPageAndAgreeKeepsConsent() {
        Dialog splash = start();
        Dialog privacy = clickLink(splash, "《用户协议》");
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        assertEquals("https://www.vendor.example/usr.html", shadowOf((WebView) privacy.findViewById(R.id.wv)).getLastLoadedUrl());
        privacy.findViewById(R.id.tv_agree).performClick();
        assertFalse(privacy.isShowing());
        // Agreeing on the page closes only that page, and the consent dialog stays open for its
        // own choice.
        assertTrue(splash.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void privacyPolicyOpensPageAndDisagreeKillsProcess() {
        Dialog privacy = clickLink(start(), "《隐私政策》");
        assertEquals("https://vendor.example/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.wv)).getLastLoadedUrl());
        privacy.findViewById(R.id.tv_no_agree).performClick();
        assertFalse(privacy.isShowing());
        // Disagreeing on the page has the same effect as the cancel button on the consent dialog.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, confirmed);
    }
}
