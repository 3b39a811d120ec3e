/*
 * Robolectric tests of the JSNativeCommon bridge, each starting from a newly launched AppActivity.
 * launch sends both System.out and Robolectric's log stream into one buffer, so the bridge's
 * evalString prints and the services' Log lines land together. output() drains that buffer, so
 * each check sees only what the calls since the last drain produced. The store class c.m.d.c.a_2
 * keeps its paid flag and owned purchases in static fields, and buy, owned and restore all work on
 * that shared state. Most checks match exact script or log text.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import c.d.a.a.k;
import c.m.d.c.a_2;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.cocos2dx.javascript.common.JSNativeCommon;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each job through AppActivity as Robolectric launches it; output is what the bridge and stand-ins print and log. */
@RunWith(RobolectricTestRunner.class)
public class JSNativeCommonTest {
    /**
     * Has every key the purchase call needs: the same call with only shopID sends no script at
     * all.
     */
    private static final String PURCHASE =
            "{\"shopID\":\"gem_100\",\"price\":\"0.99\",\"level\":\"4\",\"purchaseTimes\":\"1\",\"day\":\"2\"}";
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * Kept so restore can put the real stream back; without it, later test classes would keep
     * writing into this test's buffer.
     */
    private final PrintStream stdout = System.out;
    private AppActivity activity;

    @Before
    public void launch() {
        PrintStream capture = new PrintStream(bytes, true);
        System.setOut(capture);
        // Set before the activity is built so the startup logs written during init are captured,
        // which the first test reads.
        ShadowLog.stream = capture;
        // setup() takes the activity through create, start and resume, so AppActivity.onCreate has
        // already called init when a test body begins.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void restore() {
        System.setOut(stdout);
        // paid is static on the store, so a test that sets it would otherwise leave later
        // purchases succeeding.
        a_2.paid = false;
    }

    /**
     * Returns everything captured since the previous call and empties the buffer, so assertions
     * never see output from earlier steps.
     */
    private String output() {
        String text = bytes.toString();
        bytes.reset();
        return text;
    }

    /**
     * The store answers l at once with a copy of its owned list, so the result is filled before it
     * is returned; the failure callback is left empty.
     */
    private static List<k> owned() {
        List<k> owned = new ArrayList<>();
        a_2.l(new c.m.d.a.c_2() {
            public void a(String msg) {
            }

            public void b(List<k> purchases) {
                owned.addAll(purchases);
            }
        });
        return owned;
    }

    /** A purchase that the store holds, not yet consumed. */
    private void buy(String productId) {
        // paid must be true or the store fails the purchase and owns nothing; restore clears it
        // after the test, and the listener ignores every result because only the owned record
        // matters.
        a_2.paid = true;
        a_2.i(activity, productId, a_2.c_4, new c.m.d.a.b_2() {
            public void a(k purchase) {
            }

            public void b(k purchase) {
            }

            public void fail(int code, String msg) {
            }
        }, "accountid");
    }

    @Test
    public void startStartsTheServicesAndMakesTheBridgeValid() {
        // At this point the buffer holds only what launching the activity produced.
        String out = output();
        assertTrue(JSNativeCommon.isValid());
        assertTrue(out.contains("AppsFlyer: started with dev key YOUR_APPSFLYER_DEV_KEY"));
        assertTrue(out.contains("Umeng: started with app key YOUR_UMENG_APP_KEY, channel hw"));
        assertTrue(out.contains("c.m.g: service started"));
    }

