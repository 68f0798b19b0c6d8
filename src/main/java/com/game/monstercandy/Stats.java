/*
 * Keeps each level's best attempt count and the highest unlocked level, and serializes the whole
 * object to an app-private file named by the file name plus the prefix. setLevel replaces an entry
 * only when the new count is higher, and setMaxLevel never lowers the maximum.
 */
package com.game.monstercandy;

import android.content.Context;
import android.util.Log;

import java.io.*;
import java.util.HashMap;

public class Stats implements Serializable {
	public static class StatsLevel implements Serializable {
		private final int mAttemps;

		public StatsLevel(int pAttemps) { mAttemps = pAttemps; }

		public int getAttemps() { return mAttemps; }
	}

	private String mFile;
	private int mMaxLevel = 1;
	private final HashMap<Integer, StatsLevel> mLevels = new HashMap<>();

	public Stats(Context pContext, String pFile, String pPrefix) { setFile(pFile, pPrefix); }

	public void setFile(String pFile, String pPrefix) { mFile = pFile + pPrefix; }

	public void setMaxLevel(int pMaxLevel) { mMaxLevel = Math.max(mMaxLevel, pMaxLevel); }

	public int getMaxLevel() { return mMaxLevel; }

	public StatsLevel getLevel(int pLevel) { return mLevels.get(pLevel); }

	public void setLevel(int pLevel, int pAttemps) {
		if (getLevel(pLevel) == null || getLevel(pLevel).getAttemps() < pAttemps) mLevels.put(pLevel, new StatsLevel(pAttemps));
	}

	public Stats readObject(Context pContext) {
		// Returns a new Stats read from the file rather than filling this one; any failure, such
		// as a missing file, gives null.
		try (ObjectInputStream in = new ObjectInputStream(pContext.openFileInput(mFile))) {
			return (Stats) in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	public void writeObject(Context pContext) {
		try (ObjectOutputStream out = new ObjectOutputStream(pContext.openFileOutput(mFile, Context.MODE_PRIVATE))) {
			out.writeObject(this);
		} catch (IOException e) {
			Log.e("Stats", mFile, e);
		}
	}
}
