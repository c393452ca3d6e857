/*
 * Sign-up screen whose init, run and draw do nothing, and run always returns -1.
 */
package valneRen.game.Challenge;

public class ChallengeSignUp {

	//初始化
	public static void init() {
		
	}
	//执行
	public static int run() {
		return -1;
	}
	//绘制
	public static void draw() {
		
	}

}
