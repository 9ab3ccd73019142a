/*
 * Runs the app as a launcher would and prints its view tree as indented text. The launch intent
 * from the package manager names the activity class, which is loaded by reflection and set up
 * through resume. print then walks the content view depth-first, and a dialog is printed only if
 * it is still showing. The runner supplies the Android environment, which is the only reason this
 * is a test.
 */
package appo.shock.electric.screen.best.prank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (not a test): resolves the launcher activity from the manifest, starts it under
 * Robolectric and prints what the screen shows, then what a showing dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// getLaunchIntentForPackage gives null when no launcher activity is declared, and
		// asSubclass throws if the named class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("== screen: " + launcher.getSimpleName());
		print(activity.findViewById(android.R.id.content), "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
		{
			System.out.println("== dialog");
			print(dialog.findViewById(android.R.id.content), "");
		}
	}

	private static void print(View view, String indent)
	{
		// An invisible or gone view is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// A view with no id prints "-"; the entry name is the bare resource name, without package
		// or type.
		String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
