package appo.shock.electric.screen.best.prank;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import appo.shock.electric.screen.best.prank.ads.AdEngManager;

import java.io.IOException;

/**
 * While a finger is down, this screen shows the animation, vibrates and loops a sound. All three
 * stop on release, or when the system cancels the gesture.
 */
public class ElectricScreenSignal extends Activity
{
	ImageView imageView;
	AnimationDrawable animationDrawable;
	Bitmap bmpBitmap; 
	MediaPlayer mediaPlayer;
	Vibrator vibrator; 
	FrameLayout layout;
	ImageView  imView;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.electic_signals);
		// Getting reference to ImageView
		imageView = findViewById(R.id.imageView_signals);  
		// Setting the background as animation drawable
		imageView.setBackgroundResource(R.anim.image_process);
		animationDrawable = (AnimationDrawable) imageView.getBackground();    
		// Used only for its width and height, to offset the image from the touch point.
		bmpBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.a);  
		// Getting reference to the touch layout
		// Setting OnTouchListener for the layout  
		layout = findViewById(R.id.touchlayou);
		mediaPlayer = new MediaPlayer();

		layout.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
					// When finger is pressed      
					imageView.setVisibility(View.VISIBLE);
					// Animation Start      
					animationDrawable.start();  
					vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);    
					// Vibrates for 50000 ms (50 s). ACTION_MOVE restarts it and ACTION_UP or
					// ACTION_CANCEL cancels it.
					vibrator.vibrate(50000);  

					//	begin sound   
					try (AssetFileDescriptor afd = getAssets().openFd("ThunderElectricity.mp3"))
					{   
						// Any failure opening or playing the sound is ignored, so the animation
						// and vibration still run. The asset's descriptor is closed either way.
						// A new looping player is made for each press and released on ACTION_UP; the
						// one before it is released first.
						mediaPlayer.release();
						mediaPlayer = new MediaPlayer();    
						mediaPlayer.setLooping(true);    
						mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());    
						mediaPlayer.prepare();       
						mediaPlayer.start();  
					}
					catch (Exception e) 
					{   
					}   

					break;

				case MotionEvent.ACTION_MOVE:
					// Move image on the screen according to finger	target
					vibrator.vibrate(50000);
					final DisplayMetrics displaymetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					int screenHeight = displaymetrics.heightPixels;
					int screenWidth = displaymetrics.widthPixels;

					// The image's box is twice the screen size, e.g. 1080x1920 gives 2160x3840.
					FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(screenWidth*2,screenHeight*2);

					// Large screens offset by twice the bitmap size. With raw x 500 and bitmap
					// width 100, x is 300 on large screens and 400 otherwise.
					if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
					{
						int x = (int) event.getRawX() - bmpBitmap.getWidth()*2;
						int y = (int) event.getRawY() - bmpBitmap.getHeight()*2;
						// Right and bottom margins are the negated left and top, so the box shifts
						// with the finger.
						params.setMargins(x,y,-x,-y);
					}
					else
					{
						int x = (int) event.getRawX() - bmpBitmap.getWidth();
						int y = (int) event.getRawY() - bmpBitmap.getHeight();
						params.setMargins(x,y,-x,-y);
					}
					imageView.setLayoutParams(params);
					break;

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					// When finger is released or the system cancels the gesture
					imageView.setVisibility(View.GONE);
					vibrator.cancel();
					mediaPlayer.release();
					break;
				}
				// Returning true keeps MOVE and UP events coming for the same gesture.
				return true;
			}
		});

	}
	public void startSound(String mediaFile) throws IOException
	{
	}

	protected void onResume() 
	{
		super.onResume();
		// Ads stay hidden while this screen is shown.
		AdEngManager.getAdInstance(ElectricScreenSignal.this).showAds(false);
		AdEngManager.getAdInstance(ElectricScreenSignal.this).isBackground(false);
	}

	@Override
	protected void onPause()
	{
		AdEngManager.getAdInstance(ElectricScreenSignal.this).isBackground(true);
		super.onPause();
	}

	/**
	 * This screen always stops the ad engine when destroyed, unlike the main screen, which depends
	 * on its flag.
	 */
	@Override
	protected void onDestroy() 
	{
		// Stop method defined in AdEngManager class
		AdEngManager.getAdInstance(ElectricScreenSignal.this).stopAdsNow();
		// Call to its parent class
		super.onDestroy();
	}
}
