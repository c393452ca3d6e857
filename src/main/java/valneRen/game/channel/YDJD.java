/*
 * Sends SMS billing through YDJDApi, with a one-minute limit between charges that is kept across
 * restarts. Each Comsumer row holds a code, a product label and a price, and pay sends one row.
 * updatePayTime stores the current time as a long in record 11 of a record store. canPay loads
 * that time lazily and refuses a charge until more than TIME_GAP has passed.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.extAPI.YDJDApi;

import valneRen.PageMain;
import valneRen.conn.PassportConn;

public class YDJD {

    public static final String[][] Comsumer = {
            {"002","8黄金包","1元"},
            {"003","40黄金包","5元"},
            {"004","90黄金包","10元"},
            {"005","180黄金包","20元"},
            {"006","280黄金包","30元"},
            {"007","480黄金包","50元"},
            {"008","980黄金包","100元"}
    };
    public static long last_charge_time = 0;
    /**
     * 1*60*1000 = 60000 ms.
     */
    public static final long TIME_GAP = 1*60*1000l;        //计费间隔
    
    public static byte curIDx;

    public static void pay(int uIDx,String str1,String str2)
    {
    	// uIDx must be 0 to 6, or the array access throws.
    	YDJDApi.startSMS(Comsumer[uIDx][0],Comsumer[uIDx][1],Comsumer[uIDx][2],str1,str2);
    }
    
    public static String getSerial()
    {
        return YDJDApi.produce16Seriel(PassportConn.getCurPassportUId());
    }

    public static void updatePayTime()
    {
		last_charge_time = PageMain.getCurTime();
        // This name is only a stream handle; loadPayTime uses the same name to decode the bytes.
        String 	name ="king_game1.33031411";   //time
        //保存上次的充值时间
       
        BaseIO.openDos(name);
        BaseIO.writeLong(name, last_charge_time);
        byte[] v = BaseIO.dos2DataArray(name);
        BaseIO.closeDos(name);
        BaseIO.openRms("king_game1.330314");
        BaseIO.setRecord("king_game1.330314", 11, v);
        BaseIO.closeRms("king_game1.330314");
        
    }

    public static boolean canPay()
    {
        // A value of 0 means nothing has been loaded yet. If no record exists, it stays 0 and the
        // load is tried again on each call.
        if(last_charge_time<=0)
            loadPayTime();
   	// 计费间隔判断
   	if((PageMain.getCurTime() - last_charge_time) <= TIME_GAP)
   	{
   		// For example, with a current time of 100000 and a last charge at 50000, the gap of 50000
   		// is at most 60000, so the charge is refused.
   		return false;
   	}

   	return true;
    }

    public static void loadPayTime()
    {
    	String name ="king_game1.330314";
    	   
   	// If the store or record 11 is missing, last_charge_time stays unchanged.
   	if (BaseIO.isRmsExist(name)) 
   	{
   		BaseIO.openRms(name);
   		if (BaseIO.isRecordExist(name, 11)) 
   		{
                           byte[] v = BaseIO.getRecord(name, 11);
   			if (v != null) 
   			{
   				name ="king_game1.33031411";
   				BaseIO.openDis(v, name);
   				last_charge_time = BaseIO.readLong(name);
                                BaseIO.closeDis(name);
   			}
   		}
   	}

    }
}
