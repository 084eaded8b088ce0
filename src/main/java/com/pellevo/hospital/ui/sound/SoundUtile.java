/*
 * Plays one voice clip at a time through one shared MediaPlayer, with a frame animation running
 * beside it. playMusic stops the current clip, picks a source and prepares it asynchronously.
 * onPrepared then starts the animation and playback together, and onCompletion rewinds the
 * animation to its first frame.
 */
package com.pellevo.hospital.ui.sound;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.pellevo.hospital.net.uploading.VoiceUtile;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.io.File;
import java.io.FileInputStream;

public class SoundUtile implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener {
	private static SoundUtile soundUtile = null;
	private static MediaPlayer mMediaPlayer;
	private AnimationDrawable anim;

	/**
	 * The player and the instance are created together whenever the player is null, so they are
	 * replaced as a pair.
	 */
	public static SoundUtile getInstance() {
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
			soundUtile = new SoundUtile();
		}
		return soundUtile;
	}

	public void playMusic(String url, String sdPath, AnimationDrawable anim) {
		// onPrepared and onCompletion call the bound animation directly, so a missing animation or
		// empty URL ends the call before the player is touched.
		if (anim == null || TextUtils.isEmpty(url)) {
			return;
		}
		try {
			stopMusic(anim);
			mMediaPlayer.stop();
			mMediaPlayer.reset();
			if (!TextUtils.isEmpty(sdPath) && new File(sdPath).exists()) {
				FileInputStream fis = new FileInputStream(sdPath);
				mMediaPlayer.setDataSource(fis.getFD());
				fis.close();
			} else if (VoiceUtile.path.contains(url)) {
				mMediaPlayer.setDataSource(url);
			} else {
				String path = FileUtil.getVoiceCacheFileName(url);
				File file = new File(path);
				// On a cache miss the clip streams from the URL while a download starts for later
				// plays; a cached file is played from disk instead.
				if (!file.exists()) {
					mMediaPlayer.setDataSource(url);
					VoiceUtile.voiceDownload(url);
				} else {
					FileInputStream fis = new FileInputStream(file);
					mMediaPlayer.setDataSource(fis.getFD());
					fis.close();
				}
			}
			mMediaPlayer.prepareAsync();
			mMediaPlayer.setOnPreparedListener(this);// 事件设置 准备的
			mMediaPlayer.setOnCompletionListener(this);// 播放完事件设置
			mMediaPlayer.setOnErrorListener(this);// 错误事件监听
		} catch (Exception e) {
			stopMusic(anim);
			e.printStackTrace();
		}
	}

	/**
	 * Stops the player only if it is playing, rewinds the previously bound animation to frame 0,
	 * then binds the new one, so at most one animation keeps running.
	 */
	private void stopMusic(AnimationDrawable anim) {
		if (mMediaPlayer.isPlaying()) {
			mMediaPlayer.stop();
			mMediaPlayer.reset();
		}
		if (this.anim != null && this.anim.isRunning()) {
			this.anim.stop();
			this.anim.selectDrawable(0);
		}
		this.anim = anim;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		anim.stop();
		anim.selectDrawable(0);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		boolean isPlaying = mp.isPlaying();
		if (!isPlaying) {
			ToastUtils.showToast("播放错误");
		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// 准备好就开始播放
		anim.start();
		mMediaPlayer.start();
	}
}
