/*
 * Splash activity that plays an intro video sized to cover the screen, or shows a still image, and
 * then hands off to Talking. onCreate binds the surface and cover image, reads the push message
 * from the launching intent and initialises the AppUtils services. It then calls
 * adjustCoverLayout, which picks the asset pair and sizes both views, before startIntroVideo,
 * which plays the resources that adjustCoverLayout chose. Video completion, or a still shown for
 * 2.5 seconds on devices below API 10 or when playback fails, leads to openTalking.
 */
package kr.co.sysavan.talkingiap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Locale;

import com.b.a.ResourceIds;

import kr.co.sysavan.halib.DrawableLoader;
import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.sspush.PushManager;
import kr.co.sysavan.talkingiap.lib.AppUtils;
import kr.co.sysavan.talkingiap.lib.VideoPlayer;

public class Intro extends Activity {

	VideoPlayer videoPlayer = null;
	SurfaceView surfaceView = null;

	/**
	 * Read by startIntroVideo's delayed runnable, so adjustCoverLayout has to run before
	 * startIntroVideo.
	 */
	int introVideoRes;
	int introStillRes;
	private ImageView coverImageView;
			
	private void startIntroVideo() {
		coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		// Below API 10 the video is skipped; showCoverImage shows the still and schedules
		// openTalking itself.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
			showCoverImage(introStillRes);
		} else {
			if (videoPlayer == null) {
				videoPlayer = new VideoPlayer(getApplication(), surfaceView);
			}
			
			videoPlayer.setCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					openTalking();
				}
			});
			
			// Returning true tells MediaPlayer the error is handled, so it does not go on to call
			// the completion listener.
			videoPlayer.setErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					return true;
				}
			});
			
			
        	// Playback starts 500 ms later; if playRawResource returns false, the still is shown
        	// and its own timer opens Talking.
        	new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!videoPlayer.playRawResource(introVideoRes)) {
						// if video failed to play
						showCoverImage(introStillRes);
					}
				}
			}, 500);
		}
	}
	
	/**
	 * Shows the still above the surface and opens Talking 2500 ms later. The timer is scheduled
	 * even when coverImageView is null.
	 */
	private void showCoverImage(int resId) { 
		if (coverImageView != null) {
			coverImageView.setVisibility(View.VISIBLE);
			coverImageView.setImageDrawable(DrawableLoader.load(ImageCache.getInstance(), getResources(), resId, false, true));
			coverImageView.bringToFront();
		}
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				openTalking();
			}
		}, 2500);
	}
	
	/**
	 * After another 500 ms, starts Talking with CLEAR_TOP and SINGLE_TOP so an existing Talking on
	 * the back stack is reused, and finishes the intro so back cannot return to it.
	 */
	private void openTalking() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intro.this, Talking.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
								Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				startActivity(intent);
				finish();
 
				// overridePendingTransition has to follow startActivity and finish directly to
				// apply to this switch: Talking fades in while the intro holds.
				overridePendingTransition(ResourceIds.Animations.fade, ResourceIds.Animations.hold);
			}
		}, 500);
	}
	
	/**
	 * Chooses the asset pair by screen height and builds the layout shared by the surface and the
	 * image. introVideoRes and introStillRes are set only here.
	 */
	private void adjustCoverLayout() {
		// retrive screen's width and height
		float width = 0.0F;
		float height = 0.0F;
		
        // API 17 and up read DisplayMetrics, API 13 to 16 use Display.getSize, and older devices
        // use getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        	DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
            height = dm.heightPixels;
          } else {
        	  Display display = 
            		  ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        	  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
        		  Point size = new Point();
	        	  display.getSize(size);
	        	  width = size.x;
	        	  height = size.y;        		       	
        	  } else {
	        	  width = display.getWidth();
	        	  height = display.getHeight();
        	  }
          }
        Log.d("asdf", "width: " + width);
        Log.d("asdf", "height: " + height);
        
        
        float originalWidth;
        float originalHeight;
        float scaledHeight;
        
        // Screens taller than 1200 px use the 1080x1920 pair and all others the 360x640 pair; both
        // are 9:16.
        if (height > 1200.0f) {
        	introStillRes = ResourceIds.Drawables.intro_still_1080x1920;
			introVideoRes = ResourceIds.Raws.intro_1080x1920;
        	originalWidth = 1080.f;
        	originalHeight = 1920.0f;
        	// The height at the screen's width that keeps the 9:16 aspect. For example, a width of
        	// 720 gives 720/1080*1920 = 1280.
        	scaledHeight = (float)(width / (double) originalWidth * originalHeight);
        } else {
        	Log.d("adsf", "less than 1200");
			introStillRes = ResourceIds.Drawables.intro_still_360x640;
			introVideoRes = ResourceIds.Raws.intro_360x640;
        	originalWidth = 360.0f;
        	originalHeight = 640.0f;
        	scaledHeight = (float)(width / (double) originalWidth * originalHeight);
        }
        
        float ratioX = width / originalWidth;
        float ratioY = height / originalHeight;
        
        // The larger ratio makes the asset cover both axes and crops the other one. On 480x800
        // with the 360x640 pair, ratioX is 1.333 and ratioY is 1.25, so the view is 480x853 with a
        // top margin of (800 - 853) / 2, truncated to -26.
        float ratio = Math.max(ratioX, ratioY);
        
        Log.d("asdf", "scaledHeight: " + scaledHeight);
        
        // The view is the asset scaled by ratio, and at least as large as the screen.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)Math.max(width, originalWidth * ratio), (int)Math.max(height, originalHeight * ratio));
        // A negative margin centres content taller or wider than the screen. On 1080x1800 the top
        // margin is (1800 - 1920) / 2 = -60 and the left margin is 0.
        lp.topMargin = (int)((height - (int)(originalHeight * ratio)) / 2.0f);
        lp.leftMargin = (int)((width - (int)(originalWidth * ratio)) / 2.0f);
        Log.d("asdf", "topmargin: " + lp.topMargin);
        
        surfaceView.setLayoutParams(lp);
        coverImageView.setLayoutParams(lp);
	}
	
	private void handlePushIntent() {
		// Clears notification 0 before reading the push_msg extra; pushMessage is null when the
		// intent has no such extra.
		PushManager.clearNotifications(this, 0);
		
		Intent intent = getIntent();
		
		TalkingConfig.pushMessage = intent.getStringExtra("push_msg");
	}
	

	private void initServices() {
		AppUtils.init(getApplication());
		
		AppUtils.applyLocale(getBaseContext());
		
		AppUtils.scheduleLocalPush(TalkingConfig.pushSeason);
	
		AppUtils.incrementRunCount();
		
		handlePushIntent();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 전체 화면 표시
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 타이틀바 감춘다.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// XML 레이아웃 파일 뿌려준다. 이미지 레이아웃 설정한 XML 파일
		setContentView(ResourceIds.Layouts.intro);
		
		TalkingConfig.language = Locale.getDefault().getLanguage();
		
		surfaceView = (SurfaceView)findViewById(ResourceIds.Ids.IntroSurfaceView);
		coverImageView = (ImageView)findViewById(ResourceIds.Ids.IntroCoverImageView);
		
		handlePushIntent();
		
		// initialize service
		initServices();
		
		adjustCoverLayout();
		startIntroVideo();
	}

	
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// With the reference cleared, a pending showCoverImage skips its image work but still
		// schedules openTalking.
		coverImageView = null;
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for back without calling super blocks the default finish, so the intro
		// cannot be left with back.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return false;
		
		return super.onKeyDown(keyCode, event);
	}
}
