import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the canvases' text. Each static font is a system font with its own colour, chosen for
 * the ground it is drawn on. Text is centred on x; the anchor's vertical part places it.
 */
public final class TextPainter {

	// White on the grey pause box
	static final TextPainter fontPause = new TextPainter(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 255, 255, 255);
	// HUD label and value on the black strip at y 197
	static final TextPainter fontLabel = new TextPainter(Font.STYLE_PLAIN, Font.SIZE_SMALL, 255, 255, 0);
	static final TextPainter fontValue = new TextPainter(Font.STYLE_BOLD, Font.SIZE_SMALL, 255, 255, 255);
	// Lines on the menu background
	static final TextPainter textFont = new TextPainter(Font.STYLE_PLAIN, Font.SIZE_SMALL, 255, 255, 255);
	// Menu items on their white boxes: the selected one red and bold
	static final TextPainter highlightFont = new TextPainter(Font.STYLE_BOLD, Font.SIZE_SMALL, 255, 0, 0);
	static final TextPainter normalFont = new TextPainter(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0, 0, 0);
	// Figures on the score card
	static final TextPainter scoreFont = new TextPainter(Font.STYLE_BOLD, Font.SIZE_SMALL, 0, 0, 128);

	private final int style;
	private final int size;
	private final int red;
	private final int green;
	private final int blue;

	private TextPainter(int style, int size, int red, int green, int blue) {
		this.style = style;
		this.size = size;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	static void drawText(Graphics g, String text, int x, int y, int anchor, TextPainter font) {
		drawTextStyled(g, text, x, y, anchor, Font.STYLE_PLAIN, font);
	}

	/**
	 * style is added to the font's own (Font.STYLE_BOLD, STYLE_ITALIC, STYLE_UNDERLINED).
	 */
	static void drawTextStyled(Graphics g, String text, int x, int y, int anchor, int style, TextPainter font) {
		Font f = Font.getFont(Font.FACE_SYSTEM, font.style | style, font.size);
		g.setFont(f);
		g.setColor(font.red, font.green, font.blue);
		g.drawString(text, x - f.stringWidth(text) / 2, y, anchor);
	}
}
