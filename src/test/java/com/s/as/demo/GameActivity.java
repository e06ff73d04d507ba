/*
 * Test host activity. onCreate parses the sdkParams extra and inits the wrapper with a listener
 * that appends each result as "name data" text and keeps the last raw data for the tests to read.
 */
package com.s.as.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.s.plugin.platform.SPlatformWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The game's side: starts the plug-in, passes its lifecycle on and keeps the results.
public class GameActivity extends Activity {

    final SPlatformWrapper platform = new SPlatformWrapper();
    /**
     * Kept in arrival order, each built from the data's toString; for example, an SErrorPlatform
     * gives "payFailure 3 支付失败" and null gives "initSuccess null".
     */
    final List<String> results = new ArrayList<>();
    /**
     * Holds the last raw data: the login map for loginVerify, the SPayOrder for paySuccess, null
     * for initSuccess.
     */
    Object data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, the wrapper gets an empty JSON object, which start(null) in the tests
        // relies on.
        String sdkParams = getIntent().getStringExtra("sdkParams");
        try {
            platform.init(this, new JSONObject(sdkParams == null ? "{}" : sdkParams), (result, data) -> {
                results.add(result + " " + data);
                this.data = data;
            });
        } catch (JSONException e) {
            // Bad JSON fails onCreate itself rather than starting without params.
            throw new RuntimeException(e);
        }
    }

    /**
     * Start, resume, restart and new-intent events reach the platform after super has run.
     */
    @Override protected void onStart() { super.onStart(); platform.dispatchStart(); }
    @Override protected void onResume() { super.onResume(); platform.dispatchResume(); }
    @Override protected void onRestart() { super.onRestart(); platform.dispatchRestart(); }
    /**
     * Back press goes to the platform before super, which would finish the activity.
     */
    @Override public void onBackPressed() { platform.dispatchBackPressed(); super.onBackPressed(); }
    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); platform.dispatchNewIntent(intent); }
    /**
     * Pause, stop and destroy reach the platform before super runs.
     */
    @Override protected void onPause() { platform.dispatchPause(); super.onPause(); }
    @Override protected void onStop() { platform.dispatchStop(); super.onStop(); }
    @Override protected void onDestroy() { platform.dispatchDestroy(); super.onDestroy(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        platform.dispatchActivityResult(requestCode, resultCode, data);
    }
}
