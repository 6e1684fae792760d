package com.obbetro.college.account;

import android.app.Activity;
import android.content.Intent;

import com.obbetro.college.ServerTestBase;
import com.obbetro.college.mine.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the account screen tests share: clicking, the latest toast, the next started screen, the
 * SMS code the stand-in sent and a login through LoginActivity.
 */
abstract class AccountScreenBase extends ServerTestBase {

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** clicks and waits for the toast that the reply brings */
    static String clickForToast(Activity a, int id) {
        ShadowToast.reset();
        click(a, id);
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** the SMS the stand-in sent to the phone (it keeps the codes it issued) */
    static String smsCode(String mobile) {
        return server.db.where("smsCodes", "mobile", mobile).get(0).get("code").getAsString();
    }

    /** logs in through LoginActivity (type "2" with the manager box for a store account) */
    static void login(String type, boolean manager, String name, String password) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("url", "").putExtra("type", type);
        Activity a = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        if (manager) click(a, com.obbetro.college.R.id.cb_login_manager);
        type(a, com.obbetro.college.R.id.et_login_username, name);
        type(a, com.obbetro.college.R.id.et_login_password, password);
        click(a, com.obbetro.college.R.id.tv_login);
        await(a::isFinishing);
        nextStarted();
    }
}
