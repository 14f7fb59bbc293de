/*
 * Drives several ad networks from one activity: a chain of interstitials from Chartboost, AdMob,
 * InMobi and StartApp, an InMobi banner in its own window, a layer of promo buttons, and video
 * ads. Most state lives in static fields set in onCreate and initAds, so the static helpers and
 * SDK listeners can reach the activity and the SDK objects from any callback. An interstitial
 * request falls through on failure from Chartboost to AdMob, then to InMobi, then back to
 * Chartboost and finally StartApp. Lifecycle and focus changes post numbered messages to
 * overlayHandler, which shows or hides the banner and adds or removes the promo buttons.
 */
package com.alvito;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.f;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.startapp.android.publish.StartAppAd;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.AdLog;
import unnamed.PromoLayout;
import unnamed.ReadyListener;
import unnamed.RemoteSettings;
import unnamed.SettingsListener;
import unnamed.VideoAd;
import unnamed.VideoAdView;
import unnamed.VideoAds;
import unnamed.VideoAdsSetup;

public class AdActivity extends f
{
	/**
	 * Set as the first step after super.onCreate; the static helpers and ExitCallback read it, so
	 * they depend on onCreate having run.
	 */
	public static AdActivity activity = null;
	public static PromoLayout promoLayout = null;
	/**
	 * When false, onCreate builds no ad container or promo layout and the handler skips messages 3
	 * and 4, but the banner and the interstitials still load.
	 */
	public static boolean adsEnabled = true;
	public static boolean promoVisible = false;
	/**
	 * Static, so it lasts for the whole process: only the first onCreate schedules the delayed
	 * AdMob load, and a recreated activity skips it.
	 */
	public static boolean firstLaunch = true;
	/**
	 * Gates the promo buttons: only when it is true do onResume and a focus gain post message 4,
	 * and onStop post message 3.
	 */
	public static boolean showPromoLayer = false;
	public static FREContext freContext = null;

	/**
	 * Message codes: 1 hides the banner, 2 shows it, 3 removes the promo buttons, 4 adds them, 5
	 * does nothing, and 6 shows an interstitial once activity is set. The no-argument Handler is
	 * bound to the looper of the thread that first initialises the class.
	 */
	public static Handler overlayHandler = new Handler() 
	{
        public final void handleMessage(Message message)
        {
          // 85 is the button size whenever no screen-size threshold below raises it, that is for
          // any screen size below 800.
          int size = 85;
          if (message.what == 1)
          {
            AdActivity.hideBanner();
          }
          else if (message.what == 2)
          {
        	  AdActivity.showBanner();
          }
          else if (message.what == 3) {
            if (AdActivity.adsEnabled) {
              PromoLayout layout = AdActivity.promoLayout;
              // The shown flag makes removal idempotent: a second message 3 finds shown false and
              // does nothing.
              if (layout.shown && AdActivity.adsEnabled) {
                layout.shown = false;
                // Each button is detached from the container before the list is cleared, so the
                // next message 4 can add the same button objects again.
                for (int index = 0; index < layout.buttons.size(); index++) {
                  PromoLayout.PromoButton button = layout.buttons.get(index);
                  layout.container.removeView(button);
                }
                layout.buttons.clear();
              }
            }
          } else if (message.what == 4 ) {
            if (AdActivity.adsEnabled) {
              PromoLayout layout = AdActivity.promoLayout;
              // Buttons are added only when not already shown, so repeated resume and focus
              // messages do not add a view twice.
              if (!layout.shown && AdActivity.adsEnabled) {
                layout.buttons.clear();
                int spacing;
                // Button size and spacing grow with the screen size
                if (layout.screenSize >= 1800) {
                  size = 200;
                  spacing = 25;
                } else if (layout.screenSize >= 1280) {
                  size = 150;
                  spacing = 20;
                } else if (layout.screenSize >= 800) {
                  size = 100;
                  spacing = 15;
                } else if (layout.screenSize >= 320) {
                  // From 320 up to 799, and also below 320, size stays 85 and spacing is 10.
                  spacing = 10;
                } else {
                  spacing = 10;
                }
                // Worked example: screenSize 1000 gives size 100 and spacing 15, so the inner
                // leading button gets 100 + 15 + 10 = 125 as its third argument and the outer one
                // gets 10; the trailing pair mirrors this.
                layout.container.addView(layout.leadingInnerButton, PromoLayout.leadingParams(size, size, size + spacing + 10));
                layout.buttons.add(layout.leadingInnerButton);
                layout.container.addView(layout.leadingOuterButton, PromoLayout.leadingParams(size, size, 10));
                layout.buttons.add(layout.leadingOuterButton);
                layout.container.addView(layout.trailingOuterButton, PromoLayout.trailingParams(size, size, 10));
                layout.buttons.add(layout.trailingOuterButton);
                layout.container.addView(layout.trailingInnerButton, PromoLayout.trailingParams(size, size, spacing + size + 10));
                layout.buttons.add(layout.trailingInnerButton);
                layout.shown = true;
              }
            }
          }
          else if (message.what == 5) {
        	 
          }
          else if (message.what == 6 && activity != null)
          {
        	  AdActivity.showInterstitial();
          }
        }
      };

