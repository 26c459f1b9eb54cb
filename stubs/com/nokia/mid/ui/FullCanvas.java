/*
 * Stand-in for Nokia's UI API (com.nokia.mid.ui), which no registry serves. Only what the
 * canvases call: a Canvas that fills the whole screen. The host hands the soft keys to
 * keyPressed as -6 (left) and -7 (right).
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
