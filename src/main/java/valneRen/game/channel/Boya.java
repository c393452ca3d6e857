/*
 * Forwards a payment request to BoyaAPI, with no arguments or checks.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.BoyaAPI;

public class Boya {
	
	public static void pay(){
		BoyaAPI.pay();
	}
}