    @Test
    public void setScreenLightSetsAndClearsKeepScreenOn() {
        // "1" sets FLAG_KEEP_SCREEN_ON and "0" clears it; the check reads the window attributes
        // rather than the output.
        JSNativeCommon.setScreenLight("1");
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        JSNativeCommon.setScreenLight("0");
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void isOpenNotificationLogsTheFlag() {
        JSNativeCommon.isOpenNotification("1");
        assertTrue(output().contains("JSNativeCommon : 1"));
    }

    @Test
    public void nativeToJsEscapesValuesAndSendsNothingBeforeInit() {
        // The Java value is it's a \ b; in the script it is wrapped in single quotes, with ' sent
        // as \' and \ as \\, giving OnCommonEvent('e','it\'s a \\ b').
        JSNativeCommon.OnCommonEvent("e", "it's a \\ b");
        assertTrue(output().contains("evalString: AppSDKManager.Instance.OnCommonEvent('e','it\\'s a \\\\ b')"));
        // With _appActivity cleared, executeJS sends nothing, so the bridge needs an activity
        // before any script goes out.
        JSNativeCommon._appActivity = null;
        JSNativeCommon.executeJS("x");
        assertFalse(output().contains("evalString"));
    }

    @Test
    public void showVideoAdRewardsThenClosesAndReportsErrors() {
        // With the configured unit the ad shows, rewards and closes at once, so onRewardVerify
        // must come before onAdClose; the second argument is the text null.
        JSNativeCommon.ShowVideoAd("{}");
        String out = output();
        int reward = out.indexOf("evalString: AppSDKManager.Instance.OnRewardVideoAdLoadEvent('onRewardVerify','null')");
        assertTrue(reward >= 0);
        assertTrue(out.indexOf("OnRewardVideoAdLoadEvent('onAdClose','null')") > reward);

        // Input that is not JSON sends no script, not even an error event.
        JSNativeCommon.ShowVideoAd("not json");
        assertFalse(output().contains("evalString"));

        // The unit is swapped for one the ad configuration does not hold and restored in finally,
        // so a failed call cannot leave the static field changed for later tests.
        String unit = JSNativeCommon.AdmobRewardVideoId;
        JSNativeCommon.AdmobRewardVideoId = "other";
        try {
            JSNativeCommon.ShowVideoAd("{}");
        } finally {
            JSNativeCommon.AdmobRewardVideoId = unit;
        }
        // An unknown unit comes back through the load-failure callback, which the bridge sends as
        // onVideoError carrying the reason.
        assertTrue(output().contains("OnRewardVideoAdLoadEvent('onVideoError','unknown ad unit: other')"));
    }

    @Test
    public void afEventLogsTheNonEmptyValuesOnly() {
        // Worked example: value 3 is logged as num and stage 2 as stage, while the empty day and
        // map are left out, giving {stage=2, num=3}.
        JSNativeCommon.AfEvent("{\"evtName\":\"e\",\"id\":\"level_up\",\"value\":\"3\",\"day\":\"\",\"map\":\"\",\"stage\":\"2\"}");
        assertTrue(output().contains("AppsFlyer: event level_up {stage=2, num=3}"));
        // JSON holding only evtName and id sends no AppsFlyer event at all.
        JSNativeCommon.AfEvent("{\"evtName\":\"e\",\"id\":\"level_up\"}");
        assertFalse(output().contains("AppsFlyer"));
    }

    @Test
    public void purchaseFailsOnAnUnpaidStoreAndStopsOnAMissingKey() {
        // paid is false here, so the store fails with code 3 and its message is sent as
        // onPurchaseFail.
        JSNativeCommon.PurchaseGoods(PURCHASE);
        assertTrue(output().contains("OnCommonEvent('onPurchaseFail','billing unavailable: no store to take payment')"));
        // A missing key stops the call without any event, unlike the store failure above, which is
        // reported.
        JSNativeCommon.PurchaseGoods("{\"shopID\":\"gem_100\"}");
        assertFalse(output().contains("evalString"));
    }

    @Test
    public void paidPurchaseSucceedsConsumesAndReportsValidation() {
        // With paid set the purchase goes through, and the output shows it is then consumed and
        // passed on for validation, which the AppsFlyer class here always fails.
        a_2.paid = true;
        JSNativeCommon.PurchaseGoods(PURCHASE);
        String out = output();
        assertTrue(out.contains("OnCommonEvent('onPurchaseSuccess','null')"));
        assertTrue(out.contains("JSNativeCommon consumption success"));
        assertTrue(out.contains("JSNativeCommon onValidateInAppFailure: no validation server"));
        // Consumption removed the purchase, so the store owns nothing afterwards.
        assertTrue(owned().isEmpty());
    }

    @Test
    public void consumptionConsumesOwnedTokensAndLogsUnknownOnes() {
        buy("gem_100");
        // buy returns nothing, so the token is read back from the store's owned list.
        String token = owned().get(0).d();
        JSNativeCommon.consumption("{\"token\":\"" + token + "\"}");
        assertTrue(output().contains("JSNativeCommon consumption success"));
        assertTrue(owned().isEmpty());
        // The same token a second time matches no owned purchase, so the store's error text is
        // logged.
        JSNativeCommon.consumption("{\"token\":\"" + token + "\"}");
        assertTrue(output().contains("consumption error: no owned purchase with token " + token));
        // With no token key the call stops before reaching the store and logs nothing about
        // consumption.
        JSNativeCommon.consumption("{}");
        assertFalse(output().contains("consumption"));
    }

    @Test
    public void querySkuDetailsPrintsOneLinePerProduct() {
        JSNativeCommon.QuerySkuDetails("{\"skuIDs\":[\"gem_100\",\"gem_500\"]}");
        // Splitting on the marker gives one piece more than there are matches, so length - 1
        // counts the lines: here 2, one per id.
        assertEquals(2, output().split("querySkuDetails success").length - 1);
        JSNativeCommon.QuerySkuDetails("{\"skuIDs\":[]}");
        assertFalse(output().contains("querySkuDetails success"));
    }

    @Test
    public void queryPurchasesListConsumesEveryOwnedPurchaseUnlessAKeyIsMissing() {
        buy("gem_100");
        buy("gem_500");
        // level and purchaseTimes alone are not enough: with day missing, both purchases stay
        // owned.
        JSNativeCommon.queryPurchasesList("{\"level\":\"4\",\"purchaseTimes\":\"1\"}");
        assertEquals(2, owned().size());
        JSNativeCommon.queryPurchasesList("{\"level\":\"4\",\"purchaseTimes\":\"1\",\"day\":\"2\"}");
        assertTrue(owned().isEmpty());
    }
}
