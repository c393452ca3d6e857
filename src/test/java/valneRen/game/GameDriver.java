package valneRen.game;

import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import server.GameServer;
import valneRen.PageMain;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.NewHandGuide;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

/** Drives the game headless the way the host does, against the server stand-in on a free port. */
public class GameDriver {
	public static int port;

	/** Starts the server stand-in, then the game, with the passport setting pointed at the server. */
	public static void start() throws IOException {
		System.setProperty("java.awt.headless", "true");
		// Each start gets a new, empty temporary directory for this setting.
		System.setProperty("rms.dir", Files.createTempDirectory("rms").toString());
		// Port 0 lets the server take a free port. The port it really bound is kept for the
		// passport setting.
		port = GameServer.start(0);
		PageMain.init();
		Properties.setProperty("channel.passport", "http://127.0.0.1:" + port + "/");
	}

	/**
	 * One frame in the host's order: the game's logic, the paint, the end of input's frame. The 20
	 * ms sleep lets timed waits pass in real time.
	 */
	public static void frame() {
		PageMain.run();
		BasePaint.beginFrame();
		PageMain.draw();
		BaseInput.frameDone();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			// Wrapped unchecked so frame() and its callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	/** Runs frames until the page status is the one given, at most the given number of frames. */
	public static boolean untilStatus(int status, int maxFrames) {
		for (int i = 0; i < maxFrames && PageMain.getStatus() != status; i++)
			frame();
		// Checked again after the loop, so a status reached on the last frame, or held before any
		// frame, counts.
		return PageMain.getStatus() == status;
	}

	/** A tap: press, a frame, release, then frames past the 100 ms the buttons wait for. */
	public static void tap(int x, int y) {
		BaseInput.pointerPressed(x, y);
		frame();
		BaseInput.pointerReleased(x, y);
		// Eight frames of at least 20 ms each come to at least 160 ms, past the buttons' 100 ms
		// wait.
		for (int i = 0; i < 8; i++)
			frame();
	}

	/** Registers a new account, logs in, picks the first server, creates a role and lands in the main city (status 9). */
	public static void enterGame(String account) throws IOException {
		start();
		if (!untilStatus(PageMain.STATUS_LOGINNEW, 300))
			throw new IllegalStateException("no login screen");
		LoginNew.initRegist();
		LoginNew.vals[0] = new String[] { account, "secret1", "secret1" };
		LoginNew.regist();
		for (int i = 0; i < 300 && LoginNew.STATUS != LoginNew.ST_PARTITION; i++)
			frame();
		LoginNew.enter(2, 0);
		for (int i = 0; i < 300 && LoginNew.STATUS != LoginNew.ST_CREATE; i++)
			frame();
		LoginNew.roleName = account;
		LoginNew.countryIdx = 1;
		LoginNew.createRole();
		if (!untilStatus(PageMain.STATUS_NEWFIEF_MAP, 1500))
			throw new IllegalStateException("not in the main city: status " + PageMain.getStatus());
	}

	/** A press held for a few frames, then released, then frames past the wait of the HD buttons. */
	public static void hold(int x, int y) {
		BaseInput.pointerPressed(x, y);
		// Held for three frames, at least 60 ms, not the one frame of tap(), as the HD buttons
		// want.
		for (int i = 0; i < 3; i++)
			frame();
		BaseInput.pointerReleased(x, y);
		for (int i = 0; i < 8; i++)
			frame();
	}

	/**
	 * The condition is checked before each frame and once more at the end. It is true with no
	 * frame run if it already holds, and false, not thrown, when maxFrames run out.
	 */
	public static boolean until(BooleanSupplier done, int maxFrames) {
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++)
			frame();
		return done.getAsBoolean();
	}

	/** A new role starts in the new-hand guide, which takes every frame: its skip button, then taps where it points. */
	public static void skipGuide() {
		for (int i = 0; i < 20; i++)
			frame();
		hold(CommandList.getGroupCmdPosX("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD1") + 5,
				CommandList.getGroupCmdPosY("NewHandGuideJUMPCMD", "NewHandGuideJUMPCMD1") + 5);
		// At most 60 taps. light_RECT is read as x, y, w, h. With no width, a fixed point is
		// tapped instead.
		for (int i = 0; i < 60 && NewHandGuide.isNeedRunGuide(); i++) {
			short[] r = NewHandGuide.light_RECT;
			if (r != null && r[2] > 0)
				hold(r[0] + r[2] / 2, r[1] + r[3] / 2);
			else
				hold(400, 240);
		}
		if (NewHandGuide.isNeedRunGuide())
			throw new IllegalStateException("the new-hand guide did not end");
	}

