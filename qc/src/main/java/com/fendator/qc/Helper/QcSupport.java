/*
 * Chooses one ad network, loads a full-screen interstitial from it and shows it as soon as it
 * loads, with a stored "last_show_ads" time enforcing a minimum gap between shows. loadAdsFull
 * checks that gap, then either hands off to GoogleQcSuport.init or picks a random configured
 * network and calls its loader. Each loader reports to the OnAdsListener and records the show time
 * on success. Several failure paths fall back to GoogleQcSuport.init, which fetches settings and
 * loads a Google ad using the stored full id.
 */
package com.fendator.qc.Helper;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.SPRSupport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class QcSupport {
    public final static String type_facebook = "facebook";
    public final static String type_admob = "admob";
    public final static String type_startapp = "startapp";

    /**
     * Called only after an ad is shown, so failed loads do not start the waiting period.
     */
    public static void updateLastShowAds(Context context){
        // Saves the current epoch milliseconds, which enableShowAds compares against later.
        SPRSupport.save("last_show_ads", Calendar.getInstance().getTimeInMillis(), context);
    }

    /**
     * The gap is given in minutes, so 60 means 3,600,000 ms. With no stored time the default
     * equals now, so the first call returns true.
     */
    public static boolean enableShowAds(Context context,int phut){
        long timeNow = Calendar.getInstance().getTimeInMillis();
        // Passing timeNow as the default makes a missing key equal to now, which the second
        // condition below treats as allowed.
        long timeLowAds = SPRSupport.getLong("last_show_ads",context,timeNow);

        // Example with phut 60: a show 30 minutes ago gives 1,800,000 < 3,600,000, so the result
        // is false; a show 61 minutes ago gives 3,660,000, so the result is true.
        if((timeNow - timeLowAds) < 60*1000*phut
                && timeLowAds != timeNow
                )
        {
            return false;
        }else{
            return true;
        }
    }


    public static void loadAdsFull(BaseObject objectAds,Context context,int phut,QcListener.OnAdsListener listener){
        // Returns without calling the listener while the gap has not yet passed.
        if(!enableShowAds(context,phut)){Log.d("Ads","Chưa đến giờ hiện"); return;}

        // nextInt(60) yields 0 to 59, so values 0 to 19 send one call in three to
        // GoogleQcSuport.init. On that path this listener is never called.
        if(new Random().nextInt(60) < 20){
            GoogleQcSuport.init(context);
            return;
        }

        Log.d("Ads","objectAds: "+ objectAds.toJson());
        objectAds.removeEmpty();

        ArrayList<String> keys = objectAds.getKeys();

        // Returns without calling the listener when no id is configured.
        if(keys.size() == 0){
            return;
        }else{
            // Picks one non-empty entry at random; keys other than admob, startapp and facebook fall
            // through the switch and nothing loads.
            String key = keys.get(new Random().nextInt(keys.size()));
            String id = objectAds.get(key,"");

            Log.d("Ads","key: "+ key);
            Log.d("Ads","id: "+ id);

            // Keys must match the type constants exactly; for example, "admob" runs loadAdsGoogle
            // with the id stored under that key.
            switch (key){
                case type_admob:
                    loadAdsGoogle(context,listener,id);
                    break;
                case type_startapp:
                    loadAdsStartAp(context,listener,id);
                    break;
                case type_facebook:
                    loadAdsFacebook(context,listener,id);
                    break;
                default:
                    break;
            }
        }
    }

    public static void loadAdsGoogle(final Context context, final QcListener.OnAdsListener listener, String id){

        final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(context);

        try{
            interstitialAd.setAdUnitId(id);
            interstitialAd.loadAd(getAdGoogleRequest());

            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    listener.onClick("admob");
                    Log.d("Ads","Google click");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.d("Ads","Google false");
                    listener.onFalse("admob");
                    // A retry happens only when the failed id differs from the stored full id.
                    // init loads that stored id, so without this check a failing stored id would
                    // trigger init again on every failure.
                    if(!SPRSupport.getString(GoogleQcSuport.keyFull,context,"").equals(id)) GoogleQcSuport.init(context);
                }

                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it loads.
                    interstitialAd.show();
                    super.onAdLoaded();
                    listener.onSuccess("admob");
                    QcSupport.updateLastShowAds(context);
                    Log.d("Ads","Google success");
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while setting up the request land here; load failures that
            // happen later arrive through onAdFailedToLoad instead.
            listener.onFalse("admob");
        }
    }

    public static PublisherAdRequest getAdGoogleRequest(){
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        // Every Google request built here registers this same device id.
        builder.addTestDevice("683C098839A14B39A92DD220A6F9776F");

        return builder.build();
    }

    public static void loadAdsStartAp(final Context context,final QcListener.OnAdsListener listener, String id){
        // The "startap_" + id key records that StartAppSDK.init already ran for this id, so each
        // id is initialised once across launches. Its "ok" value only marks that the key exists.
        if(!SPRSupport.contain("startap_"+ id,context)){
            StartAppSDK.init(context, id, false);
            SPRSupport.save("startap_"+ id,"ok",context);
        }

        final StartAppAd rewardedAds = new StartAppAd(context);
        rewardedAds.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The ad is shown as soon as it is received.
                rewardedAds.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                        Log.d("Ads","StartAp display!");
                    }

                    @Override
                    public void adClicked(Ad ad) {
                        // StartApp callbacks report the type as "startap", which is not the same
                        // string as type_startapp.
                        listener.onClick("startap");
                        Log.d("Ads","StartAp click!");
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        listener.onFalse("startap");
                        GoogleQcSuport.init(context);
                        Log.d("Ads","StartAp display false!");
                    }
                });
                // Success and the show time are recorded when showAd is called, not when
                // adDisplayed fires. If adNotDisplayed follows, the listener receives onFalse
                // after onSuccess.
                QcSupport.updateLastShowAds(context);
                listener.onSuccess("startap");
                Log.d("Ads","StartAp success!");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("Ads","Load false: "+ ad.getErrorMessage());
                // A failed receive only reports onFalse; unlike adNotDisplayed, it does not fall
                // back to GoogleQcSuport.init.
                listener.onFalse("startap");
            }
        });
    }

    public static void loadAdsFacebook(final Context context, final QcListener.OnAdsListener listener, String id){

        try{
            // The same device id used for Google requests is registered with the Facebook SDK.
            AdSettings.addTestDevice("683C098839A14B39A92DD220A6F9776F");

            final InterstitialAd interstitialAd = new InterstitialAd(context, id);
            InterstitialAdListener adListener = new InterstitialAdListener() {

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    listener.onFalse("facebook");
                    Log.d("Ads","Facebook false!");
                    // Every Facebook error falls back to GoogleQcSuport.init.
                    GoogleQcSuport.init(context);
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // As with the other networks, the interstitial is shown as soon as it loads.
                    interstitialAd.show();
                    listener.onSuccess("facebook");
                    Log.d("Ads","Facebook success!");
                    QcSupport.updateLastShowAds(context);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    listener.onClick("facebook");
                    Log.d("Ads","Facebook click!");
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                }
            };

            // The listener is attached before loadAd is called, so load results reach it.
            interstitialAd.setAdListener(adListener);

            interstitialAd.loadAd();

            Log.d("loadAdsFacebook","load");
        }catch (Exception e){
            // Exceptions from creating the ad or starting the load are reported as a Facebook
            // failure, but without the GoogleQcSuport.init fallback that onError performs.
            listener.onFalse("facebook");
        }
    }
}
