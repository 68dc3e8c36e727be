package com.fendator.qc.Helper;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fendator.qc.Net.TaskNet;
import com.telpoo.frame.model.BaseModel;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.SPRSupport;

public class GoogleQcSuport {

	/**
	 * NetSupport writes these three keys and this class reads them, so changing a value
	 * disconnects the two.
	 */
	public static final String keyEnable = "com.fendator.ads.Helper.keyEnable";
	public static final String keyBanner = "com.fendator.ads.Helper.keyBanner";
	public static final String keyFull = "com.fendator.ads.Helper.keyFull";

	private static BaseObject getParrams(Context context) {
		BaseObject object = new BaseObject();
		object.set("app_id", context.getPackageName());
		object.set("country", getCountry(context));
		return object;
	}

	/**
	 * Sends the package name and country; loadAds runs only after the task reports success, so it
	 * reads whatever settings are stored at that point.
	 */
	public static void init(Context context) {
		TaskNet taskNet = new TaskNet(new BaseModel() {
			@Override
			public void onSuccess(int code, Object object, String error) {
				super.onSuccess(code, object, error);
				GoogleQcSuport.loadAds(context);
			}
		}, 1000, context);
		taskNet.setTaskParram("parram", getParrams(context));

		taskNet.exe();
	}

	public static void loadAds(Context context) {
		// The flag defaults to false, so ads stay off until a true value has been stored.
		if (!isEnable(context)) {
			Log.d("Ads", "disable");
			return;
		}

		BaseObject objectAds = new BaseObject();
		objectAds.set(QcSupport.type_admob, SPRSupport.getString(keyFull,
				context, ""));

		// 60 is the minimum gap in minutes between full-screen ads.
		QcSupport.loadAdsFull(objectAds, context, 60,
				new QcListener.OnAdsListener() {

					@Override
					public void onSuccess(String type) {

					}

					@Override
					public void onFalse(String type) {

					}

					@Override
					public void onClick(String type) {

					}
				});

		Log.d("QcSuport", "object: " + objectAds.toJson());
	}

	private static boolean isEnable(Context context) {
		return SPRSupport.getBool(keyEnable, context, false);
	}

	/**
	 * Falls back from SIM to network to locale, and returns "" if all are empty. SIM and network
	 * give lower-case codes ("us"), while the locale gives upper-case ("US").
	 */
	public static String getCountry(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simCountry = tm.getSimCountryIso();
		String localCountry = context.getResources().getConfiguration().locale
				.getCountry();
		String networkCountry = null;
		// The network ISO is not read on CDMA phones, where Android may report it unreliably.
		if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
			networkCountry = tm.getNetworkCountryIso();
		if (simCountry != null && simCountry.length() > 0)
			return simCountry;
		else if (networkCountry != null && networkCountry.length() > 0)
			return networkCountry;
		else if (localCountry != null && localCountry.length() > 0)
			return localCountry;
		else
			return "";
	}

}
