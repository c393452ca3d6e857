package valneRen.game;

import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import server.GameServer;
import valneRen.PageMain;
import valneRen.gameHD.NewHandGuide;
import valneRen.gameHD.NewMenu;
import valneRen.gameHD.comUI.CommandList;

/** Drives the game headless the way the host does, against the server stand-in on a free port. */
public class GameDriver {
	public static int port;

	/** Starts the server stand-in, then the game, with the passport setting pointed at the server. */
	public static void start() throws IOException {
		System.setProperty("java.awt.headless", "true");
		System.setProperty("rms.dir", Files.createTempDirectory("rms").toString());
		port = GameServer.start(0);
		PageMain.init();
		Properties.setProperty("channel.passport", "http://127.0.0.1:" + port + "/");
	}

	public static void frame() {
		PageMain.run();
		BasePaint.beginFrame();
		PageMain.draw();
		BaseInput.frameDone();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs frames until the page status is the one given, at most the given number of frames. */
	public static boolean untilStatus(int status, int maxFrames) {
		for (int i = 0; i < maxFrames && PageMain.getStatus() != status; i++)
			frame();
		return PageMain.getStatus() == status;
	}

	/** A tap: press, a frame, release, then frames past the 100 ms the buttons wait for. */
	public static void tap(int x, int y) {
		BaseInput.pointerPressed(x, y);
		frame();
		BaseInput.pointerReleased(x, y);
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
		for (int i = 0; i < 3; i++)
			frame();
		BaseInput.pointerReleased(x, y);
		for (int i = 0; i < 8; i++)
			frame();
	}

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

	/** Opens the HD menu over the current screen and chooses the tile's item, as a tap on it does. */
	public static void menu(int tile, int item) {
		NewMenu.init();
		PageMain.setTempStatus(PageMain.getStatus());
		PageMain.setStatus(PageMain.STATUS_MENU);
		NewMenu.ChooseMenu_MainIdx = (byte) tile;
		NewMenu.ChooseSecondMenu(item);
		frame();
	}
}
