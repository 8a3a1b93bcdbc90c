package cn.a21.client424686.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.MyScrollViewTo;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ShakeViewWrapper;

/**
 * "Shake": asks the user to shake the phone; a shake opens the module page its action names
 * (Target), at most once a second. Its hint can be dragged and scrolls back into place.
 */
public class CShakeView extends MyScrollViewTo implements SensorEventListener
{
	/** Acceleration beyond gravity, in m/s², that counts as a shake. */
	private static final float SHAKE = 12f;
	private final ShakeViewWrapper wrapper = new ShakeViewWrapper(this);
	private ShakeHandler shakeHandler;
	private long lastShake;

	public CShakeView(Context context)
	{
		// The inner view is this TextView; init casts it back to set the hint.
		super(context, new TextView(context));
	}

	public void init(BaseActivity activity, ActionItem action)
	{
		((TextView) getInnerView(this)).setText(R.string.shake_hint);
		shakeHandler = new ShakeHandler(activity, action);
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The listener stays registered until the view is detached from its window.
		sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event)
	{
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// The magnitude is taken less standard gravity (9.80665). For example, 22 m/s² gives
		// 12.19, which is over 12. Timestamps are in nanoseconds, so 1000000000 is one second.
		// lastShake starts at 0, so the first shake passes.
		if (Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH > SHAKE && event.timestamp - lastShake > 1000000000L)
		{
			lastShake = event.timestamp;
			wrapper.triggerShake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	public static ShakeHandler getShakeHandler(CShakeView view)
	{
		return view.shakeHandler;
	}

	/** What a shake does: opens the module page the action names. */
	public static final class ShakeHandler
	{
		private final BaseActivity activity;
		private final ActionItem action;

		ShakeHandler(BaseActivity activity, ActionItem action)
		{
			this.activity = activity;
			this.action = action;
		}

		public void handleShake()
		{
			// A fresh MODULE_PAGE action carrying only this action's target and title; its other
			// fields keep their defaults.
			ActionItem page = new ActionItem();
			page.actionType = ActionDispatcher.MODULE_PAGE;
			page.target = action.target;
			page.title = action.title;
			ActionDispatcher.dispatch(activity, page, null);
		}
	}
}
