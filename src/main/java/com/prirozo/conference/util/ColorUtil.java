/*
 * Converts colors between an int and "#rrggbb" text.
 */
package com.prirozo.conference.util;

public class ColorUtil {

	/**
	 * 0xRRGGBB to "#rrggbb"
	 */
	public static String changeColor(int color) {
		// The mask drops the top byte, so 0xFF112233 gives "#112233".
		return String.format("#%06x", color & 0xFFFFFF);
	}

	/**
	 * "#rrggbb" to 0xRRGGBB
	 */
	public static int changeColor(String color) {
		// substring(1) skips the "#", so "#112233" gives 0x112233.
		return Integer.parseInt(color.substring(1), 16);
	}
}
