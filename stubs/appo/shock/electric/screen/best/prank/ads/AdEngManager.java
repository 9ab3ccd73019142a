/*
 * Stand-in for the ad service's engine, which is not rebuilt here. It shows no ads; it only keeps
 * what the screens tell it, so that their rules can be seen.
 */
package appo.shock.electric.screen.best.prank.ads;

import android.content.Context;

public class AdEngManager
{
	public static String visibility;
	private static AdEngManager instance;

	private final Context app;
	public int starts, resumes;
	public boolean shown, background, stopped;

	private AdEngManager(Context app)
	{
		this.app = app;
	}

	/** One engine for the running application. */
	public static AdEngManager getAdInstance(Context context)
	{
		if (instance == null || instance.app != context.getApplicationContext())
			instance = new AdEngManager(context.getApplicationContext());
		return instance;
	}

	public void startAdEngine()
	{
		starts++;
		stopped = false;
	}

	public void resumeAdEng()
	{
		resumes++;
	}

	public void showAds(boolean show)
	{
		shown = show;
	}

	public void isBackground(boolean inBackground)
	{
		background = inBackground;
	}

	public void stopAdsNow()
	{
		stopped = true;
	}
}
