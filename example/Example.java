/*
 * Drives the SDK from a Robolectric test the way a game would: GameActivity forwards each
 * lifecycle step to the AirSdkWrapper it holds, and play calls the game-facing jobs with callbacks
 * made by print. Jobs wait on the main looper, so nothing answers until play idles it, while
 * getConfig returns its value at once. A second idle after exit and the pause, stop and destroy
 * steps runs what they queued, and the SDK's log lines are then read back from ShadowLog.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import org.cocos2dx.api.AirSdkWrapper;
import org.cocos2dx.api.PayOrder;
import org.cocos2dx.api.RoleInfo;
import org.cocos2dx.api.SsjfzCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * What a game does with the SDK, under Robolectric: its Activity forwards its lifecycle, then it
 * inits, logs in, submits its role, pays, reports an ad event, reads the config and exits. Run it
 * with mvn -q test -Dtest=Example; it prints each answer and the SDK's log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /** The game's Activity hands each lifecycle step on to the SDK. */
    public static class GameActivity extends Activity {
        private final AirSdkWrapper sdk = AirSdkWrapper.getInstance();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Forwarding after super on the way up, and before super on the way down in onPause,
            // onStop and onDestroy, keeps each SDK call inside the span where the Activity is in
            // that state.
            super.onCreate(savedInstanceState);
            sdk.onCreate(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            sdk.onStart(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            sdk.onResume(this);
        }

        @Override
        protected void onPause() {
            sdk.onPause(this);
            super.onPause();
        }

        @Override
        protected void onStop() {
            sdk.onStop(this);
            super.onStop();
        }

        @Override
        protected void onDestroy() {
            sdk.onDestroy(this);
            super.onDestroy();
        }
    }

    /**
     * Builds a callback that labels its output with the job; for example, print("pay") failing
     * with reason r prints "pay failed: r".
     */
    private static SsjfzCallback print(final String job) {
        return new SsjfzCallback() {
            @Override
            public void onSuccess(String result) {
                System.out.println(job + " succeeded: " + result);
            }

            @Override
            public void onFailure(String reason) {
                System.out.println(job + " failed: " + reason);
            }
        };
    }

    @Test
    public void play() {
        // setup() runs create, start and resume, so the SDK gets those three steps before init.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Activity activity = game.get();
        AirSdkWrapper sdk = AirSdkWrapper.getInstance();

        sdk.init(activity, "demo-game", print("init"));
        sdk.login(activity, print("login"));
        sdk.submitRoleInfo(activity, new RoleInfo.RoleInfoBuilder().withRoleId("hero-1").withRoleName("Lin")
                .withRoleLevel(12).withServerId("s1").withServerName("Jade").withSubmitType("enterGame").build(),
                print("submitRoleInfo"));
        sdk.pay(activity, new PayOrder.PayOrderBuilder().withOrderId("order-1001").withGoodsId("gems-60")
                .withOrderName("60 gems").withMoney(6f).withRoleId("hero-1").withServerId("s1").build(),
                print("pay"));
        sdk.reportAd(activity, "reward_video", "tx-1001", print("reportAd"));
        // Calls are posted to the main looper; running it lets the SDK answer.
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling so the queued init has run and the config can carry the appId.
        System.out.println("config: " + sdk.getConfig(activity));

        sdk.exit(activity, print("exit"));
        game.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AirSDKImpl")) {
            System.out.println("SDK log: " + item.msg);
        }
    }
}
