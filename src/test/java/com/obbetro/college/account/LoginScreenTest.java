/*
 * Drives LoginActivity under Robolectric in its member and school modes, and checks where each
 * successful login leads, what the fake server and QWStorage hold afterwards, and how refusals
 * look. Each test builds the screen through open or typed, which put the url and type extras into
 * the Intent and fill the two fields. It then clicks the login button and reads the next started
 * Intent and the server's customers and sessions to confirm the outcome. The school tests tick the
 * manager box, so the store account table is used instead of the customers.
 */
package com.obbetro.college.account;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.home.activity.LocateActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.mine.activity.RegisterActivity;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** B1–B3: LoginActivity as member and as school admin, and its helpers. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends AccountScreenBase {

    /**
     * Builds the Intent the way callers of LoginActivity do: url says where to go after the login
     * and type chooses the mode. setup() brings the activity through create, start and resume, so
     * its views exist before the test looks them up.
     */
    private static Activity open(String url, String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("url", url).putExtra("type", type);
        return Robolectric.buildActivity(LoginActivity.class, i).setup().get();
    }

    /**
     * Fills the username and then the password on a freshly opened screen, but leaves the login
     * button unclicked so that each test can check the reply itself.
     */
    private static Activity typed(String url, String type, String name, String password) {
        Activity a = open(url, type);
        type(a, R.id.et_login_username, name);
        type(a, R.id.et_login_password, password);
        return a;
    }

    @Test
    public void memberLogsInAndGoesHome() {
        // An empty url with the my-fragment type is the plain member mode; its title and the
        // hidden manager box are checked before the click.
        Activity a = typed("", LoginActivity.LOGINTYPE_MYFRAGMENT, "zhangsan", "123456");
        assertEquals("会员登录/注册", ((TextView) a.findViewById(R.id.tv_login_title)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.cb_login_manager).getVisibility());
        assertEquals("会员登录成功", clickForToast(a, R.id.tv_login));

        // With no url to return to, a member login finishes the screen and starts MainActivity.
        // The session stored under the saved token must belong to the same customer uuid as the
        // name typed, and so must the user model.
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        String uuid = server.db.find("customers", "customerName", "zhangsan").get("uuid").getAsString();
        assertEquals(uuid, server.db.sessions.get(QWStorage.getStringValue("token", "")).get("uuid").getAsString());
        assertEquals(uuid, UserEngineData.getUserModel().getUuid());
        // the next time the screen opens it holds the name typed, not the password
        Activity again = open("", "1");
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.et_login_username)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_login_password)).getText().toString());
        // Storage agrees with the screen: passwordh stays empty after a successful member login.
        assertEquals("", QWStorage.getStringValue("passwordh", ""));
    }

    /** an H5 page or quiz that asked for the login opens again; a product page is simply returned to */
    @Test
    public void memberLoginReturnsToWhereItCameFrom() {
        Activity a = typed("mine/order.html", "1", "13800000001", "123456");
        clickForToast(a, R.id.tv_login);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://learning.example/H5/html/mine/order.html", web.getStringExtra("url"));

        // A url made of the quiz label and two ids is not treated as a path: the login opens the
        // test page and passes the whole string on unchanged as param.
        a = typed("随堂测验,d1,p1", "1", "13800000001", "123456");
        clickForToast(a, R.id.tv_login);
        Intent quiz = nextStarted();
        assertEquals("https://learning.example/H5/html/mine/test.html", quiz.getStringExtra("url"));
        assertEquals("随堂测验,d1,p1", quiz.getStringExtra("param"));

        // A url starting with QWproduct_ only finishes the login screen so that the page
        // underneath shows again; nextStarted returns null because nothing new was started.
        a = typed("QWproduct_p1", "1", "13800000001", "123456");
        clickForToast(a, R.id.tv_login);
        assertTrue(a.isFinishing());
        assertNull(nextStarted());
    }

    /** the company tab opens the login in school mode; with the manager box the store login runs */
    @Test
    public void adminLogsInFromTheCompanyTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> true);
        // This first nextStarted discards any Intent MainActivity started while loading, so the
        // Intent read after the tab click is the one the tab caused.
        nextStarted();
        main.findViewById(R.id.tab_item_company).performClick();
        await(() -> true);
        Intent i = nextStarted();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(LoginActivity.LOGINTYPE_SCHOOL_COMPANY, i.getStringExtra("type"));

        // The Intent produced by the tab is replayed as is, so the extras under test are the ones
        // the app really sends; in this mode the register link is INVISIBLE.
        Activity a = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        assertEquals("校企登陆/入驻", ((TextView) a.findViewById(R.id.tv_login_title)).getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_login_register).getVisibility());
        // Ticking the manager box before typing switches the login to store accounts, so the
        // session's kind is store and the store model carries the school's name.
        click(a, R.id.cb_login_manager);
        type(a, R.id.et_login_username, "admin");
        type(a, R.id.et_login_password, "admin123");
        assertEquals("管理员登录成功", clickForToast(a, R.id.tv_login));

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("store", server.db.sessions.get(QWStorage.getStringValue("token", "")).get("kind").getAsString());
        // After an admin login the name is kept under username in QWStorage, while password is
        // left empty.
        assertEquals("admin", QWStorage.getStringValue("username", ""));
        assertEquals("", QWStorage.getStringValue("password", ""));
        assertEquals("示范职业学院", UserEngineData.getStoreUserModel().getStoreName());
    }

    @Test
    public void helpersClearShowAndLeave() {
        // One screen serves several helpers in turn. The delete icon empties the username, and the
        // eye icon toggles the password between plain text and a PasswordTransformationMethod, so
        // a second click restores the masking.
        Activity a = typed("", "1", "zhangsan", "123456");
        EditText password = a.findViewById(R.id.et_login_password);
        click(a, R.id.iv_login_del);
        assertEquals("", ((EditText) a.findViewById(R.id.et_login_username)).getText().toString());
        click(a, R.id.iv_login_see);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(a, R.id.iv_login_see);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Clicking the title goes to RegisterActivity when the type is 1 and to LocateActivity
        // when the type is 2.
        click(a, R.id.tv_login_title);
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(open("", "2"), R.id.tv_login_title);
        assertEquals(LocateActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The leave icon starts MainActivity and stores HomeFragment.TAG under FragmentName. The
        // back key then starts MainActivity again and finishes the screen.
        click(a, R.id.iv_login_out);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(HomeFragment.TAG, QWStorage.getStringValue("FragmentName", ""));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** an empty field is refused on the screen; a wrong password with the server's message */
    @Test
    public void emptyFieldAndWrongPasswordRefused() {
        // An empty username is refused with the screen's own message, before the password is
        // considered.
        Activity a = typed("", "1", "", "123456");
        assertEquals("请输入用户名", clickForToast(a, R.id.tv_login));
        type(a, R.id.et_login_username, "zhangsan");
        type(a, R.id.et_login_password, "wrong1");
        // With both fields filled, the wrong password gets the server's message; the screen stays
        // open and no user is logged in.
        assertEquals("用户名或密码错误", clickForToast(a, R.id.tv_login));
        assertFalse(a.isFinishing());
        assertFalse(UserEngineData.isLogin());

        // In type 2 with the manager box ticked, a known store name with the wrong password is
        // refused the same way, and username stays empty in storage.
        a = typed("", "2", "teacher", "admin123");
        click(a, R.id.cb_login_manager);
        assertEquals("用户名或密码错误", clickForToast(a, R.id.tv_login));
        assertEquals("", QWStorage.getStringValue("username", ""));
    }
}
