/*
 * Static helpers for the background loaders: listing an asset folder's direct entries, reading an
 * asset or a plain file into one string, filtering files by name suffix, and sending an analytics
 * event.
 */
package com.melralin.libfuncview.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class FileUtils {
	/**
	 * The names of an asset folder's own files and folders. Some asset managers list every file
	 * below the folder ("a/b.png"); each such entry counts as its first folder ("a").
	 */
	public static String[] listAsset(Context context, String dir) throws IOException {
		// The linked set drops the repeats that nested entries produce and keeps first-seen order:
		// a/b.png, a/c.png and d give a and d.
		java.util.Set<String> names = new java.util.LinkedHashSet<String>();
		for (String name : context.getAssets().list(dir)) {
			names.add(name.split("/")[0]);
		}
		return names.toArray(new String[0]);
	}

	/**
	 * Joins the lines without their line breaks, which suits JSON but not text where breaks
	 * matter; an asset that cannot be opened throws IOException.
	 */
	public static String readAsset(Context context, String fileName) throws IOException {
		
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
		StringBuilder builder = new StringBuilder();
		String mLine = reader.readLine();
		while (mLine != null) {
			builder.append(mLine);
			mLine = reader.readLine();
		}
		reader.close();
		return builder.toString();
	}
	/**
	 * Like readAsset but for a file path. It returns null when the file cannot be opened, while an
	 * error during reading throws.
	 */
	public static String readFile(String fileName) throws IOException {
		StringBuffer strBuff = new StringBuffer();
		
		File f = new File(fileName);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(f));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        if (reader == null) {
            return null;
        }

		String mLine = reader.readLine();
		while (mLine != null) {
			strBuff.append(mLine);
			mLine = reader.readLine();
		}
		reader.close();
		return strBuff.toString();
	}
	  /**
	   * Sends one event under a fixed id with a one-entry map from eventKey to value and a count
	   * of 1.
	   */
	  public static void reportSingleEvent(Context context, String eventKey, String value) {
			Map<String, String> map = new HashMap<String, String>();
			map.put(eventKey, value);
			MobclickAgent.onEventValue(context, "pointEventSingleSaveMode1", map, 1);
	    }
	public static class SuffixFilter implements FilenameFilter {
		private String suffix;
		
		public SuffixFilter(String suffix) {
			this.suffix = suffix;
		}
		
		@Override
		public boolean accept(File dir, String filename) {
			// The match is case-sensitive, so .DATA does not match .data.
			return filename.endsWith(suffix);
		}
		
	}
}
