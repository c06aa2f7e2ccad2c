/*
 * Checks each AirSdkWrapper job against the answers of com.air.game.engine.AirSDKImpl, with
 * Robolectric starting SsjfzApp so its class loader is set. setUp builds a plain Activity and
 * inits with "game-7". Jobs wait on the main looper, so the helpers call runPosted before reading
 * an Answer, and a null field means that job never answered. Lifecycle tests read the SDK's log
 * lines back from ShadowLog by tag.
 */
package org.cocos2dx.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.joor.Reflect;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job through AirSdkWrapper.getInstance(), as the app joins it: SsjfzApp from the manifest
 * and the SDK stand-in loaded through its class loader.
 */
@RunWith(RobolectricTestRunner.class)
public class AirSdkWrapperTest {

    private Activity activity;
    private AirSdkWrapper sdk;

    /** Records what the SDK answers through the game's callback. */
    private static class Answer implements SsjfzCallback {
        String success;
        String failure;

        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onFailure(String reason) {
            failure = reason;
        }
    }

    @Before
    public void setUp() {
        // A plain Activity rather than Example's GameActivity, so building it forwards nothing and
        // leaves the SDK log empty; its simple name "Activity" appears in the expected log lines.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = AirSdkWrapper.getInstance();
        init("game-7");
    }

    /**
     * Runs everything queued on the main looper; without it no callback fires and each Answer
     * stays null.
     */
    private static void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String init(String appId) {
        Answer answer = new Answer();
        sdk.init(activity, appId, answer);
        runPosted();
        return answer.success;
    }

    private String login() {
        Answer answer = new Answer();
        sdk.login(activity, answer);
        runPosted();
        return answer.success;
    }

    private Answer bind() {
        Answer answer = new Answer();
        sdk.bindAccount(activity, answer);
        runPosted();
        return answer;
    }

    private static List<String> sdkLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AirSDKImpl")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void startsFromManifestAndInitReachesSdkOnMainLooper() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SsjfzApp);
        assertEquals(RuntimeEnvironment.getApplication().getClassLoader(), SsjfzApp.mClassLoader);

