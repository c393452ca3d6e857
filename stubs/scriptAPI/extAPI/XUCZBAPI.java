// Stand-in for the XUCZB platform SDK: never initialised.
package scriptAPI.extAPI;

public class XUCZBAPI {
	public static boolean isInit;
}
