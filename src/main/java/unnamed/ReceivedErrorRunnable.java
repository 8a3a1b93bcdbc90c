package unnamed;

import android.widget.Toast;

/**
 * Tells of a page that failed to load in an inner web view.
 */
final class ReceivedErrorRunnable implements Runnable
{
	private final InnerWebViewClient client;
	private final String description;

	ReceivedErrorRunnable(InnerWebViewClient client, String description)
	{
		this.client = client;
		this.description = description;
	}

	@Override
	public void run()
	{
		// The description is shown as given, for the long duration, on whatever thread runs this.
		Toast.makeText(client.webView.context, description, Toast.LENGTH_LONG).show();
	}
}
