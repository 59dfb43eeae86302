/*
 * Reads the free bytes of the data or external storage partition through StatFs and formats them
 * in binary units.
 */
package com.dordato.sampark.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/** Free space of the device's storage, as readable text. */
public class MemoryUtil {

	private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

	public static String getAvailableInternalMemorySize() {
		return getAvailableSize(Environment.getDataDirectory());
	}

	public static String getAvailableExternalMemorySize() {
		return getAvailableSize(Environment.getExternalStorageDirectory());
	}

	private static String getAvailableSize(File p_path) {
		StatFs l_stat = new StatFs(p_path.getPath());
		double l_size = l_stat.getAvailableBytes();
		int l_unit = 0;
		// Divides by 1024 until the value is under 1024 or the unit is TB; for example,
		// 1,610,612,736 bytes gives 1.5 GB. Bytes print with no decimals, the other units with
		// one.
		while (l_size >= 1024 && l_unit < UNITS.length - 1) {
			l_size /= 1024;
			l_unit++;
		}
		return String.format(Locale.ENGLISH, l_unit == 0 ? "%.0f %s" : "%.1f %s", l_size, UNITS[l_unit]);
	}
}
