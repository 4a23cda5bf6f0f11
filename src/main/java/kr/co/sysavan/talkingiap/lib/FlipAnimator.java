/*
 * Flips a container between two image views by starting a RotationAnimation on the container,
 * chaining the halves through the animation listener. All state is static, so every FlipAnimator
 * shares one set of views, center and flags. setViews and setCenter must be called, and
 * getInstance must create the instance the listener reposts, before run first executes. When
 * showingBack is true, one half runs and the other half is posted straight after. Then, with loop
 * on, it waits 1000 ms and flips again; with loop off, it ends with both views visible.
 */
package kr.co.sysavan.talkingiap.lib;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class FlipAnimator implements Runnable {

	// member variables
	private static FlipAnimator instance;
	private static ViewGroup container;
	private static ImageView frontView;
	private static ImageView backView;

	private static float centerX;
	private static float centerY;

	private static boolean showingBack;
	private static boolean loop;

	private static RotationAnimation animation;

	public FlipAnimator getInstance() {
		if (instance == null) {
			instance = new FlipAnimator();
		}
		return instance;
	}

	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	public void setViews(ViewGroup group, ImageView front, ImageView back) {
		container = group;
		frontView = front;
		backView = back;
	}

	/**
	 * Only sets the flags; nothing moves until the caller runs or posts this object.
	 */
	public void startFlip(boolean doFlip) {
		showingBack = doFlip;
		loop = true;
	}

	public void setLoop(boolean doLoop) {
		loop = doLoop;
	}

	@Override
	public void run() {
		if (showingBack) {
			backView.setVisibility(View.GONE);
			frontView.setVisibility(View.VISIBLE);
			frontView.requestFocus();
			animation = new RotationAnimation(0, 90, centerX, centerY, 90, false);
		} else {
			frontView.setVisibility(View.GONE);
			backView.setVisibility(View.VISIBLE);
			backView.requestFocus();
			animation = new RotationAnimation(270, 360, centerX, centerY, 90, true);
		}

		animation.setDuration(500);
		animation.setFillAfter(true);
		animation.setInterpolator(new DecelerateInterpolator());

		animation.setAnimationListener(new AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				if (showingBack) {
					showingBack = false;
					// Posting instead of calling run directly starts the second half on a later
					// pass, after this animation has ended.
					container.post(instance);
				} else if (loop) {
					showingBack = true;
					container.postDelayed(instance, 1000);
				} else {
					frontView.setVisibility(View.VISIBLE);
					backView.setVisibility(View.VISIBLE);
					frontView.requestFocus();
				}
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		container.startAnimation(animation);
	}
}
