/*
 * Initializes ADAPI once with the passport base URL plus this channel's gateway access path.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.ADAPI;

import valneRen.GameDef;

public class AD {
	/**渠道通行证路径*/
	private static String access_action = "system/gateway/access-url.action?identity=com.gbc.ruby.ad";

	public static void init(){
		ADAPI.init(GameDef.getPassportUrl()+access_action);
	}
}
