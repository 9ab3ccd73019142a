/*
 * Drives ElectricScreenMainActivity under Robolectric and checks its rules: the first-run privacy
 * dialog, the ad engine starting only after acceptance, the reopened policy, ad calls that follow
 * the lifecycle, and the Go, share, help and back-to-exit flows. The "accepted" flag in the
 * "privacypolicy" preferences decides which path launch takes. Results are read back through
 * Robolectric shadows (latest dialog, next started activity) and through the counters and flags
 * that the AdEngManager stub records. Robolectric builds a fresh application for each test, and
 * the stub rebuilds its single instance when the application changes, so preferences and counters
 * start empty.
 */
package appo.shock.electric.screen.best.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import appo.shock.electric.screen.best.prank.ads.AdEngManager;

@RunWith(RobolectricTestRunner.class)
public class ElectricScreenMainActivityTest
{
	private static final String STORE = "https://play.google.com/store/apps/details?id=appo.shock.electric.screen.best.prank";

	/**
	 * laterRunSkipsPolicyAndStartsTheAds only passes if this file name and the "accepted" key
	 * match what the activity reads.
	 */
	private SharedPreferences policy()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("privacypolicy", Context.MODE_PRIVATE);
	}

	private ActivityController<ElectricScreenMainActivity> launch(boolean accepted)
	{
		// commit writes before it returns, so the flag is in place before setup runs onCreate;
		// with false nothing is written and the fresh preferences leave the policy unaccepted.
		if (accepted)
			policy().edit().putBoolean("accepted", true).commit();
		// setup drives create, start, resume and visible, so every dialog and ad call made in
		// those callbacks has already happened when this returns.
		return Robolectric.buildActivity(ElectricScreenMainActivity.class).setup();
	}

	private AdEngManager ads()
	{
		// Uses the application context, so this is the same stub instance the activity got; the
		// stub replaces it only when the application context differs.
		return AdEngManager.getAdInstance(RuntimeEnvironment.getApplication());
	}

	private static void click(Dialog dialog, int id)
	{
		// An id missing from the dialog makes findViewById return null, and the click then fails
		// the test with a NullPointerException.
		dialog.findViewById(id).performClick();
	}

	@Test
	public void firstRunShowsPolicyThatOnlyItsButtonCloses()
	{
		launch(false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Back and outside taps are both disabled, which leaves the accept button as the only way
		// out.
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
		WebView web = dialog.findViewById(R.id.privacyweb);
		assertEquals("file:///android_asset/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("Accept", ((Button) dialog.findViewById(R.id.privacyaccept)).getText().toString());
		// Zero starts shows that the engine waits for acceptance and is not started on launch.
		assertEquals(0, ads().starts);
	}

	@Test
	public void acceptingStoresItAndStartsTheAds()
	{
		launch(false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog, R.id.privacyaccept);
		assertFalse(dialog.isShowing());
		assertTrue(policy().getBoolean("accepted", false));
		// Exactly one start also proves that the launch before acceptance did not start the
		// engine.
		assertEquals(1, ads().starts);
	}

	@Test
	public void laterRunSkipsPolicyAndStartsTheAds()
	{
		launch(true);
		// No dialog has been shown in this test's application, so the latest dialog is null.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(1, ads().starts);
	}

	@Test
	public void privacyFrameReopensPolicyWhoseBackButtonOnlyCloses()
	{
		ElectricScreenMainActivity activity = launch(true).get();
		activity.findViewById(R.id.privacyframe).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The same button id is reused when the policy is reopened, and here it reads "Back"
		// rather than "Accept".
		Button back = dialog.findViewById(R.id.privacyaccept);
		assertEquals("Back", back.getText().toString());
		// Takes the count as a baseline because launching may already have called resumeAdEng.
		int resumes = ads().resumes;
		back.performClick();
		// Runs anything the click posted to the main looper, so that work has happened before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Still one start: reopening and closing the policy resumes the engine but never starts it
		// again.
		assertEquals(1, ads().starts);
		assertEquals(resumes + 1, ads().resumes);
	}

	@Test
	public void adEngineFollowsTheMainScreen()
	{
		ActivityController<ElectricScreenMainActivity> controller = launch(true);
		assertTrue(ads().shown);
		assertFalse(ads().background);
		assertEquals("1", AdEngManager.visibility);
		controller.pause();
		assertFalse(ads().shown);
		assertTrue(ads().background);
		controller.resume();
		assertTrue(ads().shown);
		assertFalse(ads().background);
		// The controller needs pause before stop and destroy; destroying the main screen must stop
		// the engine.
		controller.pause().stop().destroy();
		assertTrue(ads().stopped);
	}

	@Test
	public void goOpensTouchScreenAndLeavesAdsRunning()
	{
		ActivityController<ElectricScreenMainActivity> controller = launch(true);
		controller.get().findViewById(R.id.button1).performClick();
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(ElectricScreenSignal.class.getName(), next.getComponent().getClassName());
		// Go finishes the main screen after starting the touch screen.
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		// The main screen's destroy after Go leaves stopped false, so the engine stays with the
		// touch screen.
		assertFalse(ads().stopped);
	}

	@Test
	public void shareOffersTheStoreLink()
	{
		ElectricScreenMainActivity activity = launch(true).get();
		activity.findViewById(R.id.buttonshare).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the ending is checked, so any wording may come before the newline and the store
		// link.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE));
	}

	@Test
	public void helpShowsTextInAmaranthUntilItsButton()
	{
		ElectricScreenMainActivity activity = launch(true).get();
		activity.findViewById(R.id.buttonhelp).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView body = dialog.findViewById(R.id.body);
		assertTrue(body.getText().length() > 0);
		// Robolectric's typeface shadow records the asset path given to createFromAsset as the
		// family name, so this checks which font file the body uses.
		assertEquals("amaranth.ttf", ((ShadowTypeface) Shadow.extract(body.getTypeface())).getFontDescription().getFamilyName());
		click(dialog, R.id.save_dismis);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backAsksBeforeExit()
	{
		ElectricScreenMainActivity activity = launch(true).get();
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to exit this application ?",
				((TextView) dialog.findViewById(R.id.body)).getText().toString());
		// The button with id exit only closes the dialog and keeps the activity alive.
		click(dialog, R.id.exit);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		// The rate button opens the store but leaves the dialog up, which is why the same dialog
		// is clicked again below.
		click(dialog, R.id.rateus);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE, rate.getDataString());
		click(dialog, R.id.exit_cancel);
		// exit_cancel is the button that finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backInsideFirstRunPolicyAsksBeforeExit()
	{
		launch(false);
		Dialog policy = ShadowDialog.getLatestDialog();
		// A key-down alone must not open anything; the exit dialog appears only on the key-up.
		policy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(policy, ShadowDialog.getLatestDialog());
		policy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		// The exit dialog opens on top while the policy dialog stays showing beneath it.
		assertTrue(policy.isShowing());
		assertTrue(exit.isShowing());
		assertNotNull(exit.findViewById(R.id.exit_cancel));
	}
}
