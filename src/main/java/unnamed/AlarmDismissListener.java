/*
 * Closes the alarm activity when any button of its dialog is clicked, ignoring the dialog and
 * which button it was.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener{
	private AlarmAlert alarm;
	
	public AlarmDismissListener(AlarmAlert alarm)
	{
		this.alarm = alarm;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{	 
		alarm.finish();
	}
}
