// Stand-in for the engine's resource API (scriptAPI.baseAPI.BaseRes). There is no art: numeric images,
// sprites, maps and sounds are blank placeholders of a fixed size (a few images the size their layout implies),
// but their state (position, series, frame, playing, map view) is kept so the game's logic runs. getData fetches
// url + dir + name in the background.
package scriptAPI.baseAPI;

import java.awt.Color;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class BaseRes {
	public static final int RES_W = 32, RES_H = 32, FRAMES = 4, MAP_W = 1600, MAP_H = 960, CELL = 64;

	/**
	 * Images whose size places the buttons laid out around them, at the size that layout implies: id, width, height.
	 * 8057, FrontUI_M's scene panel: three 63-px scene tabs from +17, the fief page button and five 31-px fief slots
	 * from +49, icons at +81 (23 high) and the coordinate row (+97 to +209) on the strip below it. 8067, FrontUI_M's
	 * task panel below it: as wide, its four tabs from +18 and the open/close button at its right edge. 12727, the
	 * tactic book store's background: its tab is the window less 2 * offx, offx = (window - width) / 2 - 4; this width
	 * makes offx 25, the margin the other windows keep, so the rule and return buttons sit at the two ends of the tab.
	 * 9008, the soldier panel of GeneralManager and ArenaManage: two 32-px buttons in three 8-px gaps (the icon's inset),
	 * 10 px in from each side of the phone's 427-px content area (ArenaManage's column is this width + 20).
	 * 8256, the middle column of the desktop's generals screen (GeneralManager_M: the profile, the attributes below
	 * it, the list panel takes the rest): 288 wide, where the profile's three add buttons (44 px in from its right
	 * edge) clear the attributes' grid of three 32-px buttons, which fills the second half of the box column (from
	 * 48 + (w - 88) / 2), and the three 32-px buttons of the bottom row lie (w - 96) / 4 apart; 100 high, the head
	 * slot (12 + 88), which leaves the attributes 323 px, so their rows (a tenth of that) are a 32-px button apart.
	 * 12957, the side column of the benefit and consumption screens, drawn from 68 px left of their list, which is
	 * this width less 68 + 48: 252 makes the list end at the right panel (136 px from the list's left edge).
	 */
	static final int[][] SIZES = { { 8057, 236, 106 }, { 8067, 236, 32 }, { 8256, 288, 100 }, { 9008, 407, 88 }, { 12727, 642, RES_H }, { 12957, 252, RES_H } };

	static int size(int id, int i, int placeholder) {
		for (int[] s : SIZES)
			if (s[0] == id)
				return s[i];
		return placeholder;
	}

	static class Sprite {
		int res, x, y, series, frame, loops;
		boolean playing;
	}

	static class GameMap {
		int w, h, offX, offY, startCol = -1, startRow = -1;
		boolean received;
		List<String> layer = new ArrayList<>();
		Set<Long> known = new HashSet<>();
		List<short[]> wanted = new ArrayList<>();
	}

	static final Map<String, Sprite> sprites = new HashMap<>();
	static final Map<String, GameMap> maps = new HashMap<>();
	static final Map<String, Object> downloads = new ConcurrentHashMap<>();
	static int bufRows = 10, bufCols = 10, bufCells = 200;
	static int volume = 100, effectVolume = 100, soundState = -1;
	static String sound;

	// ---- numeric images ----
	public static void drawPng(int id, int x, int y, int trans) {
	}

	public static void drawPng(int id, String sprite, int x, int y, int trans, boolean b) {
	}

	public static void drawPng(int id, int x, int y, int sx, int sy, int sw, int sh, int trans, boolean b) {
	}

	public static int getResWidth(int id, int zoom) {
		return size(id, 1, RES_W);
	}

	public static int getResHeight(int id, int zoom) {
		return size(id, 2, RES_H);
	}

	public static boolean isResExist(int id) {
		return true;
	}

	public static void newPngImage(String name, int id, int a, int b, int c, int d) {
		newSprite(name, id, 0, 0);
	}

	public static void clearImg(int id) {
	}

	public static void clearRes(int id) {
	}

	public static void clearRes() {
	}

	public static void clearAllImg() {
	}

	public static void clearPngData() {
	}

	public static void checkClearAllImg() {
	}

	public static void checkClearRes() {
	}

	public static void closeLoadingList() {
	}

	public static void setResBufSize(int size) {
	}

	public static void setRmsResChannelMaxSize(int size) {
	}

	public static boolean isRmsChannelSpaceFull() {
		return false;
	}

	public static void addHttpResChannel(String url, String dir, int bufSize) {
	}

	/** Starts fetching url + dir + name on the first call; returns the bytes once they have arrived, else null. */
	public static byte[] getData(String url, String dir, String name, boolean b) {
		String key = url + dir + name;
		Object d = downloads.get(key);
		if (d instanceof byte[])
			return (byte[]) d;
		if (d == null) {
			Object token = new Object();
			downloads.put(key, token);
			Thread t = new Thread(() -> {
				byte[] r = BaseIO.send(key, null);
				if (r != null)
					downloads.put(key, r);
				else
					downloads.remove(key, token);
			}, "getData");
			t.setDaemon(true);
			t.start();
		}
		return null;
	}

	// ---- sprites ----
	static Sprite spr(String name) {
		Sprite s = sprites.get(name);
		return s == null ? new Sprite() : s;
	}

	/** Returns 0 when the sprite is made, 2 when it exists already (it is then left as it is). */
	public static int newSprite(String name, int res, int x, int y) {
		if (sprites.containsKey(name))
			return 2;
		Sprite s = new Sprite();
		s.res = res;
		s.x = x;
		s.y = y;
		sprites.put(name, s);
		return 0;
	}

	public static int newSprite(String name, int res, int x, int y, boolean b) {
		return newSprite(name, res, x, y);
	}

	public static void setSpriteInfo(String name, int res) {
		spr(name).res = res;
	}

	/** Plays the series from its first frame; loops -1 repeats for ever, n repeats n more times. */
	public static void playSprite(String name, int series, int loops) {
		Sprite s = spr(name);
		s.series = series;
		s.frame = 0;
		s.loops = loops;
		s.playing = true;
	}

	public static void runSprite(String name) {
		Sprite s = spr(name);
		if (!s.playing)
			return;
		if (++s.frame < FRAMES)
			return;
		if (s.loops != 0) {
			s.frame = 0;
			if (s.loops > 0)
				s.loops--;
		} else {
			s.frame = FRAMES - 1;
			s.playing = false;
		}
	}

	/** 0 while playing, 1 when stopped or finished, -1 when there is no such sprite. */
	public static int isPlaying(String name) {
		Sprite s = sprites.get(name);
		return s == null ? -1 : s.playing ? 0 : 1;
	}

	public static void showFrame(String name, int series, int frame, boolean b) {
		Sprite s = spr(name);
		s.series = series;
		s.frame = Math.max(0, Math.min(frame, FRAMES - 1));
		s.playing = false;
	}

	public static void drawSprite(String name, int trans) {
	}

	public static void moveSprite(String name, int x, int y) {
		Sprite s = spr(name);
		s.x = x;
		s.y = y;
	}

	public static void setSpriteX(String name, int x) {
		spr(name).x = x;
	}

	public static void setSpriteY(String name, int y) {
		spr(name).y = y;
	}

	public static int getSpriteX(String name) {
		return spr(name).x;
	}

	public static int getSpriteY(String name) {
		return spr(name).y;
	}

	public static int getSpriteW(String name) {
		return RES_W;
	}

	public static int getSpriteH(String name) {
		return RES_H;
	}

	public static int getSpriteBaseX(String name) {
		return RES_W / 2;
	}

	public static int getSpriteBaseY(String name) {
		return RES_H / 2;
	}

	public static int getSpriteFrame(String name) {
		return spr(name).frame;
	}

	public static int getSpriteFrameNum(String name) {
		return FRAMES;
	}

	public static int getSpriteSeries(String name) {
		return spr(name).series;
	}

	public static void clearSprite(String name, boolean b) {
		sprites.remove(name);
	}

	public static void clearSprites(boolean b) {
		sprites.clear();
	}

	/** The existing names, ordered by y (drawing order). */
	public static String[] sortSprite(String[] names) {
		List<String> l = new ArrayList<>();
		for (String n : names)
			if (n != null && !n.equals(""))
				l.add(n);
		l.sort(Comparator.comparingInt(n -> spr(n).y));
		return l.toArray(new String[0]);
	}

	// ---- maps: made by newMap (MAP_W x MAP_H), or the buffered world map (bufCells x bufCells cells of CELL px) ----
	static GameMap map(String name) {
		return maps.computeIfAbsent(name, k -> {
			GameMap m = new GameMap();
			m.w = m.h = bufCells * CELL;
			return m;
		});
	}

	public static void newMap(String name, int id, int offX, int offY) {
		GameMap m = new GameMap();
		m.w = MAP_W;
		m.h = MAP_H;
		m.offX = offX;
		m.offY = offY;
		maps.put(name, m);
	}

	public static void clearMap(String name, boolean b) {
		maps.remove(name);
	}

	public static int getMapW(String name) {
		return map(name).w;
	}

	public static int getMapH(String name) {
		return map(name).h;
	}

	public static int getMapOffX(String name) {
		return map(name).offX;
	}

	public static int getMapOffY(String name) {
		return map(name).offY;
	}

	public static void setMapOffX(String name, int x) {
		map(name).offX = x;
	}

	public static void setMapOffY(String name, int y) {
		map(name).offY = y;
	}

	/** A map's blank placeholder is opaque, as a real map: it covers the view in the frame's clear colour. */
	public static void drawMap(String name) {
		BasePaint.g.setColor(Color.BLACK);
		BasePaint.g.fillRect(0, 0, BasePaint.frame.getWidth(), BasePaint.frame.getHeight());
		BasePaint.g.setColor(BasePaint.color);
	}

	public static void resetLayer(String name) {
		map(name).layer.clear();
	}

	public static void addToLayer(String name, int layer, String sprite, int z) {
		map(name).layer.add(sprite);
	}

	public static void runActLayer(String name) {
		for (String s : map(name).layer)
			runSprite(s);
	}

	public static void drawActLayer(String name, int w, int h) {
	}

	public static void setBufferMapBaseInfo(int rows, int cols, int maxCells) {
		bufRows = rows;
		bufCols = cols;
		bufCells = maxCells;
	}

	public static void setBufferMapWapBaseInfo(short[] info) {
	}

	/** Moves the buffer window around the view; cells newly inside it are listed for getBufferReqDatas. */
	static boolean placeBuffer(GameMap m) {
		int col = Math.max(0, Math.min((m.offX + BaseUtil.SCREEN_W / 2) / CELL - bufCols / 2, m.w / CELL - bufCols));
		int row = Math.max(0, Math.min((m.offY + BaseUtil.SCREEN_H / 2) / CELL - bufRows / 2, m.h / CELL - bufRows));
		if (col == m.startCol && row == m.startRow)
			return false;
		m.startCol = col;
		m.startRow = row;
		for (int c = col; c < col + bufCols; c++)
			for (int r = row; r < row + bufRows; r++)
				if (m.known.add(((long) c << 32) | r))
					m.wanted.add(new short[] { (short) c, (short) r });
		return true;
	}

	public static void resetBufferMap(String name, int offX, int offY, byte[] data) {
		GameMap m = map(name);
		m.offX = offX;
		m.offY = offY;
		m.known.clear();
		placeBuffer(m);
		m.wanted.clear();
		m.received = true;
	}

	public static void recieveBufferMapData(String name, byte[] data) {
		map(name).received = true;
	}

	public static void resetBufferImage(String name) {
	}

	/** dir bits: 1 left, 2 right, 4 up, 8 down (the view offset moves by moveX/moveY); returns 1 when new cells or their data came into the buffer. */
	public static int runMap(String name, int dir, int moveX, int moveY) {
		GameMap m = map(name);
		if ((dir & 1) != 0)
			m.offX -= moveX;
		if ((dir & 2) != 0)
			m.offX += moveX;
		if ((dir & 4) != 0)
			m.offY -= moveY;
		if ((dir & 8) != 0)
			m.offY += moveY;
		m.offX = Math.max(0, Math.min(m.offX, m.w - BaseUtil.SCREEN_W));
		m.offY = Math.max(0, Math.min(m.offY, m.h - BaseUtil.SCREEN_H));
		boolean received = m.received;
		m.received = false;
		return placeBuffer(m) || received ? 1 : 0;
	}

	/** The {col, row} cells still to request, once; null when none. */
	public static short[][] getBufferReqDatas(String name) {
		GameMap m = map(name);
		if (m.wanted.isEmpty())
			return null;
		short[][] r = m.wanted.toArray(new short[0][]);
		m.wanted.clear();
		return r;
	}

	public static int getBufferMapRectW(String name) {
		return CELL;
	}

	public static int getBufferMapRectH(String name) {
		return CELL;
	}

	public static int getBufferMapStartCol(String name) {
		return Math.max(0, map(name).startCol);
	}

	public static int getBufferMapStartRow(String name) {
		return Math.max(0, map(name).startRow);
	}

	// ---- sounds: no audio, only the state ----
	public static void playSound(String name, int loops) {
		sound = name;
		soundState = 1;
	}

	public static void pauseSound() {
		if (sound != null)
			soundState = 0;
	}

	public static void stopSound() {
		sound = null;
		soundState = -1;
	}

	public static void stopAllSound() {
		stopSound();
	}

	/** -1 when no music is playing. */
	public static int getSoundState() {
		return soundState;
	}

	public static void playEffectSound(String name) {
	}

	public static void stopEffectSound(String name) {
	}

	public static void setVolume(int v) {
		volume = v;
	}

	public static int getVolume() {
		return volume;
	}

	public static void setEffectSoundVolume(int v) {
		effectVolume = v;
	}

	public static int getEffectSoundVolume() {
		return effectVolume;
	}
}
