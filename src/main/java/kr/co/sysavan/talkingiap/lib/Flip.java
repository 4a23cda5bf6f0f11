/*
 * Activity that flips its main layout without end between two child views. Each FlipStep shows one
 * child, hides the other and turns the layout 90 degrees about its centre. When that animation
 * ends it posts the next step: right away after the front half, and after one second after the
 * back half.
 */
package kr.co.sysavan.talkingiap.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.b.a.ResourceIds;

public class Flip extends Activity {
	
	ViewGroup mainLayout;
	boolean showingFront;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(ResourceIds.Layouts.flip);
		showingFront = true;
		mainLayout = (ViewGroup) findViewById(ResourceIds.Ids.rlMain);
		// Posting waits until the layout has been measured, so getWidth and getHeight give a real
		// centre.
		mainLayout.post(new FlipStep(showingFront));
	}
	
	private final class FlipStep implements Runnable {
		
		private boolean front;
		
		public FlipStep(boolean front) {
			this.front = front;
		}
		
		@Override
		public void run() {
			RotationAnimation rotateAnimation;
			
			final float centerX = mainLayout.getWidth() / 2.0f;
			final float centerY = mainLayout.getHeight() / 2.0f;
			
			if(front) {
				
				findViewById(ResourceIds.Ids.rotate2).setVisibility(View.GONE);
	            findViewById(ResourceIds.Ids.rotate).setVisibility(View.VISIBLE);
	            findViewById(ResourceIds.Ids.rotate).requestFocus();
				
				// 0 to 90 turns the layout edge-on. The next step runs from 270 to 360, which
				// looks the same as -90 to 0, so the second child seems to come round from behind.
				rotateAnimation = new RotationAnimation(0.0f, 90.0f, 
						centerX, centerY, 90.0f, false);
			} else {
				findViewById(ResourceIds.Ids.rotate).setVisibility(View.GONE);
	            findViewById(ResourceIds.Ids.rotate2).setVisibility(View.VISIBLE);
	            findViewById(ResourceIds.Ids.rotate2).requestFocus();
	            
	            rotateAnimation = new RotationAnimation(270.0f, 360.0f, 
	            		centerX, centerY, 90.0f, true);
			}
			
			rotateAnimation.setDuration(500);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setInterpolator(new DecelerateInterpolator());
			
			rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					if (front) {
						front = false;
						mainLayout.post(new FlipStep(front));
					} else {
						front = true;
						mainLayout.postDelayed( new FlipStep(front), 1000);
					}
				}
			});
			mainLayout.startAnimation(rotateAnimation);
		}
	}
}
