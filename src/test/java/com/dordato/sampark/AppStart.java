/*
 * Starts the stub web service and then SplashActivity with a MAIN intent, as a launcher would. It
 * advances the main looper by the splash time, opens whatever activity the splash started, and
 * prints that screen's class, action bar title and visible texts.
 */
package com.dordato.sampark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordato.sampark.activity.SplashActivity;
import com.dordato.sampark.common.Constants;

import java.time.Duration;

import org.junit.Test;

/**
 * The README's start command: the web service's stand-in, then the app as Android starts it (the
 * manifest's Application, then its launcher activity); it lets the splash time pass and prints
 * the screen it reaches.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        startService();
        Activity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // follow asserts that some activity was started, so the splash must start its next screen
        // within this much idle time on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_VISIBLE_TIME));
        Activity screen = follow(splash);
        StringBuilder shown = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), shown);
        // The reached screen must be an ActionBarActivity with a support action bar, or the cast
        // or getTitle fails.
        System.out.println("Screen: " + screen.getClass().getSimpleName()
                + "\nTitle: " + ((ActionBarActivity) screen).getSupportActionBar().getTitle()
                + "\nTexts:" + shown);
    }

    /**
     * Walks the view tree depth first. A view that is INVISIBLE or GONE drops its whole subtree. A
     * TextView, which includes EditText, is never descended into. It adds its text, or its hint in
     * brackets when the text is empty; for example, an empty field with hint "User name" adds "\n
     * [User name]".
     */
    private static void collectTexts(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                shown.append("\n  ").append(text);
            } else if (hint != null) {
                shown.append("\n  [").append(hint).append("]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
