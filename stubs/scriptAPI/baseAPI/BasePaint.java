// Stand-in for the engine's drawing API (scriptAPI.baseAPI.BasePaint): Java2D onto the frame image
// (getFrame), or onto a named image after setCurGraphics. Works headless.
package scriptAPI.baseAPI;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class BasePaint {
	static final int DEFAULT_FONT_SIZE = 16, BLANK_SIZE = 32;
	static final String FONT_NAME = fontName();
	static final BufferedImage frame = new BufferedImage(BaseUtil.SCREEN_W, BaseUtil.SCREEN_H, BufferedImage.TYPE_INT_RGB);
	static final Map<String, BufferedImage> images = new HashMap<>();
	static Font font = new Font(FONT_NAME, Font.PLAIN, DEFAULT_FONT_SIZE);
	static Color color = Color.WHITE;
	static Graphics2D screen = prepare(frame.createGraphics());
	static Graphics2D g = screen;

	static String fontName() {
		if (new Font("Dialog", Font.PLAIN, 12).canDisplay('\u4e2d'))
			return "Dialog";
		for (String f : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames())
			if (new Font(f, Font.PLAIN, 12).canDisplay('\u4e2d'))
				return f;
		return "Dialog";
	}

	static Graphics2D prepare(Graphics2D gr) {
		gr.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		gr.setFont(font);
		gr.setColor(color);
		return gr;
	}

	// ---- host side ----
	public static BufferedImage getFrame() {
		return frame;
	}

	/** Clears the frame to black and draws on it again, with the whole screen as clip. */
	public static void beginFrame() {
		resetCurGraphics();
		screen.setClip(null);
		screen.setColor(Color.BLACK);
		screen.fillRect(0, 0, frame.getWidth(), frame.getHeight());
		screen.setColor(color);
	}

	// ---- colour, clip, shapes ----
	public static void setColor(int rgb) {
		color = new Color(rgb & 0xFFFFFF);
		g.setColor(color);
	}

	public static void setClip(int x, int y, int w, int h) {
		g.setClip(x, y, w, h);
	}

	public static int[] getClip() {
		Rectangle r = g.getClipBounds();
		return r == null ? new int[] { 0, 0, BaseUtil.SCREEN_W, BaseUtil.SCREEN_H } : new int[] { r.x, r.y, r.width, r.height };
	}

	public static void fillRect(int x, int y, int w, int h) {
		g.fillRect(x, y, w, h);
	}

	public static void drawRect(int x, int y, int w, int h) {
		g.drawRect(x, y, w, h);
	}

	public static void drawLine(int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	/** alpha in percent (0-100). */
	public static void fillAlphaRect(int rgb, int alpha, int x, int y, int w, int h) {
		int a = Math.max(0, Math.min(100, alpha)) * 255 / 100;
		g.setColor(new Color((rgb & 0xFFFFFF) | (a << 24), true));
		g.fillRect(x, y, w, h);
		g.setColor(color);
	}

	// ---- text ----
	public static void setFont(int style, int size) {
		font = new Font(FONT_NAME, Font.PLAIN, size);
		g.setFont(font);
	}

	public static void resetDefaultFont() {
		setFont(0, DEFAULT_FONT_SIZE);
	}

	static FontMetrics metrics() {
		return g.getFontMetrics(font);
	}

	public static int getFontHeight() {
		return metrics().getHeight();
	}

	public static int getStringWidth(String s) {
		return s == null ? 0 : metrics().stringWidth(s);
	}

	/** Draws s with its top-left corner at x, y. */
	public static void drawString(String s, int x, int y, int anchor) {
		if (s != null)
			g.drawString(s, x, y + metrics().getAscent());
	}

	/** Wraps s inside the rect (left, top, w, h), first line at x, y; returns the y below the last line. */
	public static int drawStringRect(String s, int x, int y, int left, int top, int w, int h) {
		return drawStrRect(s, x, y, left, top, w, h, 0)[1];
	}

	/** As drawStringRect with gap extra pixels between lines; returns {x after the text, y below the last line}. */
	public static int[] drawStrRect(String s, int x, int y, int left, int top, int w, int h, int gap) {
		Shape oldClip = g.getClip();
		g.clipRect(left, top, w, h);
		int lineH = getFontHeight() + gap;
		String text = s == null ? "" : s, line = "";
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n' || (line.length() > 0 && x + getStringWidth(line + c) > left + w)) {
				drawString(line, x, y, 0);
				x = left;
				y += lineH;
				line = "";
				if (c == '\n')
					continue;
			}
			line += c;
		}
		drawString(line, x, y, 0);
		g.setClip(oldClip);
		return new int[] { x + getStringWidth(line), y + lineH };
	}

	// ---- named images ----
	static BufferedImage blank() {
		return new BufferedImage(BLANK_SIZE, BLANK_SIZE, BufferedImage.TYPE_INT_ARGB);
	}

	/** Loads the image from the classpath ("/" + name, or with ".png" added); a blank one when absent. */
	public static void newImage(String name) {
		if (images.containsKey(name))
			return;
		BufferedImage img = null;
		for (String p : new String[] { "/" + name, "/" + name + ".png" }) {
			try (InputStream in = BasePaint.class.getResourceAsStream(p)) {
				if (in != null && (img = ImageIO.read(in)) != null)
					break;
			} catch (Exception e) {
				img = null;
			}
		}
		images.put(name, img == null ? blank() : img);
	}

	public static void createImage(String name, byte[] data) {
		BufferedImage img = null;
		try {
			img = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
		} catch (Exception e) {
			img = null;
		}
		images.put(name, img == null ? blank() : img);
	}

	/** Creates a w x h image under name; returns true when it already existed (and keeps it). */
	public static boolean createImage(String name, int w, int h, boolean alpha) {
		if (images.containsKey(name))
			return true;
		images.put(name, new BufferedImage(Math.max(1, w), Math.max(1, h),
				alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB));
		return false;
	}

	public static void clearImage(String name) {
		images.remove(name);
	}

	public static int getImageWidth(String name) {
		BufferedImage img = images.get(name);
		return img == null ? 0 : img.getWidth();
	}

	public static int getImageHeight(String name) {
		BufferedImage img = images.get(name);
		return img == null ? 0 : img.getHeight();
	}

	/** Returns false when there is no such image. */
	public static boolean drawImage(String name, int x, int y, int trans, int anchor) {
		BufferedImage img = images.get(name);
		if (img != null)
			drawImage(name, 0, 0, img.getWidth(), img.getHeight(), trans, x, y, anchor);
		return img != null;
	}

	/** Draws the region (sx, sy, sw, sh) of the image at x, y. */
	public static void drawImage(String name, int sx, int sy, int sw, int sh, int trans, int x, int y, int anchor) {
		BufferedImage img = images.get(name);
		if (img != null)
			g.drawImage(img, x, y, x + sw, y + sh, sx, sy, sx + sw, sy + sh, null);
	}

	/** Further drawing goes onto the named image. */
	public static void setCurGraphics(String name) {
		BufferedImage img = images.get(name);
		if (img == null)
			return;
		g = prepare(img.createGraphics());
	}

	public static void resetCurGraphics() {
		if (g != screen)
			g.dispose();
		g = screen;
		g.setFont(font);
		g.setColor(color);
	}
}
