// Stands in for the engine's host: opens a window of the screen size, calls PageMain.init() once, then
// PageMain.run() and PageMain.draw() 25 times a second, shows each frame and hands mouse, keys and typed text
// to the engine stand-in (scriptAPI.baseAPI.BaseInput).
package host;

import java.awt.*;
import java.awt.event.*;
import javax.swing.*;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;

public class GameHost {
	public static void main(String[] args) {
		SwingUtilities.invokeLater(GameHost::start);
	}

	static void start() {
		JFrame window = new JFrame("valneRen");
		JPanel view = new JPanel() {
			protected void paintComponent(Graphics g) {
				g.drawImage(BasePaint.getFrame(), 0, 0, null);
			}
		};
		view.setPreferredSize(new Dimension(BaseUtil.getScreenW(), BaseUtil.getScreenH()));
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				BaseInput.pointerPressed(e.getX(), e.getY());
			}

			public void mouseDragged(MouseEvent e) {
				BaseInput.pointerDragged(e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e) {
				BaseInput.pointerReleased(e.getX(), e.getY());
			}

			public void mouseMoved(MouseEvent e) {
				BaseInput.mouseMoved(e.getX(), e.getY());
			}

			public void mouseWheelMoved(MouseWheelEvent e) {
				BaseInput.mouseWheel(-e.getWheelRotation());
			}
		};
		view.addMouseListener(mouse);
		view.addMouseMotionListener(mouse);
		view.addMouseWheelListener(mouse);
		view.setFocusable(true);
		view.setFocusTraversalKeysEnabled(false);
		view.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (BaseInput.getEditName() == null && key(e) != 0)
					BaseInput.keyPressed(key(e));
			}

			public void keyReleased(KeyEvent e) {
				if (key(e) != 0)
					BaseInput.keyReleased(key(e));
			}

			public void keyTyped(KeyEvent e) {
				if (BaseInput.getEditName() != null && e.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
					BaseInput.typeText(String.valueOf(e.getKeyChar()));
			}
		});
		window.add(view);
		window.setResizable(false);
		window.pack();
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setLocationRelativeTo(null);
		window.setVisible(true);
		view.requestFocusInWindow();

		PageMain.init();
		new Timer(40, e -> {
			PageMain.run();
			BasePaint.beginFrame();
			PageMain.draw();
			BaseInput.frameDone();
			view.repaint();
			if (BaseUtil.exitRequested)
				System.exit(0);
		}).start();
	}

	/** The engine key code of a key, or 0. */
	static int key(KeyEvent e) {
		int c = e.getKeyCode();
		if (c >= KeyEvent.VK_1 && c <= KeyEvent.VK_9)
			return BaseInput.KEY_NUM1 << (c - KeyEvent.VK_1);
		if (c >= KeyEvent.VK_NUMPAD1 && c <= KeyEvent.VK_NUMPAD9)
			return BaseInput.KEY_NUM1 << (c - KeyEvent.VK_NUMPAD1);
		switch (c) {
		case KeyEvent.VK_UP:
			return BaseInput.KEY_UP;
		case KeyEvent.VK_DOWN:
			return BaseInput.KEY_DOWN;
		case KeyEvent.VK_LEFT:
			return BaseInput.KEY_LEFT;
		case KeyEvent.VK_RIGHT:
			return BaseInput.KEY_RIGHT;
		case KeyEvent.VK_0:
		case KeyEvent.VK_NUMPAD0:
			return BaseInput.KEY_NUM0;
		case KeyEvent.VK_MULTIPLY:
			return BaseInput.KEY_STAR;
		case KeyEvent.VK_NUMBER_SIGN:
			return BaseInput.KEY_POUND;
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_SPACE:
			return BaseInput.KEY_OK;
		case KeyEvent.VK_F1:
			return BaseInput.KEY_SOFT_LEFT;
		case KeyEvent.VK_ESCAPE:
		case KeyEvent.VK_F2:
			return BaseInput.KEY_SOFT_RIGHT;
		}
		return 0;
	}
}
