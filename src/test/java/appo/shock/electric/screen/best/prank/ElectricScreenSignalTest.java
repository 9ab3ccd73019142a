/*
 * Checks ElectricScreenSignal, the screen Go opens. A finger on touchlayou shows the spark
 * animation at the finger, vibrates and loops a sound, and a release or a system cancel stops all
 * three. The tests also check how a move places the image and that the ad engine stays hidden
 * there. Each test builds the screen from the intent the main screen really started, and reads the
 * screen's fields imageView, mediaPlayer, animationDrawable and bmpBitmap directly, so those must
 * stay visible to this package.
 */
package appo.shock.electric.screen.best.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import appo.shock.electric.screen.best.prank.ads.AdEngManager;

@RunWith(RobolectricTestRunner.class)
public class ElectricScreenSignalTest
{
	/** Opens the touch screen as Go does, from the main screen with the policy accepted. */
	private ActivityController<ElectricScreenSignal> openFromGo()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("privacypolicy", Context.MODE_PRIVATE).edit().putBoolean("accepted", true).commit();
		ElectricScreenMainActivity main = Robolectric.buildActivity(ElectricScreenMainActivity.class).setup().get();
		main.findViewById(R.id.button1).performClick();
		// Passing the recorded intent gives the screen the same intent Go sends.
		return Robolectric.buildActivity(ElectricScreenSignal.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	private static void touch(ElectricScreenSignal screen, int action, float x, float y)
	{
		// The event has time 0 and no meta state, and it goes to the touchlayou view, so the
		// screen's touch handling must be attached to that view.
		screen.findViewById(R.id.touchlayou).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static Vibrator vibrator()
	{
		return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void fingerDownSparksVibratesAndLoopsTheSoundUntilUp()
	{
		// Every source is given a 500 ms duration and no preparation delay, so the shadow player
		// can prepare and play; the next test leaves this out.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ElectricScreenSignal screen = openFromGo().get();
		assertEquals(View.GONE, screen.imageView.getVisibility());
		// Keeps the player created on open, to show that a press ends it and makes a new one.
		MediaPlayer first = screen.mediaPlayer;
		// Counts the process's open file descriptors through /proc/self/fd, which needs Linux.
		int descriptors = new File("/proc/self/fd").list().length;

		touch(screen, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals(View.VISIBLE, screen.imageView.getVisibility());
		assertTrue(((AnimationDrawable) screen.imageView.getBackground()).isRunning());
		assertTrue(shadowOf(vibrator()).isVibrating());
		// The vibration is asked for 50000 ms, so only the release or cancel stops it in practice.
		assertEquals(50000, shadowOf(vibrator()).getMilliseconds());
		assertTrue(screen.mediaPlayer.isLooping());
		assertEquals(State.STARTED, shadowOf(screen.mediaPlayer).getState());

		touch(screen, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(View.GONE, screen.imageView.getVisibility());
		assertFalse(shadowOf(vibrator()).isVibrating());
		assertEquals(State.END, shadowOf(screen.mediaPlayer).getState());
		// The press closes the sound's asset descriptor; Robolectric's asset manager itself keeps
		// one open for each openFd.
		assertTrue(new File("/proc/self/fd").list().length <= descriptors + 1);

		// A gesture that the system cancels stops like a release.
		touch(screen, MotionEvent.ACTION_DOWN, 10, 10);
		touch(screen, MotionEvent.ACTION_CANCEL, 10, 10);
		assertEquals(View.GONE, screen.imageView.getVisibility());
		assertFalse(shadowOf(vibrator()).isVibrating());
		assertEquals(State.END, shadowOf(screen.mediaPlayer).getState());
	}

	@Test
	public void sparksAndVibrationRunWhenTheSoundCannotPlay()
	{
		// No media info is set here, and Robolectric resets the shadow's static provider between
		// tests, so the sound cannot play; sparks and vibration must still start.
		ElectricScreenSignal screen = openFromGo().get();
		touch(screen, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(View.VISIBLE, screen.imageView.getVisibility());
		assertTrue(screen.animationDrawable.isRunning());
		assertTrue(shadowOf(vibrator()).isVibrating());
		assertFalse(screen.mediaPlayer.isPlaying());
	}

	@Test
	public void movingPlacesTheImageByTheFinger()
	{
		assertMargins(1);
		// "+large" switches to large-screen resources, which doubles the bitmap offset in the
		// expected margins.
		RuntimeEnvironment.setQualifiers("+large");
		assertMargins(2);
	}

	private void assertMargins(int bitmaps)
	{
		ElectricScreenSignal screen = openFromGo().get();
		touch(screen, MotionEvent.ACTION_DOWN, 200, 300);
		// A press comes before the move, as in a real gesture.
		touch(screen, MotionEvent.ACTION_MOVE, 200, 300);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) screen.imageView.getLayoutParams();
		// Example with the 64 px width: one bitmap gives leftMargin 200 - 64 = 136 and rightMargin
		// -136; two give 72 and -72.
		int x = 200 - bitmaps * screen.bmpBitmap.getWidth(), y = 300 - bitmaps * screen.bmpBitmap.getHeight();
		assertEquals(64, screen.bmpBitmap.getWidth());
		assertEquals(x, params.leftMargin);
		assertEquals(y, params.topMargin);
		assertEquals(-x, params.rightMargin);
		assertEquals(-y, params.bottomMargin);
		// The image is twice the display width wide, whatever the finger position.
		assertEquals(2 * screen.getResources().getDisplayMetrics().widthPixels, params.width);
	}

	@Test
	public void adsStayHiddenAndStopWithTheTouchScreen()
	{
		ActivityController<ElectricScreenSignal> controller = openFromGo();
		AdEngManager ads = AdEngManager.getAdInstance(controller.get());
		// The main screen showed the ads, so the touch screen must hide them again.
		assertFalse(ads.shown);
		assertFalse(ads.background);
		assertFalse(ads.stopped);
		controller.pause();
		assertTrue(ads.background);
		controller.stop().destroy();
		// Unlike leaving the main screen through Go, destroying the touch screen stops the engine.
		assertTrue(ads.stopped);
	}
}