    public ChartboostDelegate chartboostDelegate;
  
  /**
   * Full-screen layer added only when adsEnabled is true; it is passed to PromoLayout along with
   * the activity.
   */
  public FrameLayout adContainer = null;  
  
  public static StartAppAd startAppAd = null;
  public static Chartboost chartboost = null;
  /**
   * Set when a Chartboost interstitial was wanted but none was cached; the delegate then shows the
   * next one that caches, or falls back if the load fails, and clears the flag in both cases.
   */
  public static boolean interstitialPending = false;
  /**
   * Set by onBackPressed just before a Chartboost ad is shown; dismissing that interstitial or
   * More Apps page clears the flag and opens the exit dialog.
   */
  public static boolean exitPending = false; 
  
  //Inmobi banner
  public static WindowManager windowManager = null;
  public static LayoutParams bannerLayoutParams = null;
  public static IMBanner imBanner = null;
  public static String inMobiAppId = "YOUR_INMOBI_APP_ID";
  public static String inMobiBannerId = "YOUR_INMOBI_BANNER_ID";  
  /**
   * Created lazily by loadInMobiInterstitial and reused for every later load.
   */
  public static IMInterstitial imInterstitial = null;
  /**
   * Shows the InMobi interstitial as soon as it loads and hands off to the Chartboost fallback if
   * it fails; the other callbacks do nothing.
   */
  public static IMInterstitialListener imInterstitialListener = new IMInterstitialListener()
  {
	
	@Override
	public void onShowInterstitialScreen(IMInterstitial interstitial) 
	{

	}
	
	@Override
	public void onLeaveApplication(IMInterstitial interstitial) 
	{

	}
	
	@Override
	public void onInterstitialLoaded(IMInterstitial interstitial) 
	{
		if (imInterstitial != null)
    	{
			imInterstitial.show();			
    	}
	}
	
	@Override
	public void onInterstitialInteraction(IMInterstitial interstitial,
			Map<String, String> params) 
	{
		
	}
	
	@Override
	public void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode) 
	{
		// Closes the loop AdMob, then InMobi, then Chartboost, which can reach StartApp in turn
		// through the delegate or showFallbackAd.
		showChartboostFallback();		
	}
	
