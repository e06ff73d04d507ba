/*
 * Robolectric tests drive GameActivity through the wrapper. Each ChudianSDK screen is an
 * AlertDialog answered by clicking its buttons. Results are checked through game.results and
 * game.data, and the calls ChudianSDK received are checked through its log. The privacy dialog is
 * showing right after start, so tests that expect initSuccess answer it first; each click decides
 * which dialog comes next.
 */
package com.s.as.demo;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.s.plugin.platform.SPlatformApplication;
import com.s.plugin.platform.entity.SPayOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {

    private static ActivityController<GameActivity> start(String sdkParams) {
        // setup runs create, start and resume and makes the activity visible, so the first dialog
        // is already up when this returns.
        return Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("sdkParams", sdkParams)).setup();
    }

    private static void click(int button) {
        // Idling the main looper runs the work the click posted, so results are in before the next
        // step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the account into the login dialog's EditText and confirms; an empty account would come
     * back as a login failure.
     */
    private static void login(String account) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
        click(BUTTON_POSITIVE);
    }

    private static String channelLog() {
        // Joins all messages under ChudianSDK's tag, oldest first, with spaces, so tests check the
        // end for the latest calls.
        return String.join(" ", ShadowLog.getLogsForTag(ChudianSDK.TAG).stream().map(item -> item.msg).toList());
    }

    @Test
    public void declinedInitFailsThenLoginRunsInitAgainLogsInAndQueriesAntiAddiction() {
        GameActivity game = start("{\"channelKey\":\"cd2\"}").get();
        // Declining privacy gives initFailure with code 1.
        click(BUTTON_NEGATIVE);
        // A login before init has succeeded shows the privacy dialog again; agreeing gives
        // initSuccess and then the login dialog.
        game.platform.doLogin();
        click(BUTTON_POSITIVE);
        login("player1");
        Map<?, ?> params = (Map<?, ?>) game.data;
        // The token is random, so the expected map reads it back and really checks only
        // platformKey cd2 (from channelKey) and userId.
        assertEquals(Map.of("platformKey", "cd2", "userId", "player1", "token", params.get("token")), params);
        game.platform.doLogin();
        // Cancelling the second login gives loginFailure with code 2.
        click(BUTTON_NEGATIVE);
        game.platform.queryAntiAddiction();
        assertEquals(List.of("initFailure 1 用户未同意隐私协议", "initSuccess null", "loginVerify " + params,
                "loginFailure 2 登录失败", "antiAddictionQuerySuccess 2"), game.results);
    }

    @Test
    public void roleReportsAndExitHandTheRoleToTheChannel() {
        GameActivity game = start(null).get();
        // Logged first as a new role at level 1. The upgrade resends it as level 5 with isNewRole
        // false, and exit passes role r1 and finishes the activity.
        game.platform.setRoleInfo(Map.of("isNewRole", "true", "roleId", "r1", "roleLevel", "1"));
        game.platform.onRoleLevelUpgrade(5);
        game.platform.doExit();
        assertTrue(channelLog().endsWith("role r1 1 true role r1 5 false exit r1"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void paymentInFenEndsUnpaidCancelledOrPaid() {
        GameActivity game = start(null).get();
        // roleLevel is needed because SPayInfo parses the role fields too. 4.99 yuan reaches the
        // SDK as 499 fen, and the order id is sent both as orderId and as ext1.
        Map<String, String> payInfo = Map.of("roleLevel", "1", "productPrice", "4.99");
        game.platform.pay(payInfo);
        // With payable still false, confirming gives payFailure 3 and cancelling gives payFailure
        // 4; only after setPayableForTest(true) does confirming give paySuccess with the
        // SPayOrder.
        click(BUTTON_POSITIVE);
        game.platform.pay(payInfo);
        click(BUTTON_NEGATIVE);
        ChudianSDK.setPayableForTest(true);
        game.platform.pay(payInfo);
        click(BUTTON_POSITIVE);
        String orderId = ((SPayOrder) game.data).orderId;
        assertEquals(List.of("payFailure 3 支付失败", "payFailure 4 支付取消", "paySuccess " + game.data), game.results);
        assertTrue(channelLog().endsWith("pay 499 " + orderId + " " + orderId));
    }

    @Test
    public void accountSwitchLogsInAgainAfterTwoSecondsOrRestartsTheGame() {
        GameActivity game = start(null).get();
        // Agrees to privacy first so init succeeds; the switch then reports
        // accountSwitchLogoutSuccess.
        click(BUTTON_POSITIVE);
        game.platform.doAccountSwitch();
        assertEquals(List.of("initSuccess null", "accountSwitchLogoutSuccess null"), game.results);
        // The login dialog appears only after two seconds of main-looper time. With no channelKey,
        // the platformKey is "chudian".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login("player2");
        assertEquals("chudian", ((Map<?, ?>) game.data).get("platformKey"));

        // is_switch_account "0" makes the switch restart the game instead: a new activity starts
        // and this one finishes. No result is sent, not even initSuccess, since privacy was never
        // answered.
        game = start("{\"is_switch_account\":\"0\"}").get();
        game.platform.doAccountSwitch();
        assertNotNull(shadowOf(game).getNextStartedActivity());
        assertTrue(game.isFinishing() && game.results.isEmpty());
    }

    @Test
    public void applicationSetupAndLifecycleReachTheChannel() {
        // The expected log starts with "application setup", logged when the application is
        // created, before the activity's create.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SPlatformApplication);
        ActivityController<GameActivity> controller = start(null).newIntent(new Intent("game.NEW"));
        controller.get().onActivityResult(1, 2, null);
        controller.get().onBackPressed();
        // Android runs onStart again after onRestart, hence "restart start" in the expected log.
        controller.pause().stop().restart().destroy();
        assertEquals("application setup create start resume newIntent game.NEW result 1 2 back pause stop restart start"
                + " destroy", channelLog());
    }
}
