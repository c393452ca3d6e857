// Stand-in for the engine's input API (scriptAPI.baseAPI.BaseInput): pointer, keys and text fields.
// The host (window or test) feeds it through pointerPressed/Dragged/Released, mouseMoved, mouseWheel,
// keyPressed/Released (engine key codes) and typeText, and calls frameDone after each frame.
package scriptAPI.baseAPI;

import java.util.HashMap;
import java.util.Map;

public class BaseInput {
	public static final int KEY_UP = 1, KEY_DOWN = 2, KEY_LEFT = 4, KEY_RIGHT = 8, KEY_NUM1 = 16, KEY_NUM0 = 8192,
			KEY_STAR = 16384, KEY_POUND = 32768, KEY_OK = 65536, KEY_SOFT_LEFT = 131072, KEY_SOFT_RIGHT = 262144;

	static int pointX = -1, pointY = -1, lastX = -1, lastY = -1, pressX = -1, pressY = -1, mouseX = -1, mouseY = -1;
	/** down: the pointer is held; cleared: the game has ended this press (clearState); seen: a frame has run since it. */
	static boolean pressed, dragged, down, cleared, seen = true;
	static int[] deferred;
	static int[] release = { -1, -1, -1, -1 };
	static int wheel, singleKeys, heldKeys;
	static final Map<String, String> texts = new HashMap<>();
	static String editName;
	static int editMax;

	// ---- host side ----
	public static synchronized void pointerPressed(int x, int y) {
		pointX = lastX = pressX = mouseX = x;
		pointY = lastY = pressY = mouseY = y;
		pressed = down = true;
		dragged = cleared = seen = false;
		deferred = null;
		editName = null;
	}

	public static synchronized void pointerDragged(int x, int y) {
		mouseX = x;
		mouseY = y;
		if (!down || cleared)
			return;
		pointX = lastX = x;
		pointY = lastY = y;
		dragged = true;
	}

	/** A release before the game has had a frame with its press waits for that frame, so the press is seen. */
	public static synchronized void pointerReleased(int x, int y) {
		mouseX = x;
		mouseY = y;
		if (!seen) {
			deferred = new int[] { x, y };
			return;
		}
		if (down && !cleared)
			release = new int[] { x, y, pressX, pressY };
		down = false;
		pointX = pointY = -1;
	}

	/** After each frame: once the game has had a frame with the pointer up, the press and its release are over. */
	public static synchronized void frameDone() {
		if (!down) {
			pressed = dragged = false;
			release = new int[] { -1, -1, -1, -1 };
		}
		seen = true;
		singleKeys = 0; // a single key press acts in the frame after it
		if (deferred != null) {
			pointerReleased(deferred[0], deferred[1]);
			deferred = null;
		}
	}

	public static synchronized void mouseMoved(int x, int y) {
		mouseX = x;
		mouseY = y;
	}

	/** Positive scrolls up. */
	public static synchronized void mouseWheel(int steps) {
		wheel += steps;
	}

	public static synchronized void keyPressed(int key) {
		singleKeys |= key;
		heldKeys |= key;
	}

	public static synchronized void keyReleased(int key) {
		heldKeys &= ~key;
	}

	/** The text field being edited (set by showText), or null. */
	public static synchronized String getEditName() {
		return editName;
	}

	/** Types into the field being edited: '\b' deletes, '\n' ends the edit. */
	public static synchronized void typeText(String s) {
		for (char c : s.toCharArray()) {
			if (editName == null)
				return;
			String t = texts.getOrDefault(editName, "");
			if (c == '\b') {
				if (t.length() > 0)
					texts.put(editName, t.substring(0, t.length() - 1));
			} else if (c == '\n' || c == '\r') {
				editName = null;
			} else if (c >= ' ' && (editMax <= 0 || t.length() < editMax)) {
				texts.put(editName, t + c);
			}
		}
	}

	// ---- game side ----
	static boolean in(int px, int py, int x, int y, int w, int h) {
		return px >= 0 && BaseUtil.inField(px, py, x, y, w, h);
	}

	/** type 1: a press in the rect, from the press until the frame after its release or clearState, 8: the held pointer dragged in the rect. */
	public static synchronized boolean isPointerAction(int type, int x, int y, int w, int h) {
		if (type == 1)
			return pressed && in(pressX, pressY, x, y, w, h);
		if (type == 8)
			return dragged && pointX >= 0 && in(lastX, lastY, x, y, w, h);
		return false;
	}

	public static boolean isPointAction(int type, int x, int y, int w, int h) {
		return isPointerAction(type, x, y, w, h);
	}

	/** Where the pointer is held, -1 when it is up. */
	public static synchronized int getPointX() {
		return pointX;
	}

	public static synchronized int getPointY() {
		return pointY;
	}

	public static synchronized int getMouseX() {
		return mouseX;
	}

	public static synchronized int getMouseY() {
		return mouseY;
	}

	public static synchronized int getMouseWheelPos() {
		int w = wheel;
		wheel = 0;
		return w;
	}

	/** {releaseX, releaseY, startX, startY} of the last release, once; while held {-1, -1, startX, startY}. */
	public static synchronized int[] getPointReleasePos() {
		if (release[0] < 0 && pointX >= 0)
			return new int[] { -1, -1, pressX, pressY };
		int[] r = release;
		release = new int[] { -1, -1, -1, -1 };
		return r;
	}

	public static synchronized boolean isSingleKeyPressed(int key) {
		return (singleKeys & key) != 0;
	}

	public static synchronized boolean isSteadyKeyPressed(int key) {
		return (heldKeys & key) != 0;
	}

	public static synchronized boolean isRepeatedKeyPressed(int key) {
		return (heldKeys & key) != 0;
	}

	public static synchronized void clearKeyEvent() {
		singleKeys = 0;
	}

	/** Ends the current press: a pointer still held, and its release, are not reported until the next press. */
	public static synchronized void clearState() {
		pressed = dragged = false;
		cleared = true;
		pointX = pointY = -1;
		release = new int[] { -1, -1, -1, -1 };
		singleKeys = 0;
	}

	/** Opens the field for editing with the given text; typed text then goes to it. */
	public static synchronized void showText(String name, String title, String value, int x, int type, int maxLen,
			int mode, boolean password) {
		texts.put(name, value == null ? "" : value);
		editName = name;
		editMax = maxLen;
	}

	public static void showText(int kind, String name, String title, String value, int x, int type, int maxLen,
			int mode, boolean password) {
		showText(name, title, value, x, type, maxLen, mode, password);
	}

	public static synchronized String getText(String name) {
		return texts.getOrDefault(name, "");
	}

	public static synchronized String getText(String name, String def) {
		String t = texts.get(name);
		return t == null || t.equals("") ? def : t;
	}

	public static synchronized void clearText(String name) {
		texts.remove(name);
	}

	public static synchronized void clearText() {
		texts.clear();
	}
}
