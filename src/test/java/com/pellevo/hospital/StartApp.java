package com.pellevo.hospital;

import android.app.Activity;

import com.pellevo.hospital.ui.activity.login.WelcomeActiviy;

import org.junit.Test;

/** README command two: starts the launcher against the server stand-in and prints where the app goes. */
public class StartApp extends AppTestBase {
	@Test
	public void start() {
		Activity screen = open(WelcomeActiviy.class);
		Activity next;
		idle(3500);
		while ((next = nextScreen()) != null) {
			screen = next;
			idle(3500);
		}
		System.out.println("Screen reached: " + screen.getClass().getName());
		System.out.println("Texts: " + visibleTexts(screen));
	}
}