        Answer answer = new Answer();
        sdk.init(activity, "game-8", answer);
        // Null before the looper runs proves that init is queued, not run inside the call.
        assertNull("posted, not run in the caller", answer.success);
        runPosted();
        assertEquals("game-8", answer.success);
    }

    @Test
    public void loginAnswersUserOfTheApp() {
        // The user id starts with the appId given in setUp, which is why init must run first.
        assertTrue(login().startsWith("game-7-user"));
    }

    @Test
    public void logoutSignsTheUserOut() {
        login();
        // logout takes no callback; a failing bind is how the test sees that it ran.
        sdk.logout(activity);
        runPosted();
        assertEquals("not logged in", bind().failure);
    }

    @Test
    public void switchAccountSignsInAnotherUser() {
        String first = login();
        Answer answer = new Answer();
        sdk.switchAccount(activity, answer);
        runPosted();
        // Switching must give a different user and make bind report the new one, not the first.
        assertNotEquals(first, answer.success);
        assertEquals(answer.success, bind().success);
    }

    @Test
    public void bindAccountAnswersTheCurrentUser() {
        assertEquals(login(), bind().success);
    }

    @Test
    public void payAnswersUnpaidForTheOrder() {
        // Only orderId and money are set; the rest go in with PayOrder's defaults.
        PayOrder order = new PayOrder.PayOrderBuilder().withOrderId("order-42").withMoney(6f).build();
        Answer answer = new Answer();
        sdk.pay(activity, order, answer);
        runPosted();
        // pay answers through onFailure only, with the order id in the reason.
        assertNull(answer.success);
        assertEquals("unpaid: order-42", answer.failure);
    }

    @Test
    public void submitRoleInfoHandsOnTheRolesFields() throws Exception {
        RoleInfo role = new RoleInfo.RoleInfoBuilder().withRoleId("r1").withRoleLevel(30).withServerName("S1")
                .build();
        Answer answer = new Answer();
        sdk.submitRoleInfo(activity, role, answer);
        runPosted();
        JSONObject received = new JSONObject(answer.success);
        assertEquals("r1", received.getString("roleId"));
        // get returns the stored value without conversion, so this checks that the level arrives
        // as the string "30", as RoleInfo.toMap writes it.
        assertEquals("30", received.get("roleLevel"));
        assertEquals("S1", received.getString("serverName"));
        assertEquals("无", received.getString("partyName"));
    }

    @Test
    public void reportAdNamesEventAndTransaction() {
        Answer answer = new Answer();
        sdk.reportAd(activity, "reward_shown", "tx-9", answer);
        runPosted();
        assertEquals("reported reward_shown for tx-9", answer.success);
    }

    @Test
    public void reportAdDoesNothingWhenTheSdkClassIsMissing() {
        ClassLoader appLoader = SsjfzApp.mClassLoader;
        // A loader with a null parent sees only the bootstrap classes, so neither the SDK class
        // nor the app's classes can be found through it.
        SsjfzApp.mClassLoader = new ClassLoader(null) {
        };
        AirSdkWrapper withoutSdk;
        try {
            // Reflect builds a new wrapper instead of taking the one from getInstance, so the SDK
            // lookup happens while the empty loader is in place.
            withoutSdk = Reflect.onClass(AirSdkWrapper.class).create().get();
        } finally {
            // Restored in finally so a failing construction cannot leave later tests with the
            // empty loader.
            SsjfzApp.mClassLoader = appLoader;
        }
        Answer answer = new Answer();
        withoutSdk.reportAd(activity, "reward_shown", "tx-9", answer);
        runPosted();
        // With no SDK class, reportAd must neither answer nor throw.
        assertNull(answer.success);
        assertNull(answer.failure);
    }

    @Test
    public void exitAnswersSuccess() {
        Answer answer = new Answer();
        sdk.exit(activity, answer);
        runPosted();
        assertEquals("exit", answer.success);
    }

    @Test
    public void getConfigIsAnsweredOnTheCallersThread() throws Exception {
        // No runPosted here: getConfig must return its answer synchronously, built from the appId
        // given to init in setUp.
        JSONObject config = new JSONObject(sdk.getConfig(activity));
        assertEquals("game-7", config.getString("appId"));
        assertEquals("org.cocos2dx.api", config.getString("packageName"));
    }

    @Test
    public void forwardsLifecycleInOrder() {
        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        sdk.onCreate(activity);
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onNewIntent(activity, new Intent("game.OPEN"));
        sdk.onConfigurationChanged(activity, landscape);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onRestart(activity);
        sdk.onDestroy(activity);
        // Nothing is logged until the looper runs, so each forwarded step is queued, and the order
        // below is the order of the calls.
        assertTrue(sdkLog().isEmpty());
        runPosted();
        String name = activity.getClass().getSimpleName();
        List<String> expected = new ArrayList<>();
        expected.add("airOnCreate " + name);
        expected.add("airOnStart " + name);
        expected.add("airOnResume " + name);
        expected.add("airOnNewIntent " + name + " action=game.OPEN");
        // 2 is the value of ORIENTATION_LANDSCAPE set above.
        expected.add("airOnConfigChange " + name + " orientation=2");
        expected.add("airOnPause " + name);
        expected.add("airOnStop " + name);
        expected.add("airOnRestart " + name);
        expected.add("airOnDestroy " + name);
        assertEquals(expected, sdkLog());
    }

    @Test
    public void forwardsActivityAndPermissionResults() {
        sdk.onActivityResult(activity, 5, Activity.RESULT_OK, null);
        sdk.onActivityResult(activity, 6, Activity.RESULT_CANCELED, new Intent("game.PICK"));
        sdk.onRequestPermissionsResult(activity, 9, new String[] {"android.permission.CAMERA"}, new int[] {0});
        runPosted();
        String name = activity.getClass().getSimpleName();
        List<String> expected = new ArrayList<>();
        // RESULT_OK is -1 and RESULT_CANCELED is 0; a null Intent shows as action=null rather than
        // throwing.
        expected.add("airOnResult " + name + " request=5 result=-1 action=null");
        expected.add("airOnResult " + name + " request=6 result=0 action=game.PICK");
        // The permission hook's line names no Activity; a grant of 0 is PERMISSION_GRANTED.
        expected.add("airOnPermissionResult request=9 permissions=[android.permission.CAMERA] grants=[0]");
        assertEquals(expected, sdkLog());
    }
}