	@Override
	public void onDismissInterstitialScreen(IMInterstitial interstitial) 
	{
		
	}
  };
  
  /**
   * Its ad unit id is set only when the object is first created, so a later change to
   * adMobInterstitialId from updateAdMobId takes effect only while this is still null.
   */
  public static InterstitialAd adMobInterstitial = null;
  /**
   * Shows the ad as soon as it loads and, if the load fails, moves on to InMobi.
   */
  public static AdListener adMobListener = new AdListener(){
	
	@Override
	public void onAdClosed() 
	{
		super.onAdClosed();
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) 
	{
		loadInMobiInterstitial();
		super.onAdFailedToLoad(errorCode);
	}
	
	@Override
	public void onAdLeftApplication() 
	{
		super.onAdLeftApplication();
	}
	
	@Override
	public void onAdLoaded() 
	{
		adMobInterstitial.show();
		super.onAdLoaded();
	}
	
	@Override
	public void onAdOpened() 
	{
		super.onAdOpened();
	}
};
public static String adMobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
  
  //Adcolony
  public static boolean adColonyLoaded = false;
  public static StartAppAd startAppBackup = null;

  /**
   * Shows a cached Chartboost interstitial or, if none is cached, starts the AdMob load, whose
   * listener shows that ad or falls through to InMobi. Another Chartboost interstitial is cached
   * in both cases for the next call. Does nothing while chartboost is null, that is before
   * initAds.
   */
  public static void showInterstitial()
  {
	  if (chartboost != null)
	  {		     
		 if (chartboost.hasCachedInterstitial())
	     {
		   chartboost.showInterstitial();
		 }
		 else
		 {
			 loadAdMobInterstitial();
		 }          
		          
		 chartboost.cacheInterstitial();
	  }
  }
  
  /**
   * nextInt(4) returns 0 to 3, so on average one call in four tries AdMob and the other three go
   * to the Chartboost and StartApp fallback.
   */
  public static void showRandomInterstitial()
  {
	  Random rand = new Random();
	  int val = rand.nextInt(4);
	  if (val == 0)
	  {
		  loadAdMobInterstitial();
	  }
	  else
	  {
		  showFallbackAd();
	  }
  }
  
  /**
   * Shows a cached interstitial. Otherwise it shows a cached More Apps page if there is one and
   * sets interstitialPending, so didCacheInterstitial shows the interstitial when it arrives or
   * didFailToLoadInterstitial falls back further. Both branches request a new interstitial.
   */
  public static void showChartboostFallback()
  {
	  if (chartboost != null)
	  {
	     if (chartboost.hasCachedInterstitial())
	     {
	    	 chartboost.showInterstitial();
	     }
	     else
	     {
	    	 if (chartboost.hasCachedMoreApps())
	    	 {
	    		 chartboost.showMoreApps();
	    		 chartboost.cacheMoreApps();
	    	 }
	    	 interstitialPending = true;
	     }
	     
	     chartboost.cacheInterstitial();
	  }
  }
  
  /**
   * Creates the InMobi interstitial on first use, attaches the shared listener and starts a load;
   * if the state still reads INIT right after the load call, a StartApp ad is shown at once.
   */
  public static void loadInMobiInterstitial()
  {
	  if (imInterstitial == null)
	  {
		imInterstitial = new IMInterstitial(activity, inMobiAppId);
	  }
	  
	  imInterstitial.setIMInterstitialListener(imInterstitialListener);
  	  imInterstitial.loadInterstitial();
  	  
  	  if (imInterstitial != null)
  	  {
  		 if (imInterstitial.getState() == IMInterstitial.State.INIT)
    	 {
    		 showStartAppAd();
    	 }
  	  }
  }
  
  /**
   * Each call builds a new AdRequest and starts a load on the single shared InterstitialAd; the
   * shared listener then shows the ad or turns to InMobi.
   */
  public static void loadAdMobInterstitial()
  {	        	      
        if (adMobInterstitial == null)
        {
    	  adMobInterstitial = new InterstitialAd(activity);
          adMobInterstitial.setAdUnitId(adMobInterstitialId); 
        }
          
        if (adMobInterstitial != null)
      	{
      		AdRequest adReq = new AdRequest.Builder().build();
          	adMobInterstitial.loadAd(adReq);
          	adMobInterstitial.setAdListener(adMobListener);
      	}
  }
  
  public static void showBanner()
  {
	  if (imBanner != null)
      {
		  imBanner.setVisibility(View.VISIBLE);
      }
  }
  
  /**
   * Hides the banner only after it has been laid out with a positive width and height; a banner of
   * zero size keeps its visibility. INVISIBLE leaves its window in place for onDestroy to remove.
   */
  public static void hideBanner()
  {
	  if (imBanner != null)
      {
	   	    int width = imBanner.getWidth();
	  	    int height = imBanner.getHeight();
          
	  	    if ((width > 0) && (height > 0))
	  	    {
	  	    	imBanner.setVisibility(View.INVISIBLE);
	  	    }
      }
  }
  
  /**
   * Tries, in order, a cached Chartboost More Apps page, a cached Chartboost interstitial and then
   * StartApp, and re-caches whichever Chartboost item it shows.
   */
  public static void showFallbackAd()
  {	      
	  if (chartboost.hasCachedMoreApps())
      {
    	  chartboost.showMoreApps();
          chartboost.cacheMoreApps();
      }
	  else
	  {
		  if (chartboost.hasCachedInterstitial())
		  {
			  chartboost.showInterstitial();
		      chartboost.cacheInterstitial();
		  }
		  else
		  {
			  showStartAppAd();
		  }
	  }          
  }

  /**
   * Shows the StartApp ad and then starts loading the next one; does nothing before initAds
   * creates startAppAd.
   */
  private static void showStartAppAd()
  {
	  if (startAppAd != null)
	  {
		startAppAd.showAd();		
		startAppAd.loadAd();
	  }
  }

  /**
   * Once video ads have reported ready, a video ad is shown with an ExitCallback that finishes the
   * activity when the video ends; if that ad is not ready, a StartApp ad is shown first and show()
   * is still called. Without video ads, only the StartApp ad is shown.
   */
  public static void showExitAd() {
    ExitCallback exitCallback = new ExitCallback();
    if (adColonyLoaded) {
      VideoAd videoAd = new VideoAd().withListener(exitCallback);
      if (!videoAd.isReady()) {
        showStartAppAd();
      }
      videoAd.show();
    } else {
      showStartAppAd();
    }
  }    
  
  /**
   * Copies the remote ADMOB_FULL_ID setting into adMobInterstitialId; an empty value keeps the
   * current id.
   */
  public static void updateAdMobId()
  {	  	  
	    String updateAdMobToken = RemoteSettings.getString(activity, "ADMOB_FULL_ID");
	    
	    if (updateAdMobToken.length() != 0)
	    {
	    	if (adMobInterstitialId != updateAdMobToken)
	    	{
	    		adMobInterstitialId = updateAdMobToken;
	    	}
	    }	    
  } 
  
  public void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);
      // Must come first: the static helpers, initAds and the listeners below all read activity.
      activity = this;
      StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
      new Initializer();
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      RemoteSettings.init(this);
      
      // Each settings refresh re-reads the AdMob id once the activity exists.
      RemoteSettings.setUpdateListener(new SettingsListener() 
      {			
		@Override
		public void onSettingsUpdated() 
		{
			if (activity != null)
			{
				updateAdMobId();
			}
		}
	  });
      
      if (adsEnabled)
      {
        adContainer = new FrameLayout(this);        
        promoLayout = new PromoLayout(this, adContainer);        
        // Colour 0 has zero alpha, so the layer itself is fully transparent.
        adContainer.setBackgroundColor(0);
        adContainer.setFocusable(true);
        adContainer.setFocusableInTouchMode(true);
        // AdTouchListener presses and releases the promo buttons by testing each touch point
        // against their bounds.
        adContainer.setOnTouchListener(new AdTouchListener());
        
        // Full-size layer. Its touch listener drives the promo buttons.
        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
        addContentView(adContainer, containerLayoutParams);
      }              
      
      //Init Ad Backends
      initAds();      
      
      //Inmobi Banner
      
      imBanner = new IMBanner(activity, inMobiBannerId, 15);
      
      // The banner goes into its own window through the application context's WindowManager, not
      // into the activity's views, so it sits above the content and has to be removed in
      // onDestroy.
      windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
      
      WindowManager.LayoutParams bannerLayoutParams = new WindowManager.LayoutParams();
      bannerLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
      bannerLayoutParams.format = PixelFormat.RGBA_8888;
      bannerLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      bannerLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      // NOT_FOCUSABLE keeps key events such as back going to the activity; NOT_TOUCH_MODAL lets
      // touches outside the banner reach the windows behind it.
      bannerLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
      // Drawn at 80% opacity, centred at the top of the screen.
      bannerLayoutParams.alpha = 0.8f;
      bannerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
      windowManager.addView(imBanner, bannerLayoutParams);
      imBanner.setRefreshInterval(60);
      imBanner.loadBanner();
      imBanner.setVisibility(View.VISIBLE);
      
      //Begin Interstitial load process
      
      if (firstLaunch)
	  {	
		Handler handler = new Handler();
	  	Runnable runThis = new Runnable()
		{			
			@Override
			public void run() 
			{
				// Runs 10000 ms, ten seconds, after the first onCreate in the process.
				loadAdMobInterstitial();				
			}
		};
		//Delay for 10 sec before loading Ad Mob ad        	
		handler.postDelayed(runThis, 10000);		
		// Cleared at once so that recreating the activity does not schedule a second delayed load.
		firstLaunch = false;
	  } 
  }
  
  public void onStart()
  {
    super.onStart();
    if (chartboost != null) 
    {
      // Chartboost gets onStart, onStop and onDestroy forwarded to match its onCreate in initAds.
      chartboost.onStart(this);
    };
  }
  
  public void onResume()
  { 	  
    super.onResume();
	// The analytics session opens on each resume and is closed in onPause before super.onPause.
	RemoteSettings.startSession(this, "YOUR_ANALYTICS_KEY");
    // Message 2 shows the banner; message 4 adds the promo buttons only when both flags allow it.
    overlayHandler.sendEmptyMessageDelayed(2, 0L);
    if (adsEnabled && showPromoLayer)
    {
      overlayHandler.sendEmptyMessageDelayed(4, 0L);
    }
    
    if (imBanner != null)
    {
    	showBanner();
    }
    
    if (startAppAd != null)
    {
    	startAppAd.onResume();
    }    
    
    AdLog.info.print("[ADC] AdColony resume called.");
    // Video ads are marked as resumed and pointed at this activity before ResumeTask runs on its
    // own thread.
    VideoAds.paused = false;
    VideoAds.setActivity(this);
    VideoAds.stopped = false;
    if (this == null) {
      AdLog.error.print("Activity reference is null. Disabling AdColony.");
      VideoAds.disabled = true;
    } else {
      Thread resumeThread = new Thread(new VideoAdsSetup.ResumeTask(this));
      resumeThread.start();
      VideoAds.backgrounded = false;
    }
  }
    
  public void onPause()
  {
	// Closes the session opened in onResume.
	RemoteSettings.endSession(this);
	
	super.onPause();
	if (startAppAd != null)
    {
		startAppAd.onPause();
    } 
    // Message 1 hides the banner and message 3 removes the promo buttons, whatever the value of
    // showPromoLayer.
    overlayHandler.sendEmptyMessageDelayed(1, 0L);    
    if (adsEnabled) {
      overlayHandler.sendEmptyMessageDelayed(3, 0L);
    }
    
    //AdColony
    AdLog.info.print("[ADC] AdColony pause called.");
    VideoAds.paused = true;
    // Every video view that is still playing is paused; views that are finished or have no player
    // are only marked as paused.
    for (int index = 0; index < VideoAds.videoViews.size(); index++) {
      if (VideoAds.videoViews.get(index) != null) {
        VideoAdView videoView = VideoAds.videoViews.get(index);
        videoView.paused = true;
        if ((videoView.player != null) && (!videoView.finished) && (videoView.player.isPlaying())) {
          if (VideoAds.useDefaultLayout) {
            // The overlay is shown over the paused video.
            videoView.overlay.setVisibility(View.VISIBLE);
          }
          videoView.pause();
        }
      }
    }
  }
  
  public void onStop()
  {
    super.onStop();
    // Unlike onPause, onStop removes the promo buttons only when showPromoLayer is set.
    if ((adsEnabled) && (showPromoLayer)) {
      Message hideMessage = overlayHandler.obtainMessage();
      hideMessage.what = 3;
      overlayHandler.sendMessage(hideMessage);
    }
    if (chartboost != null) {
      chartboost.onStop(this);
    }
  }  
  
  /**
   * Sets up Chartboost with its delegate and starts caching, initialises InMobi and StartApp, then
   * starts the video ad setup with activity, so it must run after activity is set.
   */
  private void initAds()
  {
    // Every should... callback returns true, so Chartboost requests and shows interstitials and
    // More Apps with no limit, including in the first session.
    chartboostDelegate = new ChartboostDelegate()
	{
		@Override
		public void didShowInterstitial(String location) 
		{
			
		}
	
		@Override
		public void didShowMoreApps() 
	    {
			
		}
		
		  @Override
		  public boolean shouldRequestInterstitialsInFirstSession()
	      {
	        return true;
	      }

	      @Override
	      public boolean shouldRequestInterstitial(String location)
	      {
	        return true;
	      }

	      @Override
	      public boolean shouldDisplayInterstitial(String location)
	      {
	        return true;
	      }

	      @Override
	      public boolean shouldRequestMoreApps()
	      {
	        return true;
	      }

	      @Override
	      public boolean shouldDisplayMoreApps()
	      {
	        return true;
	      }

	      @Override
	      public boolean shouldDisplayLoadingViewForMoreApps()
	      {
	        return true;
	      }

	      @Override
	      public void didDismissInterstitial(String location)
	      {
	        // A new interstitial is cached as soon as one is dismissed; if it was shown from the
	        // back key, the exit dialog follows.
	        chartboost.cacheInterstitial();        
	        if (exitPending)
	        {
	      	  exitPending = false;
	      	  showExitDialog();
	        }        
	      }

	      @Override
	      public void didCacheInterstitial(String location)
	      {
	        // A newly cached ad is shown only for a pending request, and another is then cached to
	        // replace it.
	        if (interstitialPending)
	        {
	          interstitialPending = false;
	          chartboost.showInterstitial();
	          chartboost.cacheInterstitial();
	        }
	      }

	      @Override      
	      public void didFailToLoadInterstitial(String location)
	      {
	        // A pending request that fails falls back to a cached More Apps page or to
	        // showFallbackAd, and then tries caching again.
	        if (interstitialPending)
	        {
	          interstitialPending = false;
	          if (chartboost.hasCachedMoreApps())
	          {
	            chartboost.showMoreApps();
	            chartboost.cacheMoreApps();
	          }
	          else
	          {
	        	  showFallbackAd();
	          }
	          
	          chartboost.cacheInterstitial();
	        }
	      }

	      @Override
	      public void didDismissMoreApps()
	      {	    	  
	        chartboost.cacheMoreApps();
	        
	        if (exitPending)
	        {
	      	  exitPending = false;
	      	  showExitDialog();
	        }	        
	      }

	      @Override
	      public void didCacheMoreApps()
	      {
	      }

	      @Override
	      public void didFailToLoadMoreApps()
	      {    	    	  
	        chartboost.hasCachedMoreApps();
	      }

		@Override
		public void didClickInterstitial(String location) 
		{

		}

		@Override
		public void didClickMoreApps() 
		{

		}

		@Override
		public void didCloseInterstitial(String location) 
		{

		}

		@Override
		public void didCloseMoreApps() 
		{

		}

		@Override
		public void didFailToLoadUrl(String url) 
		{

		}        
      };    
             
    // sharedChartboost returns one shared instance, which the static field, the delegate and the
    // static helpers all use.
    chartboost = Chartboost.sharedChartboost();  
    
    chartboost.onCreate(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE", chartboostDelegate);
    chartboost.startSession();
    chartboost.cacheInterstitial();
    chartboost.cacheMoreApps();
    
    InMobi.initialize(this, inMobiAppId);
    
    startAppAd = new StartAppAd(this);
    startAppAd.loadAd();
    
    String[] zoneIds = {"YOUR_ADCOLONY_ZONE_ID"};
    VideoAdsSetup.initialized = false;
    // From API 11, execute() runs tasks one at a time, so executeOnExecutor with the thread pool
    // lets this task run in parallel with others; older versions offer only execute().
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      new VideoAdsSetup.InitTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    } else {
      new VideoAdsSetup.InitTask(activity).execute(new Void[0]);
    }
    VideoAds.videoViews.clear();
    Handler handler = new Handler();
    VideoAdsSetup.ConfigureCheck configureCheck = new VideoAdsSetup.ConfigureCheck();
    // The labelled block lets a disabled state or an empty zone list skip configuration and also
    // the reset of layout, pending ads, listeners and zone states that follows it.
    configure: {
      // Configuration runs once per process unless forceConfigure is set; when the block is not
      // left early, the state below is reset either way.
      if (!VideoAds.configured || VideoAds.forceConfigure) {
        if (VideoAds.disabled) {
          break configure;
        }
        if (zoneIds.length == 0) {
          VideoAds.log("No Zone IDs provided - disabling AdColony.");
          break configure;
        }
        VideoAds.prepare(activity);
        VideoAds.controller.configure("YOUR_ADCOLONY_APP_ID", zoneIds);
        VideoAds.started = true;
        VideoAds.configured = true;
        // ConfigureCheck runs 120000 ms, two minutes, after configuration.
        handler.postDelayed(configureCheck, 120000L);
      }
      if (VideoAds.layout == null) {
        VideoAds.useDefaultLayout = true;
      }
      VideoAds.pendingAds.clear();
      VideoAds.listeners.clear();
      // Each zone in zoneIds starts out as false.
      VideoAds.zoneStates = new HashMap<>();
      for (int index = 0; index < zoneIds.length; index++) {
        VideoAds.zoneStates.put(zoneIds[index], false);
      }
    }
    // Sets adColonyLoaded, which decides whether the exit path shows a video ad or goes straight
    // to StartApp.
    ReadyListener readyListener = new ReadyListener()
	{
		public final void onReady()
		{
			adColonyLoaded = true;
		}
	};
    if (!VideoAds.listeners.contains(readyListener)) {
      VideoAds.listeners.add(readyListener);
    }
  }   

  /**
   * Menu starts an AdMob load and back goes to onBackPressed; both return true so the key is
   * consumed, while other keys go to the superclass.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean bReturn = true;    
    if (keyCode == KeyEvent.KEYCODE_MENU)
    {
      loadAdMobInterstitial();
    }
    else if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      onBackPressed();
    }
    else
    {
      bReturn = super.onKeyDown(keyCode, event);
    }
    
    return bReturn;
  }

  /**
   * When Chartboost does not consume the back press itself, a cached interstitial, or else a
   * cached More Apps page, is shown with exitPending set, so its dismissal opens the exit dialog;
   * if nothing is cached, the dialog opens at once.
   */
  public void onBackPressed()
  {
    if (!chartboost.onBackPressed())
    {
      if (chartboost.hasCachedInterstitial())
      {
        exitPending = true;
        chartboost.showInterstitial();
        chartboost.cacheInterstitial();
      }
      else if (chartboost.hasCachedMoreApps())
      {
        exitPending = true;
        chartboost.showMoreApps();
        chartboost.cacheMoreApps();
      }
      else
      {
    	  showExitDialog();
      }
    }
  }  

  /**
   * The banner window is removed from WindowManager before destroy, and imBanner is set to null so
   * that showBanner and hideBanner do nothing afterwards.
   */
  public void onDestroy()
  {
	if (imBanner != null)
	{
		windowManager.removeView(imBanner);
		imBanner.destroy();
		imBanner = null;
	}
	  
    if (chartboost != null) {
      chartboost.onDestroy(this);
    }
    super.onDestroy();
  }
  
  /**
   * Offers More, which shows a fallback ad; YES, which exits; and NO, which only closes the
   * dialog.
   */
  private void showExitDialog()
  {
     AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
          
    // Setting Dialog Title
    alertDialog.setTitle("Message");
 
    // Setting Dialog Message
    alertDialog.setMessage("Do you want to Exit?");
    
    alertDialog.setPositiveButton("More", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
			showFallbackAd();
        }
    });
 
    // Setting Neutral "YES" Button
    alertDialog.setNeutralButton("YES", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
        	// With video ads ready, the exit waits for the video's ExitCallback; otherwise
        	// StartApp gets the back press, and 2500 ms later the activity finishes and calls k().
        	if (adColonyLoaded)
        	{
        		showExitAd();
        	}
        	else
        	{        	        		
        		if (startAppAd != null)
        		{
        			startAppAd.onBackPressed();        			
        		}
        		
        		Handler handler = new Handler();
        	  	Runnable runnable = new Runnable() 
        	  	{			
        			@Override
        			public void run() 
        			{
        				activity.finish();
        				k();
        			}
        		};
        		handler.postDelayed(runnable, 2500);
        	}
        }
    });

    // Setting Negative "NO" Button
    alertDialog.setNegativeButton("NO", null);
              
    // Showing Alert Message
    alertDialog.show();
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    int action = event.getAction();
    // Move, down and up are consumed here and never reach the superclass.
    if ((action == MotionEvent.ACTION_MOVE) || (action == MotionEvent.ACTION_DOWN) || (action == MotionEvent.ACTION_UP)) {
      return true;
    }
    return super.onTouchEvent(event);
  }

  /**
   * Gaining focus posts the same show messages as onResume and losing it posts the same hide
   * messages as onPause, so a dialog or ad that takes focus also hides the banner and the promo
   * buttons.
   */
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus)
    {
      overlayHandler.sendEmptyMessageDelayed(2, 0L);
      if ((adsEnabled) && (showPromoLayer)) {
        overlayHandler.sendEmptyMessageDelayed(4, 0L);
      }
    } else {
      overlayHandler.sendEmptyMessageDelayed(1, 0L);
      if (adsEnabled) {
        overlayHandler.sendEmptyMessageDelayed(3, 0L);
      }
    }
  }
}
