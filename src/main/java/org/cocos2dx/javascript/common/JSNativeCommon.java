/*
 * Bridges a Cocos2d-x JavaScript game to native SDK calls through static methods. The script side
 * calls entry points such as PurchaseGoods, ShowVideoAd, AfEvent and QuerySkuDetails with JSON
 * strings, and results go back as calls on AppSDKManager.Instance that executeJS evaluates on the
 * GL thread. Every method reaches the shared static _appActivity, so init must run first;
 * executeJS and setScreenLight check this through isValid. A purchase runs PurchaseGoods, then
 * GoogleplayInapp, then playVerify, which on success reports onPurchaseSuccess, hands purchase.d()
 * to consumptionShop and passes order data to AfPlayValidation. Malformed JSON input only prints a
 * stack trace.
 */
package org.cocos2dx.javascript.common;

import android.util.Log;
import android.view.WindowManager;

import c.d.a.a.k;
import c.d.a.a.m;
import c.m.a.b.b_2;
import c.m.a.c.d_2;
import c.m.b.c.a_2;
import c.m.d.a.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSNativeCommon {
    /**
     * Shared by every method here; it stays null until init runs, and isValid reports an error
     * while it is null.
     */
    public static Cocos2dxActivity _appActivity;
    public static String AdmobAppId = "YOUR_ADMOB_APP_ID";
    public static String AdmobAppKey = "YOUR_ADMOB_APP_KEY";
    public static String AdmobPlacementName = "DefaultRewardedVideo";
    public static String AdmobRewardVideoId = "YOUR_ADMOB_REWARD_VIDEO_ID";
    public static String AdmobAppName = "Idle Master: Martial City Manager Clicker RPG";
    public static String UmAppkey = "YOUR_UMENG_APP_KEY";
    public static String UmChannel = "hw";
    public static String AppsflyerAppKey = "YOUR_APPSFLYER_DEV_KEY";
    public static String googleKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    /**
     * Stores the activity, then passes the static key fields below to the SDK setup calls, so any
     * change to those fields must happen before init.
     */
    public static void init(Cocos2dxActivity activity) {
        _appActivity = activity;
        Log.e("JSNativeCommon", "初始化JSNativeCommon  ");

        //初始化AF
        a_2.b().c(_appActivity.getApplication(), AppsflyerAppKey);
        //初始化友盟
        c.m.h.a.a_2.a().b(_appActivity.getApplication(), UmAppkey, UmChannel);

        // This call receives the id, name and application before the two p() lookups below
        // configure further values.
        c.m.a.a.a_2.p().a(AdmobAppId,AdmobAppName,_appActivity.getApplication());
        // Each lookup fetches p() again and calls i() before its setter.
        c.m.a.a.a_2 placementConfig = c.m.a.a.a_2.p();
        placementConfig.i();
        placementConfig.x(AdmobAppKey);
        placementConfig.y(AdmobPlacementName);
        c.m.a.a.a_2 rewardConfig = c.m.a.a.a_2.p();
        rewardConfig.i();
        rewardConfig.B(AdmobRewardVideoId);

        c.m.a.a.a_2.p().D(2);

        c.m.g.c.a_2.l().r();
    }

    /**
     * Maps the five ad callbacks onto script events. a only logs. b and d both report onVideoError
     * with their text. c reports onRewardVerify and onClose reports onAdClose, each with a null
     * value that reaches the script as the text 'null'.
     */
    public static void AdmobshowRewardedVideoAd() {
        b_2.c(AdmobRewardVideoId, new d_2() {
            @Override
            public void a() {
                System.out.println("JSNativeCommon rewardVideoAd onShow");
            }

            @Override
            public void b(String code) {
                System.out.println("JSNativeCommon rewardVideoAd error:" + code.toString());
                OnRewardVideoAdLoadEvent("onVideoError", code.toString());
            }

            @Override
            public void c() {
                System.out.println("JSNativeCommon OnReward");
                OnRewardVideoAdLoadEvent("onRewardVerify", null);
            }

            @Override
            public void d(String error) {
                System.out.println("JSNativeCommon rewardVideoAd onShowError:" + error);
                OnRewardVideoAdLoadEvent("onVideoError", error);
            }

            @Override
            public void onClose() {
                System.out.println("JSNativeCommon rewardVideoAd close");
                OnRewardVideoAdLoadEvent("onAdClose", null);
            }
        });

    }

    /**
     * The last argument is the literal "accountid". On a, the purchase goes on to playVerify with
     * the same price and dataMap. On fail, the script gets onPurchaseFail with msg. b only logs,
     * so the script receives no event on that path.
     */
    public static void GoogleplayInapp(String shopId,String price,Map<String, String> dataMap) {
        c.m.d.c.a_2 manager = null;
        manager.i(_appActivity, shopId, manager.c_4, new c.m.d.a.b_2() {
            @Override
            public void a(k purchase) {
                purchase.a().a();
                System.out.println("JSNativeCommon GoogleplayInapp success");
                // 有verify
                playVerify(purchase, shopId,price,dataMap);
            }

            @Override
            public void b(k purchase) {
                System.out.println("JSNativeCommon GoogleplayInapp succNotVerified");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("JSNativeCommon", "JSNativeCommon GoogleplayInapp fail code: " + code);
                OnCommonEvent("onPurchaseFail", msg);
            }
        },"accountid");
    }

    /**
     * On a, the script hears onPurchaseSuccess before consumption starts, so it is told of success
     * even if consumption later fails. purchase.d() becomes the consume token, and e() and b()
     * become the order id and signature for AfPlayValidation.
     */
    public static void playVerify(k purchase, String productId, String price, Map<String, String> dataMap) {
        c.m.d.c.a_2 manager = null;
        manager.j(purchase, new c.m.d.a.b_2() {
            @Override
            public void a(k purchase) {
                System.out.println("JSNativeCommon playVerify success");
                OnCommonEvent("onPurchaseSuccess", null);
                consumptionShop(purchase.d());
                String orderId = purchase.e();
                String sigture = purchase.b();
                AfPlayValidation(googleKey, orderId, sigture,price,productId,dataMap);
            }
            @Override
            public void b(k purchase) {
                System.out.println("JSNativeCommon playVerify succNotVerified");
            }
            @Override
            public void fail(int code, String msg) {
                // Reports the same onPurchaseFail event as a failed purchase, so the script cannot
                // tell the two failures apart.
                Log.e("JSNativeCommon", "JSNativeCommon playVerify fail: " + msg);
                OnCommonEvent("onPurchaseFail", msg);
            }
        });
    }

    /**
     * Expects JSON with a "token" key. Without it, JSONException ends the call before anything is
     * consumed. The outcome is only logged.
     */
    public static void consumption(String js) {
        try {
            JSONObject jsonObj = new JSONObject(js);
            String token = jsonObj.getString("token");
            c.m.d.c.a_2.f(token, new c.m.d.a.a_2() {
                @Override
                public void a(String errinfo) {
                    Log.e("JSNativeCommon", "JSNativeCommon consumption error: " + errinfo);
                }

                @Override
                public void b() {
                    System.out.println("JSNativeCommon consumption success");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes a token that is already known. Both the verified purchase path and
     * queryPurchasesList use it. Success and error are only logged.
     */
    public static void consumptionShop(String token) {
        c.m.d.c.a_2.f(token, new c.m.d.a.a_2() {
            @Override
            public void a(String errinfo) {
                Log.e("JSNativeCommon", "JSNativeCommon consumption error: " + errinfo);
            }

            @Override
            public void b() {
                System.out.println("JSNativeCommon consumption success");
            }
        });
    }

    /**
     * Copies every string in the "skuIDs" array into a list in order, so {"skuIDs":["a","b"]}
     * queries ["a","b"]. Returned items are printed to stdout and no event goes to the script
     * side.
     */
    public static void QuerySkuDetails(String js) {
        try {
            JSONObject jsonObj = new JSONObject(js);
            JSONArray array = jsonObj.getJSONArray("skuIDs");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            c.m.d.c.a_2.n(list, new c.m.d.a.d_2() {
                        @Override
                        public void a(List<m> skuList) {
                            System.out.println("JSNativeCommon querySkuDetails detailsList: " + skuList);
                            for (m item : skuList) {
                                System.out.println("JSNativeCommon querySkuDetails success: " + item.b() + item.e() + "  " + item.c() + item.d() + ",  " + item.a());
                            }
                        }

                        @Override
                        public void fail(int errCode, String msg) {
                            System.out.println("JSNativeCommon querySkuDetails fail: " + errCode + " " + msg);
                        }
                    }
                    , _appActivity, c.m.d.c.a_2.c_4);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * The "level", "purchaseTimes" and "day" keys must be present or JSONException stops the
     * query, although their values are not read further.
     */
    public static void queryPurchasesList(String js) {
        System.out.println("JSNativeCommon queryPurchasesList");
        try {
            JSONObject jsonObj = new JSONObject(js);
            jsonObj.getString("level");
            jsonObj.getString("purchaseTimes");
            jsonObj.getString("day");
            c.m.d.c.a_2.l(new c_2() {
                @Override
                public void a(String msg) {
                    System.out.println("JSNativeCommon queryPurchasesList error:" + msg);
                }

                @Override
                public void b(List<k> purchaseList) {
                    System.out.println("JSNativeCommon queryPurchasesList finish " + purchaseList);
                    // Every purchase returned is passed to consumptionShop using item.d(), the
                    // same accessor playVerify uses for the token.
                    for (k item : purchaseList) {
                        System.out.println("JS queryPurchasesList getOriginalJson " + item.b());
                        consumptionShop(item.d());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The "evtName" key must exist, like the other five, or nothing is sent. Only non-empty fields
     * are added, under shorter keys. For example, value "3", day "", map "2" and stage "" give
     * {num=3, map=2}, sent with id as the third argument.
     */
    public static void AfEvent(String js) {
        try {
            System.out.println("JSNativeCommon AfEvent " + js);
            JSONObject jsonObj = new JSONObject(js);
            jsonObj.getString("evtName");
            String id = jsonObj.getString("id");
            String num = jsonObj.getString("value");
            String day = jsonObj.getString("day");
            String map = jsonObj.getString("map");
            String stage = jsonObj.getString("stage");
            Map<String, Object> eventValues = new HashMap<>();
            if (!num.isEmpty())  eventValues.put("num", num);
            if (!day.isEmpty())  eventValues.put("day", day);
            if (!map.isEmpty())  eventValues.put("map", map);
            if (!stage.isEmpty())  eventValues.put("stage", stage);
            a_2.b().a(_appActivity, eventValues, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // productId is accepted for the caller's convenience but not passed on to the validation
    public static void AfPlayValidation(String publicKey, String orderId, String signature, String price, String productId, Map<String, String> dataMap) {
        // The currency is fixed to "USD", matching the af_currency entry PurchaseGoods puts into
        // dataMap. Both results are only printed.
        a_2.b().d(_appActivity, publicKey, orderId,
                signature, price, "USD", dataMap, new c.m.b.a.a_2() {
                    @Override
                    public void onValidateInApp() {
                        System.out.println("JSNativeCommon onValidateInAppSuccess ");
                    }

                    @Override
                    public void onValidateInAppFailure(String error) {
                        System.out.println("JSNativeCommon onValidateInAppFailure: " + error);
                    }
                });
    }

    /**
     * Builds the script call with both arguments escaped and single-quoted. For example,
     * ("onPurchaseFail", "it's") gives
     * AppSDKManager.Instance.OnCommonEvent('onPurchaseFail','it\'s'). A null value becomes 'null',
     * because string concatenation renders null as "null".
     */
    public static void OnCommonEvent(String name, String value) {
        _appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // executeJS posts the script to the GL thread once more, so evaluation happens in
                // a later GL-thread task, not inside this one.
                executeJS("AppSDKManager.Instance.OnCommonEvent('" + escapeJs(name) + "','" + escapeJs(value) + "')");
            }
        });
    }

    /**
     * Works like OnCommonEvent but targets OnRewardVideoAdLoadEvent. The ad callbacks in
     * AdmobshowRewardedVideoAd are its callers.
     */
    public static void OnRewardVideoAdLoadEvent(String name, String value) {
        _appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                executeJS("AppSDKManager.Instance.OnRewardVideoAdLoadEvent('" + escapeJs(name) + "','" + escapeJs(value) + "')");
            }
        });
    }

    // Escapes a value for use inside a single-quoted JS string literal; null stays null
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first. Otherwise the backslashes added for quotes and line
        // breaks would be doubled again: a'b becomes a\'b rather than a\\'b.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * The JSON is parsed only as a check. Its contents are ignored, and malformed input stops the
     * ad from being shown.
     */
    public static void ShowVideoAd(String js) {
        System.out.println("JSNativeCommon ShowVideoAd message:" + js);
        try {
            new JSONObject(js);
            AdmobshowRewardedVideoAd();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires "shopID", "price", "level", "purchaseTimes" and "day". For example, shopID "gem1"
     * with price "0.99" yields af_content_id=gem1, af_revenue=0.99, af_quantity=1, and the level
     * value stored under "stage".
     */
    public static void PurchaseGoods(String js) {
        System.out.println("JSNativeCommon PurchaseGoods message:" + js);
        try {
            JSONObject jsonObj = new JSONObject(js);
            String shopId = jsonObj.getString("shopID");
            String price = jsonObj.getString("price");
            String stage = jsonObj.getString("level");
            String times = jsonObj.getString("purchaseTimes");
            String day = jsonObj.getString("day");
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("af_content_id", shopId);
            dataMap.put("af_currency", "USD");
            dataMap.put("af_revenue", price);
            dataMap.put("af_quantity", "1");
            dataMap.put("af_validated", "true");
            dataMap.put("stage", stage);
            dataMap.put("times", times);
            dataMap.put("day", day);
            System.out.println("JSNativeCommon PurchaseGoods shopID:" + shopId);
            GoogleplayInapp(shopId, price, dataMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes window flags on the UI thread. "1" keeps the screen on and any other string clears
     * the flag, so "0" and "true" both turn it off.
     */
    public static void setScreenLight(final String flag)
    {
        Log.e("JSNativeCommon","js 调用是否开启屏幕常亮");
        if (!isValid()) return;
        _appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(flag.equals("1")){
                    _appActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }else{
                    _appActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /**
     * Only logs the flag and changes nothing.
     */
    public static void isOpenNotification(final String flag)
    {
        Log.e("JSNativeCommon ",flag);
    }

    /**
     * A null script is dropped silently. Evaluation runs on the GL thread, where the Cocos2d-x
     * JavaScript bridge expects to be called.
     */
    public static void executeJS(final String script) {
        if (!isValid()) return;
        if (script == null) return;
        _appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Returns false and logs when init was never called or the activity has no window yet. Callers
     * then return without doing anything.
     */
    public static boolean isValid() {
        if (_appActivity == null || _appActivity.getWindow() == null) {
            Log.e("JSNativeCommon", "错误：没有初始化：JSNativeCommon.init(Activity)");
            return false;
        }
        return true;
    }
}
