/*
 * Every test starts the app from its own launcher intent. launch looks up that activity's class by
 * name through the package manager and builds it through Robolectric's setup. The tests check that
 * the launcher is WelcomeActivity running under MyApplication with a TaskManager ready. They also
 * check BaseActivity's progress overlay, its toast helper, its exit across all opened activities,
 * and that a destroyed activity is released.
 */
package com.torritor.cube.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.torritor.cube.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app's start, and BaseActivity's helpers as the app uses them. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@SuppressWarnings("unchecked")
	static ActivityController<Activity> launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Unchecked cast: the class named in the launcher entry is taken to be an Activity.
		Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume.
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	@Test
	public void launcherIntentStartsWelcomeWithTaskManager() throws Exception {
		ActivityController<Activity> controller = launch();
		assertTrue(controller.get() instanceof WelcomeActivity);
		assertTrue(controller.get().getApplication() instanceof MyApplication);
		assertNotNull(MyApplication.getTaskManager());
	}

	@Test
	public void progressOverlayShowsOverContentAndHides() throws Exception {
		BaseActivity activity = (BaseActivity) launch().get();
		FrameLayout content = activity.findViewById(android.R.id.content);
		activity.showProgressBar();
		// Runs anything showProgressBar posted to the main looper before the view tree is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The overlay is the content frame's last child, so it sits above the layout.
		View overlay = content.getChildAt(content.getChildCount() - 1);
		// The result view inside the overlay is the activity's progressBar field itself.
		assertSame(activity.progressBar, overlay.findViewById(com.torritor.atongmuteacher.R.id.result));
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		activity.hideProgressBar();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.progressBar.getVisibility());
	}

	@Test
	public void toastOnUiThreadShowsText() throws Exception {
		BaseActivity activity = (BaseActivity) launch().get();
		activity.showToastOnUiThread("已保存");
		// The toast appears only after the main looper has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitFinishesEveryOpenedActivity() throws Exception {
		Activity first = launch().get();
		// Two launches open two tracked activities, so exit called on the second must finish the
		// first too.
		BaseActivity second = (BaseActivity) launch().get();
		second.exit();
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
	}

	@Test
	public void destroyedActivityIsNoLongerHeld() throws Exception {
		ActivityController<Activity> controller = launch();
		Activity activity = controller.get();
		// A full teardown, after which the activity is neither in the list nor the static context.
		controller.pause().stop().destroy();
		assertFalse(BaseActivity.ActivityManager.contains(activity));
		assertNotSame(activity, BaseActivity.context);
	}
}
