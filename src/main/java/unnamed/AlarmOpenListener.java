/*
 * Handles a click on the alarm dialog by starting the main activity with the alarm's identifiers,
 * last ID and content packed as extras, then finishing the alarm activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.a21.client424686.AlarmAlert;
import cn.a21.client424686.main;

public final class AlarmOpenListener implements DialogInterface.OnClickListener{
	private AlarmAlert alarm;
	private AlarmInfo alarmInfo;
	
	public AlarmOpenListener(AlarmAlert alarm,AlarmInfo alarmInfo)
	{
		this.alarm = alarm;
		this.alarmInfo = alarmInfo;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{	 
		//启动主页面，传入参数
		Intent ins = new Intent(alarm, main.class);
		ins.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
		Bundle bl = new Bundle();
		// The value types used here decide which getter a receiver must use to read each key back:
		// int for the IDs and type, long for NewLastID, string for NewContent.
		bl.putInt("SCID", alarmInfo.scid);	
		bl.putInt("SoftID",alarmInfo.softId);
		bl.putLong("NewLastID", alarmInfo.newLastId);
		bl.putString("NewContent", alarmInfo.newContent);
		bl.putInt("ZhuiType", alarmInfo.zhuiType);
		bl.putInt("ZhuiID", alarmInfo.zhuiId);
			
		ins.putExtras(bl);
			
		alarm.startActivity(ins);
		alarm.finish();	        
	}
}
