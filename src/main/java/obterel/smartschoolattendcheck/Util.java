/*
 * Writes a debug-level message to the Android log under the given tag.
 */
package obterel.smartschoolattendcheck;

import android.util.Log;

public class Util {
	
	private static final boolean DEBUG = true;
	
	public static void log(String strTAG, String str) {
		Log.d(strTAG, str);
	}
}
