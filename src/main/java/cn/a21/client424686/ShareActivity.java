package cn.a21.client424686;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;

/**
 * Shares what its opener hands on ("Title", the "ActionItem" whose Target is the link, and an
 * optional "Description"): shows them and sends them as text to the app the user picks.
 */
public class ShareActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		String description = getIntent().getStringExtra("Description");
		final String text = getIntent().getStringExtra("Title") + "\n" + (description == null ? "" : description + "\n") + (item == null ? "" : item.target);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView textView = new TextView(this);
		textView.setText(text);
		layout.addView(textView);
		Button send = new Button(this);
		send.setText(R.string.share_send);
		send.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), getString(R.string.share_send)));
			}
		});
		layout.addView(send);
		setContentView(layout);
	}
}
