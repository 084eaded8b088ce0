package com.pellevo.hospital.ui.sound;

import android.media.MediaRecorder;

import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.FileUtil;

import java.io.File;

/**
 * Records the microphone to an AMR file in the voice cache. fileName is the file of the last
 * recording, null when it failed.
 */
public class SoundMeter {

	public String fileName;
	private MediaRecorder mRecorder;

	public void start(String name) {
		if (mRecorder != null) {
			return;
		}
		fileName = FileUtil.getVoiceCacheFilePath() + File.separator + name + ".amr";
		mRecorder = new MediaRecorder();
		try {
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(fileName);
			mRecorder.prepare();
			mRecorder.start();
		} catch (Exception e) {
			DLog.e("SoundMeter", "start: " + e.getMessage());
			mRecorder.release();
			mRecorder = null;
			fileName = null;
		}
	}

	public void stop() {
		if (mRecorder == null) {
			return;
		}
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			// Nothing was recorded, e.g. the press was too short.
			new File(fileName).delete();
			fileName = null;
		}
		mRecorder.release();
		mRecorder = null;
	}

	/** About 0 to 12 from the loudest sample since the last call. */
	public double getAmplitude() {
		if (mRecorder == null) {
			return 0;
		}
		return mRecorder.getMaxAmplitude() / 2700.0;
	}
}
