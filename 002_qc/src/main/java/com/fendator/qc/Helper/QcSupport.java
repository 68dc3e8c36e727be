package com.fendator.qc.Helper;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.SPRSupport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class QcSupport {

	public static final String type_admob = "admob";

	/**
	 * Called only after an ad is shown, so failed loads do not start the waiting period.
	 */
	public static void updateLastShowAds(Context context) {
		SPRSupport.save("last_show_ads", Calendar.getInstance()
				.getTimeInMillis(), context);
	}

	/**
	 * The gap is given in minutes, so 60 means 3,600,000 ms. With no stored time the default
	 * equals now, so the first call returns true.
	 */
	public static boolean enableShowAds(Context context, int phut) {
		long time_now = Calendar.getInstance().getTimeInMillis();
		long time_set = SPRSupport.getLong("last_show_ads", context, time_now);

		if (time_now - time_set >= phut * 60 * 1000 || time_set == time_now) {
			return true;
		}
		return false;
	}

	public static void loadAdsFull(BaseObject objectAds, Context context,
			int phut, QcListener.OnAdsListener listener) {

		if (!enableShowAds(context, phut)) {
			Log.d("Ads", "Chưa đến giờ hiện");
			return;
		}

		Log.d("Ads", "objectAds: " + objectAds.toJson());

		objectAds.removeEmpty();

		ArrayList<String> keys = objectAds.getKeys();

		// Returns without calling the listener when no id is configured.
		if (keys.size() == 0)
			return;

		// Picks one non-empty entry at random; keys other than admob fall through the switch and
		// nothing loads.
		String key = keys.get(new Random().nextInt(keys.size()));

		String keyId = objectAds.get(key, "");

		Log.d("Ads", "key: " + key);
		Log.d("Ads", "id: " + keyId);

		switch (key) {
		case type_admob:
			loadAdsGoogle(context, listener, keyId);
			break;

		default:
			break;
		}
	}

	public static void loadAdsGoogle(final Context context,
			final QcListener.OnAdsListener listener, String adsIdGoogle) {
		final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(
				context);
		try {
			interstitialAd.setAdUnitId(adsIdGoogle);
			interstitialAd.loadAd(getAdGoogleRequest());

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					Log.d("Ads", "Google false");
					listener.onFalse(type_admob);
				}

				@Override
				public void onAdLoaded() {
					// The ad is shown as soon as it loads.
					interstitialAd.show();
					super.onAdLoaded();
					listener.onSuccess(type_admob);
					updateLastShowAds(context);
					Log.d("Ads", "Google success");
				}

				@Override
				public void onAdClicked() {
					super.onAdClicked();
					listener.onClick(type_admob);
					Log.d("Ads", "Google click");
				}
			});
		} catch (Exception e) {
			
		}
	}

	public static PublisherAdRequest getAdGoogleRequest() {
		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		builder.addTestDevice("6803E1C2CA823417D90488C65508B59D");
		return builder.build();
	}
}
