/*
 * Plays raw video resources onto a SurfaceView and tracks the surface's life through SurfaceHolder
 * callbacks. ready is true only between surfaceCreated and surfaceDestroyed, and playRawResource
 * refuses to play outside that window. Each play builds a new MediaPlayer, releasing the previous
 * one. Prepared, buffering, completion and error events are forwarded to optional listeners.
 * Playback itself starts when the video size is reported, and release stops and frees the current
 * player.
 */
package kr.co.sysavan.talkingiap.lib;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileNotFoundException;
import java.io.IOException;

public class VideoPlayer implements SurfaceHolder.Callback {
	private Application app = null;

	private MediaPlayer player = null;

	private SurfaceView surfaceView = null;
	private SurfaceHolder holder = null;
	private Boolean ready = false;
	private OnCompletionListener completionListener = null;
	private OnPreparedListener preparedListener = null;
	private OnBufferingUpdateListener bufferingListener = null;
	private OnErrorListener errorListener = null;

	public VideoPlayer(Application app, SurfaceView surface) {
		this.app = app;
		surfaceView = surface;
		holder = surfaceView.getHolder();
		holder.addCallback(this);
		// Push-buffer surfaces were required for video output on early Android versions; later
		// versions set this type automatically.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Each call replaces the old MediaPlayer, so at most one is held. The callbacks are wrappers,
	 * so the optional listeners may stay null.
	 */
	private void initPlayer() {
		if (player != null) {
			release();
		}

		player = new MediaPlayer();
		player.setDisplay(holder);

		player.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				Log.d("SSMoviePlayer", "onPrepared");
				if (preparedListener != null) {
					preparedListener.onPrepared(mp);
				}
			}
		});

		player.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				if (bufferingListener != null) {
					bufferingListener.onBufferingUpdate(mp, percent);
				}
			}
		});

		player.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (completionListener != null) {
					completionListener.onCompletion(mp);
				}
			}
		});

		player.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				// Playback starts here, when the player reports a video size, not in onPrepared.
				player.start();
				Log.d("SSMoviePlayer", "onVideoSizeChanged");
			}
		});

		player.setOnErrorListener(new OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (errorListener != null) {
					errorListener.onError(mp, what, extra);
				}
				// Returning false means MediaPlayer also calls the completion callback after an
				// error.
				return false;
			}
		});
	}

	/**
	 * Returns false when the surface is not ready or an IOException occurs. prepare blocks the
	 * calling thread until the data is ready.
	 */
	public Boolean playRawResource(int resId) {
		if (!ready) {
			return false;
		}

		initPlayer();

		try {
			AssetFileDescriptor afd = app.getResources().openRawResourceFd(resId);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// Closing the descriptor as soon as setDataSource returns is allowed by MediaPlayer.
			afd.close();
			player.prepare();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		ready = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		ready = false;
	}

	/**
	 * Does nothing when no player exists; clearing the field lets initPlayer start fresh.
	 */
	public void release() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	public void setCompletionListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}
}
