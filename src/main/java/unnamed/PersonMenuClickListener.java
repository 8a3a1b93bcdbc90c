/*
 * Maps a choice in the person page's option dialog to an action. Indices below the action count
 * dispatch that ActionItem. The index equal to the count starts the page's load task on a new
 * thread, unless retry is disabled. Any other index has no effect. E.g. with 3 actions, choice 3
 * reloads.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.a21.client424686.view.PersonDetailPageView;

public final class PersonMenuClickListener implements DialogInterface.OnClickListener 
{
	
	private PersonDetailPageView view;
	private ReplyStatus menu;
	private Context context;
	private CharSequence[] options;
	
	public PersonMenuClickListener(PersonDetailPageView pageView,
			ReplyStatus res, Context c,  CharSequence[] optionArr) 
	{
		view=pageView;
		menu=res;
		context=c;
		options=optionArr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//点击第几个？
		if (which<menu.actions.size()) 
		{
			// The dispatch uses the stored context, not the dialog's.
			ActionDispatcher.dispatch(context,(ActionItem)menu.actions.get(which),null);
		} 
		else if(which==menu.actions.size() && !menu.retryDisabled)
		{
			//重新加载
			new Thread(PersonDetailPageView.getLoadTask(view)).start();
		}
		else
		{
			CharSequence[] modes = options;
		}		
	}
}
