/*
 * Fills the address form from an existing address in modify mode, or from a new ReceiverAddress
 * otherwise, and wires the area pickers and the save button. The three area fields share one click
 * listener, and the activity's result listener is replaced by a city-pick listener bound to this
 * view. The static getters expose the inputs, the mode, the address and the selected cities to the
 * listener classes built here.
 */
package cn.a21.client424686.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import unnamed.CityListClickListener;
import unnamed.CityPickResultListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressFormErrorListener;
import unnamed.ReceiverAddressSaveClickListener;

/**
 * The receiver address form (codes 211 new, 213 edit): area picked through the city picker,
 * street, receiver, mobile and post code; save adds or updates the address and returns it.
 */
public class WeShopReceiverAddressAddView extends LinearLayout
{
	/**
	 * Created in init, so it is null before init runs.
	 */
	public LoadingDialog loadingDialog;
	private BaseActivity activity;
	private ReceiverAddress receiverAddress;
	private boolean modify;
	/**
	 * Stays null until setSelectedCities is called.
	 */
	private ArrayList selectedCities;
	private TextView provinceView;
	private TextView cityView;
	private TextView districtView;
	private EditText addressInput;
	private EditText nameInput;
	private EditText mobileInput;
	private EditText postCodeInput;
	private CheckBox defaultCheck;

	public WeShopReceiverAddressAddView(Context context)
	{
		super(context);
	}

	/** Shows address in modify mode, or an empty form; the first address is the default. */
	public void init(BaseActivity activity, boolean modify, boolean first, ReceiverAddress address)
	{
		this.activity = activity;
		this.modify = modify;
		// Only modify mode with a non-null address uses the given object; any other combination
		// starts from a new one, so modify with null shows an empty form.
		receiverAddress = modify && address != null ? address : new ReceiverAddress();
		loadingDialog = LoadingDialog.create(activity);
		inflate(activity, R.layout.receiver_address_add, this);
		provinceView = (TextView) findViewById(R.id.receiver_province);
		cityView = (TextView) findViewById(R.id.receiver_city);
		districtView = (TextView) findViewById(R.id.receiver_district);
		addressInput = (EditText) findViewById(R.id.receiver_address_input);
		nameInput = (EditText) findViewById(R.id.receiver_name_input);
		mobileInput = (EditText) findViewById(R.id.receiver_mobile_input);
		postCodeInput = (EditText) findViewById(R.id.receiver_postcode_input);
		defaultCheck = (CheckBox) findViewById(R.id.receiver_default_check);
		addressInput.setText(receiverAddress.address);
		nameInput.setText(receiverAddress.receiverName);
		mobileInput.setText(receiverAddress.mobileNumber);
		postCodeInput.setText(receiverAddress.postCode);
		// The default box is forced on for the first address and otherwise follows the stored
		// flag; the user can still change it afterwards.
		defaultCheck.setChecked(first || receiverAddress.isDefault);
		// An edited address keeps its area ids; its area names are the first three words of the
		// full address, which the save joins as "province city district street".
		String[] area = receiverAddress.fullAddress.split(" ", 4);
		// The limit of 4 keeps the spaces inside the street part: "P C D 12 Long Road" gives P, C,
		// D and "12 Long Road". Fewer than four parts leave the three area views unset.
		if (area.length == 4)
		{
			provinceView.setText(area[0]);
			cityView.setText(area[1]);
			districtView.setText(area[2]);
		}
		// One listener instance serves all three area views.
		CityListClickListener pick = new CityListClickListener(this);
		provinceView.setOnClickListener(pick);
		cityView.setOnClickListener(pick);
		districtView.setOnClickListener(pick);
		findViewById(R.id.receiver_save).setOnClickListener(new ReceiverAddressSaveClickListener(this));
		// Replaces the activity's single result listener, so the pick results come back to this
		// form.
		activity.activityResultListener = new CityPickResultListener(this);
	}

	public static void showError(WeShopReceiverAddressAddView view, BaseActivity activity, String message)
	{
		// The single neutral button closes the message through a listener bound to this form.
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(message).setNeutralButton(R.string.button_ok, new ReceiverAddressFormErrorListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view)
	{
		return view.activity;
	}

	public static View getContentView(WeShopReceiverAddressAddView view)
	{
		// Returns the form view itself, not a child.
		return view;
	}

	public static ReceiverAddress getReceiverAddress(WeShopReceiverAddressAddView view)
	{
		return view.receiverAddress;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view)
	{
		return view.modify;
	}

	public static ArrayList getSelectedCities(WeShopReceiverAddressAddView view)
	{
		return view.selectedCities;
	}

	public static void setSelectedCities(WeShopReceiverAddressAddView view, ArrayList cities)
	{
		view.selectedCities = cities;
	}

	public static TextView getProvinceView(WeShopReceiverAddressAddView view)
	{
		return view.provinceView;
	}

	public static TextView getCityView(WeShopReceiverAddressAddView view)
	{
		return view.cityView;
	}

	public static TextView getDistrictView(WeShopReceiverAddressAddView view)
	{
		return view.districtView;
	}

	public static EditText getAddressInput(WeShopReceiverAddressAddView view)
	{
		return view.addressInput;
	}

	public static EditText getNameInput(WeShopReceiverAddressAddView view)
	{
		return view.nameInput;
	}

	public static EditText getMobileInput(WeShopReceiverAddressAddView view)
	{
		return view.mobileInput;
	}

	public static EditText getPostCodeInput(WeShopReceiverAddressAddView view)
	{
		return view.postCodeInput;
	}

	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view)
	{
		// Reads the checkbox when called, so it reflects any change the user made after init.
		return view.defaultCheck.isChecked();
	}
}
