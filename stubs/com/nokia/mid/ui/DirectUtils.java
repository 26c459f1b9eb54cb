/*
 * Stand-in for Nokia's UI API (com.nokia.mid.ui), which no registry serves. Only what the
 * canvases call: getDirectGraphics, here the MIDP Graphics itself.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public final class DirectUtils {

	private DirectUtils() {
	}

	public static Graphics getDirectGraphics(Graphics g) {
		return g;
	}
}
