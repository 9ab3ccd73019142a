/*
 * Stand-in for the ad service's interstitial and slider calls, which are not rebuilt here: they
 * show nothing.
 */
package appo.shock.electric.screen.best.prank;

import android.app.Activity;

public class Splash
{
	public void ShowInterstitalBegining(Activity activity)
	{
	}

	public void AddSlider(Activity activity)
	{
	}

	public void Adcounter(Activity activity)
	{
	}
}
