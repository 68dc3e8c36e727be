/*
 * Fetches ad settings from the network, then decides whether to load a Google ad. init starts a
 * TASK_GET_SETING task with the package name and a country code as parameters, and the task's
 * success callback calls loadAds. loadAds reads the enable flag and the keyFull value from shared
 * preferences, which NetSupport fills. Once an ad loads, it records the show time through
 * QcSupport.
 */
package com.fendator.qc.Helper;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fendator.qc.Net.TaskNet;
import com.fendator.qc.Net.TaskType;
import com.telpoo.frame.model.BaseModel;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.SPRSupport;

public class GoogleQcSuport {
    /**
     * NetSupport writes these four keys and this class reads keyEnable and keyFull back, so changing a
     * value disconnects the two.
     */
    public final static String keyEnable = "com.fendator.ads.Helper.keyEnable";
    public final static String keyBanner = "com.fendator.ads.Helper.keyBanner";
    public final static String keyFull = "com.fendator.ads.Helper.keyFull";
    public final static String keyStartapp = "com.fendator.ads.Helper.keyStartapp";

    /**
     * The country value may be an empty string when no source yields a code.
     */
    private static BaseObject getParrams(Context context) {
        BaseObject parrams = new BaseObject();
        parrams.set("app_id",context.getPackageName());
        parrams.set("country",getCountry(context));

        return parrams;
    }

    /**
     * loadAds is called only from the success callback, so a failed fetch leaves ads unloaded for
     * this call.
     */
    public static void init(final Context context){

        TaskNet task = new TaskNet(new BaseModel(){

            @Override
            public void onSuccess(int taskId, Object objModel, String msg) {
                super.onSuccess(taskId, objModel, msg);

                loadAds(context);
            }
        },TaskType.TASK_GET_SETING,context);

        // The parameters are attached before exe so that they are in place when the task runs.
        task.setTaskParram("parram",getParrams(context));

        task.exe();

    }

    /**
     * Two gates run in order: the stored enable flag, then QcSupport.enableShowAds with 60. If
     * either one fails, the method returns without loading.
     */
    public static void loadAds(final Context context){
        if(!isEnable(context)){
            Log.d("Ads", "disable");
            return;
        }
        
        if(!QcSupport.enableShowAds(context,60)) return;

        // The stored keyFull value is passed as the last argument, or "" if none was saved. Only
        // onSuccess updates the last-show record, so a failed or clicked ad leaves it as it was.
        QcSupport.loadAdsGoogle(context, new QcListener.OnAdsListener() {
            @Override
            public void onSuccess(String type) {
                QcSupport.updateLastShowAds(context);
            }

            @Override
            public void onFalse(String type) {

            }

            @Override
            public void onClick(String type) {
            }
        }, SPRSupport.getString(keyFull,context,""));
    }

    private static boolean isEnable(Context context){
        // Defaults to false, so ads stay off until the settings have been saved.
        return SPRSupport.getBool(keyEnable, context,false);
    }


    /**
     * Example: the SIM ISO is empty and a GSM phone reports network "fr", so "fr" is returned
     * without looking at the locale.
     */
    public static String getCountry(Context context) {

        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        String simCountry = tm.getSimCountryIso();

        String locCountry = context.getResources().getConfiguration().locale.getCountry();
        String netCountry = null;
        // CDMA phones skip the network country, so they fall back from the SIM straight to the
        // locale.
        if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
            netCountry = tm.getNetworkCountryIso();
        }


        if (simCountry != null && simCountry.length() > 0) { // SIM country code is available
            return simCountry;
        } else if (netCountry != null && netCountry.length() > 0) { // network country code is available
            return netCountry;
        }else if (locCountry != null && locCountry.length() > 0) { // locale country code is available
            return locCountry;
        }else {
            return "";
        }
    }
}
