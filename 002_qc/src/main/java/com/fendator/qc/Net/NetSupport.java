package com.fendator.qc.Net;

import android.content.Context;
import android.util.Log;

import com.fendator.qc.Helper.GoogleQcSuport;
import com.telpoo.frame.net.BaseNetSupport;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.SPRSupport;

import org.json.JSONObject;

public class NetSupport {

	private static final NetData methodGet(String strParrams) {
		NetData netData = new NetData();
		String data = BaseNetSupport.getInstance().method_GET(strParrams);
		netData.setSuccess(data);
		return netData;
	}

	public static NetData getActionSetting(BaseObject parrams, Context context) {
		String strParrams = addParramToUrl("https://settings.example/ads-config", parrams);
		NetData netData = methodGet(strParrams);
		// On any code other than 1, the stored settings are left unchanged.
		if (netData.getcode() != 1)
			return netData;
		String data = netData.getDataAsString();
		Log.d("QcSuport", data);
		try {
			// Invalid JSON throws here, before anything is saved.
			JSONObject object = new JSONObject(data);
			// A missing "enable" field turns ads off, and missing ids are saved as "".
			SPRSupport.save(GoogleQcSuport.keyEnable, object.optBoolean("enable", false), context);
			SPRSupport.save(GoogleQcSuport.keyBanner, object.optString("banner", ""), context);
			SPRSupport.save(GoogleQcSuport.keyFull, object.optString("full", ""), context);

		} catch (Exception e) {
			e.printStackTrace();
			netData.setCodeErrorServer();
		}
		return netData;
	}

	public static String addParramToUrl(String strUrl, BaseObject parrams) {
		// Null parameters leave the URL without a query string.
		if (parrams == null)
			return strUrl;
		return strUrl + "?" + parrams.convert2NetParrams();
	}

}
