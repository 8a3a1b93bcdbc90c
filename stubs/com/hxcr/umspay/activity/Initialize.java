/*
 * STAND-IN for the UMS pay plug-in's entry screen (a billing service that can't be had here): it
 * takes the order ("xml" extra) and closes unpaid (RESULT_CANCELED).
 */
package com.hxcr.umspay.activity;

import android.app.Activity;
import android.os.Bundle;

public class Initialize extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
