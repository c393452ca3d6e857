// Stand-in for the XG push SDK: schedules no notification.
package scriptAPI.extAPI;

public class XGAPI {
	public static void addLocalNotificationForIOS() {
	}
}
