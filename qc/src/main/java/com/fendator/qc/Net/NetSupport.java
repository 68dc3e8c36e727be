/*
 * Fetches ad settings over HTTP GET and stores them in shared preferences for GoogleQcSuport to
 * read. getActionSetting builds the URL with addParramToUrl, runs methodGet, then parses the JSON
 * body and saves four values.
 */
package com.fendator.qc.Net;

import android.content.Context;
import android.util.Log;

import com.fendator.qc.Helper.GoogleQcSuport;
import com.telpoo.frame.net.BaseNetSupport;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.SPRSupport;

import org.json.JSONObject;

public class NetSupport {
    /**
     * Hands the raw response string to setSuccess. The caller then checks getcode to decide
     * whether to parse it.
     */
    private final static NetData methodGet(String url){
        NetData out = new NetData();

        String dataString = BaseNetSupport.getInstance().method_GET(url);

        out.setSuccess(dataString);

        return out;
    }

    public static NetData getActionSetting(BaseObject parrams, Context context){
        String address = MyUrl.actionSub;
        address = addParramToUrl(address,parrams);

        NetData out = methodGet(address);
        // On any code other than success, the stored settings are left unchanged.
        if(out.getcode() != NetData.CODE_SUCCESS){
            return out;
        }

        String data = out.getDataAsString();
        Log.d("QcSuport", String.valueOf(data));

        try{
            // A body that is not a JSON object throws here, before any key is written, and the
            // result becomes a server error. Missing fields save defaults: false for enable and
            // empty strings for the others.
            JSONObject jsonObject = new JSONObject(data);
            SPRSupport.save(GoogleQcSuport.keyEnable, jsonObject.optBoolean("enable",false), context);
            SPRSupport.save(GoogleQcSuport.keyBanner, jsonObject.optString("banner",""), context);
            SPRSupport.save(GoogleQcSuport.keyFull, jsonObject.optString("full",""), context);
            SPRSupport.save(GoogleQcSuport.keyStartapp, jsonObject.optString("startapp",""), context);
        }catch (Exception e){
            e.printStackTrace();
            out.setCodeErrorServer();
        }

        return out;
    }

    /**
     * A null object returns url unchanged. Otherwise "?" is always appended, so url must not
     * already carry a query string.
     */
    public static String addParramToUrl(String url, BaseObject object){
        if (object == null) return url;

        return url + "?" + object.convert2NetParrams();
    }
}