	/** A tap in the middle of the place (x, y, w, h) of a button of FrontUI, the main city's HUD on the phone (platform 1). */
	public static void tapHud(String pos) {
		tapRect(get(FrontUI.class, pos));
	}

	/** A private static field of a class of the game (the place of a button, a screen's state). */
	public static Object get(Class<?> c, String name) {
		try {
			java.lang.reflect.Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		} catch (ReflectiveOperationException e) {
			// A missing or renamed field fails the test as an error rather than being caught by
			// callers.
			throw new AssertionError(e);
		}
	}

	/** A tap in the middle of a place (x, y, w, h), held as short[] or int[]. */
	public static void tapRect(Object place) {
		// A short[] is widened into a new int[] of its first four values. Any other type fails the
		// cast.
		int[] r = place instanceof short[] s ? new int[] { s[0], s[1], s[2], s[3] } : (int[]) place;
		hold(r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	/** A tap in the middle of icon i of the bottom bar of FrontUI_M, the main city's HUD on the desktop (platform 3). */
	public static void tapBar(int i) {
		try {
			java.lang.reflect.Method m = valneRen.gameHD.FrontUI_M.class.getDeclaredMethod("getMainFunctionPos", int.class);
			m.setAccessible(true);
			int[] r = (int[]) m.invoke(null, i);
			hold(r[0] + r[2] / 2, r[1] + r[3] / 2);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A tap in the middle of command i of a group of the HD command lists (valneRen.gameHD.comUI). */
	public static void tapCmd(String group, int i) {
		String cmd = CommandList.getCmdName(group, i);
		hold(CommandList.getGroupCmdPosX(group, cmd) + Command.getCmdWidth(cmd) / 2, CommandList.getGroupCmdPosY(group, cmd) + Command.getCmdHeight(cmd) / 2);
	}

	/** A tap in the middle of a command of a group of the game's own command lists (valneRen.game.comUI). */
	public static void tapCmd(String group, String cmd) {
		hold(valneRen.game.comUI.CommandList.getGroupCmdPosX(group, cmd) + valneRen.game.comUI.Command.getCmdWidth(cmd) / 2,
				valneRen.game.comUI.CommandList.getGroupCmdPosY(group, cmd) + valneRen.game.comUI.Command.getCmdHeight(cmd) / 2);
	}

	/** After the guide, a new role's first visit of the day opens the daily page (status 82): its close button. */
	public static void toCity() {
		if (!untilStatus(82, 100))
			throw new IllegalStateException("no daily page: status " + PageMain.getStatus());
		short[] c = valneRen.gameHD.UtilAPI.getCloseButtonPos();
		hold(c[0] + c[2] / 2, c[1] + c[3] / 2);
		// Checked once, right after the hold, with no frames waited.
		if (PageMain.getStatus() != PageMain.STATUS_NEWFIEF_MAP || FiefNewScene.status != FiefNewScene.status_mainmenu)
			throw new IllegalStateException("not in the main city: status " + PageMain.getStatus());
	}

	/** Back in the main city (status 9) from the screen shown, with no tip or panel of its own open. */
	public static void home() {
		// Both the game's tip and the HD tip are cleared, as either can be open. The status is set
		// directly, not by taps, and one frame runs it.
		UtilAPI.setIsTip(false);
		valneRen.gameHD.UtilAPI.setIsTip(false);
		PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
		FiefNewScene.status = FiefNewScene.status_mainmenu;
		frame();
	}

	/**
	 * Back in the main city, then FrontUI's menu button (the phone HUD), the HD menu's tile and the item of the tile's
	 * popup, as a user taps them.
	 */
	public static void menu(int tile, int item) {
		home();
		tapHud("Menu_pos");
		// Checked straight after the tap, with no wait.
		if (PageMain.getStatus() != PageMain.STATUS_MENU)
			throw new IllegalStateException("the menu did not open: status " + PageMain.getStatus());
		tapCmd("NewMenu_First_Cmd", tile);
		tapCmd("ChooseMenuSTR", item);
	}
}
