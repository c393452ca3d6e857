// Stand-in for the Tencent app store SDK: holds nothing to release.
package scriptAPI.extAPI;

public class TencentAppstoreAPI {
	public static void interfaceDestroy() {
	}
}
