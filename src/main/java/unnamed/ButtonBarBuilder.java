/*
 * Builds an ActionView's form from its stored result when run, then marks the view loaded and
 * replays any activity result that arrived early. Form type 0 gets one view per field plus a row
 * of buttons that submit the fields; any other type goes to addResultForm. Setting loaded before
 * the replay lets ActivityResultHandler deliver later results directly.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import cn.a21.client424686.view.ActionView;

public final class ButtonBarBuilder
  implements Runnable
{
  final ActionView view;

  public ButtonBarBuilder(ActionView actionView)
  {
    this.view = actionView;
  }

  @Override
  public final void run()
  {
    if (ActionView.getResult(this.view).formType == 0)
    {
      int i = ActionView.getResult(this.view).fields.size();
      // Each field is added inside its own try, so a field that throws is skipped and the rest are
      // still built.
      for (int j = 0; j < i; j++)
      {
        try
        {
          ActionView.addFieldView(this.view, ActionView.getFormLayout(this.view), (FormField)ActionView.getResult(this.view).fields.get(j), j);
        }
        catch (Exception fieldError)
        {
        }
      }
      ActionView.finishFieldViews(this.view);
      LinearLayout buttonBar = new LinearLayout(ActionView.getActivity(this.view));
      buttonBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      buttonBar.setOrientation(LinearLayout.HORIZONTAL);
      buttonBar.setGravity(53);
      // With no buttons the bar is built but never added to the form.
      if ((ActionView.getResult(this.view).buttons != null) && (ActionView.getResult(this.view).buttons.size() > 0))
        for (int k = 0; k < ActionView.getResult(this.view).buttons.size(); k++)
        {
          Button submitButton = new Button(ActionView.getActivity(this.view));
          submitButton.setBackgroundResource(R.drawable.form_button);
          submitButton.setTextColor(this.view.getResources().getColor(R.color.form_button_text));
          submitButton.setText(((ActionItem)ActionView.getResult(this.view).buttons.get(k)).title);
          submitButton.setTextSize(20.0F);
          // These padding values are pixels; the text size 20 is in scaled pixels, the default
          // unit of setTextSize(float).
          submitButton.setPadding(60, 15, 60, 15);
          // Each button submits the whole field list together with its own ActionItem.
          submitButton.setOnClickListener(new ButtonClickListener(this, (ActionItem)ActionView.getResult(this.view).buttons.get(k), ActionView.getResult(this.view).fields));
          LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          buttonParams.setMargins(0, 20, 8, 0);
          buttonBar.addView(submitButton, buttonParams);
          // Removing and then re-adding the bar on each pass leaves one copy of it at the end of
          // the form layout; on the first pass the bar is not yet a child, and removeView does
          // nothing.
          ActionView.getFormLayout(this.view).removeView(buttonBar);
          ActionView.getFormLayout(this.view).addView(buttonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
    else
    {
      ActionView.addResultForm(this.view, ActionView.getFormLayout(this.view), ActionView.getResult(this.view));
    }
    ActionView.getActivity(this.view).setHeaderTitle(ActionView.getResult(this.view).title, null);
    ActionView.setLoaded(this.view, Boolean.valueOf(true));
    // Deliver an activity result that arrived before the form was ready
    if (ActionView.hasPendingResult(this.view))
    {
      this.view.handleActivityResult(ActionView.getPendingRequestCode(this.view), ActionView.getPendingResultCode(this.view), ActionView.getPendingData(this.view));
      // Cleared after delivery so the stored result is handled only once.
      ActionView.setHasPendingResult(this.view, Boolean.valueOf(false));
    }
  }
}
