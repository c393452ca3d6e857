// Stand-in for the XUCZB account SDK: no login.
package scriptAPI.extAPI;

public class XUCZBACCAPI {
	public static void run() {
	}

	public static void exit() {
	}
}
