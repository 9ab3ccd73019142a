/*
 * Runs the home screen: one button opens the touch screen, one shares a store link, one shows a
 * help dialog, and a tappable frame reopens the privacy dialog. The ad engine starts only once the
 * privacy policy is accepted, either at launch or from the dialog's accept button. The acceptance
 * is kept in the "privacypolicy" preferences. The lifecycle callbacks switch the shared
 * AdEngManager instance between foreground and background. onDestroy stops it only when the
 * activity was not left through the go button.
 */
package appo.shock.electric.screen.best.prank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import appo.shock.electric.screen.best.prank.ads.AdEngManager;

public class ElectricScreenMainActivity extends Activity 
{
	Button buttonGoButton,shareButton,helpButton;
	/**
	 * Set true in onCreate and cleared only by the go button. onDestroy reads it, so leaving for
	 * ElectricScreenSignal does not stop the ad engine, and that screen stops it in its own
	 * onDestroy.
	 */
	boolean isHomeActivity = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		/**
		 * initializing the Buttons
		 */
		buttonGoButton = findViewById(R.id.button1);
		helpButton = findViewById(R.id.buttonhelp);
		shareButton = findViewById(R.id.buttonshare);
		
		isHomeActivity = true;
		/**
		 * Create an Intent object for starting new activity
		 */
		buttonGoButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				// Cleared before finish() because finish() leads to onDestroy, which would
				// otherwise stop the ads.
				isHomeActivity = false;
				Intent intent = new Intent(ElectricScreenMainActivity.this, ElectricScreenSignal.class);
				startActivity(intent);
				// Finishing removes the home screen, so it is not left behind the touch screen.
				finish();
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View arg0) {
				String text = "https://play.google.com/store/apps/details?id=appo.shock.electric.screen.best.prank";
				/**
				 * share the store link through an app chosen by the user
				 */
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, "Hey checkout 'Electric Shock screen' from here \n"+text);

				startActivity(Intent.createChooser(share, "Select"));

			}
		});
		
		
		helpButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(ElectricScreenMainActivity.this);
				dialog.setContentView(R.layout.help);
				dialog.setTitle("Help");
				final TextView texthelp = dialog.findViewById(R.id.body);
				dialog.getWindow().setBackgroundDrawableResource(
						R.drawable.dialog_color);
				Button canceldialog = dialog.findViewById(R.id.save_dismis);


				// The custom font is applied only to the help body text, not to the dialog's
				// button.
				ElectricScreenMainActivity.setTextFont(ElectricScreenMainActivity.this, texthelp);

				canceldialog.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		
		FrameLayout privacy = findViewById(R.id.privacyframe);
		privacy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				showPrivacyDialog();
				
			}
		});

		// On first launch isPrivacyChecked() stores false and returns false, so ads wait for the
		// accept button. Later launches start them here at once.
		if(!isPrivacyChecked())
		{
			showPrivacyDialog();
		}
		else
		{
			new Splash().ShowInterstitalBegining(ElectricScreenMainActivity.this);
			AdEngManager.getAdInstance(ElectricScreenMainActivity.this).startAdEngine();
		}
		
		

		// The slider is added on both branches, whether or not the policy was accepted.
		new Splash().AddSlider(this);
	}

	/**
	 * Shows a custom exit dialog
	 * 
	 */

	@Override
	public void onBackPressed() 
	{
		// A new dialog is built on each back press; it is also reached from the privacy dialog's
		// back key.
		final Dialog dialog = new Dialog(ElectricScreenMainActivity.this,R.style.customDialog);
		dialog.setContentView(R.layout.exitdialog);
		TextView body = dialog.findViewById(R.id.body);
		body.setText("Are you sure you want to exit this application ?");
		Button exit = dialog.findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The button with id exit only closes the dialog and keeps the app open.
				dialog.dismiss();
			}
		});

		Button rate = dialog.findViewById(R.id.rateus);
		rate.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				/**
				 * Open the app's store page
				 */
				Intent in = new Intent(Intent.ACTION_VIEW);
				in.setData(Uri.parse("https://play.google.com/store/apps/details?id=appo.shock.electric.screen.best.prank"));
				startActivity(in);	
			}
		});
		Button cancel = dialog.findViewById(R.id.exit_cancel);
		cancel.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				// This button ends the activity. With isHomeActivity still true, onDestroy then
				// stops the ad engine.
				ElectricScreenMainActivity.this.finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Lifecycle callbacks update the ad engine state
	 * 
	 */
	@Override
	protected void onResume() 
	{
		// Marks the app as foreground and enables ads before resuming the engine. The counter in
		// Splash runs on every resume, including the return from the share chooser or store page.
		AdEngManager.getAdInstance(ElectricScreenMainActivity.this).isBackground(false);
		AdEngManager.getAdInstance(ElectricScreenMainActivity.this).showAds(true);
		AdEngManager.getAdInstance(ElectricScreenMainActivity.this).resumeAdEng();
		AdEngManager.visibility="1";
		new Splash().Adcounter(ElectricScreenMainActivity.this);
		super.onResume();
	}

	@Override
	protected void onPause() 
	{
		// Pause only marks background and hides ads; the engine is not stopped here.
		AdEngManager.getAdInstance(ElectricScreenMainActivity.this).isBackground(true);
		AdEngManager.getAdInstance(ElectricScreenMainActivity.this).showAds(false);

		super.onPause();
	}

	@Override
	protected void onDestroy()
	{

		if(isHomeActivity){

			AdEngManager.getAdInstance(ElectricScreenMainActivity.this).stopAdsNow();
		}
		super.onDestroy();
	}
	
	/**
	 * setTextFont(---,---) it is used for setting the font in whole application
	 * 
	 */
	public static void setTextFont(Context context, TextView txt)
	{
		// The typeface is loaded from the asset again on every call.
		Typeface typeface = Typeface.createFromAsset(context.getResources().getAssets(),"amaranth.ttf");
		txt.setTypeface(typeface);
	}
	public static void setTextFont(Context context, Button txt)
	{
		Typeface typeface = Typeface.createFromAsset(context.getResources().getAssets(),"amaranth.ttf");
		txt.setTypeface(typeface);
	}
	
	/**
	 * Used both on first launch and from the privacy frame, so the button text and ad start depend
	 * on the stored flag.
	 */
	private void showPrivacyDialog() {

		final Dialog dialog = new Dialog(ElectricScreenMainActivity.this);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		dialog.setContentView(R.layout.privacy_dialog);
		 dialog.setCanceledOnTouchOutside(false);
		 // Neither touch outside nor cancel closes it, so only the accept button dismisses it.
		 dialog.setCancelable(false);
		 
		WebView privacyWebview = dialog.findViewById(R.id.privacyweb);
		privacyWebview.loadUrl("file:///android_asset/privacypolicy.html");
		
		final Button acceptButton = dialog.findViewById(R.id.privacyaccept);
		// Once accepted, the button reads Back. Clicking it only dismisses, because the ad start
		// below is skipped.
		if(isPrivacyChecked())
			acceptButton.setText("Back");
		
		
		final ScrollView sv = dialog.findViewById(R.id.privacy_scroll);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				// After 1000 ms the view scrolls to its top plus 20 px; for example, a top of 0
				// gives y = 20.
				sv.smoothScrollTo(0, sv.getTop()+20);
			}
		},1000);

		acceptButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checked before setPrivacyChecked(), so the interstitial and ad engine start only
				// on the first acceptance.
				if(!isPrivacyChecked())
				{
					new Splash().ShowInterstitalBegining(ElectricScreenMainActivity.this);
					AdEngManager.getAdInstance(ElectricScreenMainActivity.this).startAdEngine();
				}
				setPrivacyChecked();
				dialog.dismiss();
			}
		});
		
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog) 
			{
				// Every dismissal resumes the ad engine, including the Back case.
				AdEngManager.getAdInstance(ElectricScreenMainActivity.this).resumeAdEng();	
			}
		});

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode,KeyEvent event) 
			{
				// The back key is consumed on both down and up. On up it opens the exit dialog
				// over this one instead of closing it.
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					if (event.getAction() == KeyEvent.ACTION_UP)
						onBackPressed();
					return true;
				} else
				{
					return false;
				}
			}
		});

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		@SuppressWarnings("deprecation")
		int height = getWindowManager().getDefaultDisplay().getHeight();
		// Full width and 35% of the display height; a 1920 px display gives 672 px.
		lp.height = (int) (height*0.35f);
		dialog.show();	
		// The size is applied after the first show().
		dialog.getWindow().setAttributes(lp);
		dialog.show();

	}
	private boolean isPrivacyChecked()
	{
		String ACCEPTED = "accepted";
		boolean accepted = false;

		SharedPreferences sp = getSharedPreferences("privacypolicy", Context.MODE_PRIVATE);
		// A missing key is written as false and false is returned, so the first call has a side
		// effect.
		if (sp.contains(ACCEPTED)) 
		{
			accepted = sp.getBoolean(ACCEPTED, false);
		}
		else 
		{
			SharedPreferences.Editor edit = sp.edit();
			edit.putBoolean(ACCEPTED, false);
			// commit() writes synchronously, so the value is stored before this method returns.
			edit.commit();
		}
		return accepted;
	}

	private void setPrivacyChecked() 
	{
		String ACCEPTED = "accepted";
		SharedPreferences sp = getSharedPreferences("privacypolicy", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(ACCEPTED, true);
		// The synchronous commit means the next isPrivacyChecked() call, such as the one behind
		// the Back label, already sees true.
		edit.commit();
	}
}
