/*
 * Shows an animated logo while choosing where app launch goes next. A saved night-mode choice is
 * applied first, but only when NightModeChanged is set. A driftbox.example link with a /token/
 * path stores the token under PENDING_EMAIL_TOKEN and passes it to SplashRedirectTask after one
 * second. A non-empty "url" extra opens HomeActivity and then the link itself; in every other case
 * SplashTimerTask runs after three seconds.
 */
package com.zalvonia.tempmail.activity;

import app.widget.AnimatedMaskDrawable;

import ads.free.billing.SplashTimerTask;
import ads.free.billing.SplashRedirectTask;

import settings.PreferencesManager;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import com.zalvonia.tempmail.HomeActivity;
import com.zalvonia.tempmail.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity
{
	
	// Preferences for storing application settings
	public PreferencesManager preferences;
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_splash); // Set the layout for the splash activity
		
		// Initialize preferences and apply night mode settings based on user preferences
		preferences = new PreferencesManager(this, 5);
		
		// Without NightModeChanged the default night mode is left untouched, so the system setting
		// applies.
		if (((SharedPreferences) preferences.sharedPreferences).getBoolean("NightModeChanged", false))
		{
			if (((SharedPreferences) preferences.sharedPreferences).getBoolean("NightMode", false))
			{
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
			}
			else
			{
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			}
		}
		
		// Set the status bar color to white and make it compatible with light themes
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// A white status bar combined with the light-status-bar flag gives dark status icons on a
		// white background.
		window.setStatusBarColor(this.getResources().getColor(android.R.color.white));
		
		// Animate the logo text
		AppCompatImageView applicationLogo = findViewById(R.id.logo_text_view);
		Drawable mask = getResources().getDrawable(R.drawable.logo_text_mask);
		AnimatedMaskDrawable animatedMaskDrawable = new AnimatedMaskDrawable(mask);
		animatedMaskDrawable.animating = true;
		if (animatedMaskDrawable.animator == null) {
			// The mask progress runs from 0 to 1 over 5000 ms with deceleration and restarts
			// forever; the drawable receives every frame through addUpdateListener.
			ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.setRepeatMode(ValueAnimator.RESTART);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setDuration(5000);
			animatedMaskDrawable.animator = animator;
		}
		animatedMaskDrawable.animator.addUpdateListener(animatedMaskDrawable);
		animatedMaskDrawable.animator.start();
		applicationLogo.setImageDrawable(animatedMaskDrawable);
		applicationLogo.setVisibility(View.VISIBLE);

		Uri data = getIntent().getData();

		// The host must match exactly. For example, the path /token/abc123 gives a tokenValue of
		// "abc123".
		if (data != null && "driftbox.example".equals(data.getHost())) {
			String path = data.getPath(); // Returns /token/random-string

			if (path != null && path.startsWith("/token/")) {
				String tokenValue = path.substring("/token/".length());

				preferences.putString("PENDING_EMAIL_TOKEN", tokenValue);

				// Set a timer to redirect after 1 second
				Timer timer = new Timer();
				TimerTask redirectTask = new SplashRedirectTask(this, tokenValue);

				// A java.util.Timer runs the task on its own background thread, not on the UI
				// thread.
				timer.schedule(redirectTask, 1000); // 1000 milliseconds = 1 second

				// Returning here skips the extras handling, so the three-second timer is never
				// scheduled for a token link.
				return;
			}
		}

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String uri = extras.getString("url");
			if (uri != null && !uri.isEmpty()) {
				// HomeActivity is started first so that it sits beneath the screen opened for the
				// link.
				startActivity(new Intent(getApplicationContext(), HomeActivity.class));
				finish();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(uri));
				i.addCategory(Intent.CATEGORY_BROWSABLE);
				// With the component and selector cleared, the system resolves the intent only
				// from the URI and the BROWSABLE category.
				i.setComponent(null);
				i.setSelector(null);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			} else {
				// Set a timer to continue after a delay
				Timer timer = new Timer();
				// This branch is also reached when extras exist but "url" is missing or empty.
				TimerTask doAsynchronousTask = new SplashTimerTask(this);
				timer.schedule(doAsynchronousTask, 3000); // 3000 milliseconds = 3 seconds
			}
		} else {
			// Set a timer to continue after a delay
			Timer timer = new Timer();
			TimerTask doAsynchronousTask = new SplashTimerTask(this);
			timer.schedule(doAsynchronousTask, 3000); // 3000 milliseconds = 3 seconds
		}
	}
}
