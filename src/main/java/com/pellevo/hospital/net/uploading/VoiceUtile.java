package com.pellevo.hospital.net.uploading;

import com.common.piicmgr.PriorityRunnable;
import com.common.piicmgr.parser.InputStreamParser;
import com.common.piicmgr.thread.HttpUtil;
import com.pellevo.hospital.ui.utile.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class VoiceUtile {

	static public String ulrTest = "http://203.0.113.25/ws.cdn.baidupcs.com/file/sample-voice.mp3";

	public static ArrayList<String> path = new ArrayList<String>();

	/**
	 * 下载语音
	 */
	public static void voiceDownload(final String url) {
		String filename = FileUtil.getVoiceCacheFileName(url);
		File file = new File(filename);
		// Skips the download when the cached file already exists or url is already in path.
		if ((!file.exists()) && (!path.contains(url))) {
			VoiceThreadPool.getInstance().execute(new PriorityRunnable() {
				@Override
				public void run() {

					HttpUtil.get(url, new InputStreamParser<String>() {
						@Override
						public String parser(InputStream inputStream) {
							try {
								FileUtil.writeVoice(inputStream, url);
							} catch (Exception e) {
								e.getMessage();
							} finally {
								// url leaves path whether the write succeeds or throws.
								path.remove(url);
							}
							// Returns null; the written file is the only output.
							return null;
						}
					});
				}
			});

		}

	}
}
