/*
 * Send button of a MySendMessage bar: when a send listener is set, it calls onSend and then hides
 * the soft keyboard for the bar's text field; with no listener, a click does nothing.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.component.MySendMessage;

public final class SendMessageClickListener
  implements View.OnClickListener
{
  private MySendMessage sender;

  public SendMessageClickListener(MySendMessage sendBar)
  {
    this.sender = sendBar;
  }

  @Override
  public final void onClick(View v)
  {
    if (MySendMessage.getOnSendListener(this.sender) != null)
    {
      MySendMessage.getOnSendListener(this.sender).onSend();
      MySendMessage.getInputMethodManager(this.sender).hideSoftInputFromWindow(MySendMessage.getEditText(this.sender).getWindowToken(), 0);
    }
  }
}
