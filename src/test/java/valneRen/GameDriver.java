package valneRen;

import java.io.IOException;
import java.nio.file.Files;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import server.GameServer;
import valneRen.game.Properties;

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
}
