/*
 * Drives the member centre tab of MainActivity and the screens it opens against the test server.
 * It checks the labels shown, the values kept in QWStorage, the intents started, and the records
 * in server.db. Most tests log in and open the tab first, then tap rows by their visible text.
 * Permission prompts, picker results and interest choices are fed back to the activity by hand
 * through Robolectric shadows, because no real system answers them here.
 */
package com.obbetro.college.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.mine.activity.AgreementDialogActivity;
import com.obbetro.college.mine.activity.BindPhoneActivity;
import com.obbetro.college.mine.activity.ChangePasswordActivity;
import com.obbetro.college.mine.activity.HonorBookActivity;
import com.obbetro.college.mine.activity.InterestActivity;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.mine.activity.MyCourseActivity;
import com.obbetro.college.mine.activity.MyCoursewareActivity;
import com.obbetro.college.mine.activity.PersonalDataActivity;
import com.obbetro.college.mine.activity.SettingActivity;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static backend.Db.s;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1 centre, G2 customer service, G3 avatar, G12 profile, G13 settings, G14 static screens. */
@RunWith(RobolectricTestRunner.class)
public class MineCentreTest extends MineTestBase {

    /**
     * Lets pending work run once through await with a condition that is already true, then asks
     * started for the screen of the expected type that the activity launched.
     */
    private static Intent next(Activity a, Class<?> type) {
        await(() -> true);
        return started(a, type);
    }

    @Test
    public void centreShowsProfileAndRows() {
        login();
        MainActivity main = mineTab();
        // The centre shows the profile's name and member label together with every row label.
        assertTrue(texts(main).containsAll(Arrays.asList("个人中心", "张三", "会员", "个人资料", "我的证书",
                "我的订单", "我的收藏", "我的课程", "我的考试", "我的认证", "绑定手机号", "修改密码", "客服", "设置")));
        assertEquals("zhangsan", QWStorage.getStringValue("customerName", ""));
        // The stored user type comes from the profile's customer type, as the trailing comment
        // pairs them.
        assertEquals("4", QWStorage.getStringValue("user_type", ""));    // customerType 2
        tap(main, "我的考试");
        // Exam and certification rows open the web view, told the page by the end of its url
        // extra.
        assertTrue(next(main, WebViewActivity.class).getStringExtra("url").endsWith("/school/myexam.html"));
        tap(main, "我的认证");
        assertTrue(next(main, WebViewActivity.class).getStringExtra("url").endsWith("/certificate-index.html"));
        tap(main, "绑定手机号");
        next(main, BindPhoneActivity.class);
        tap(main, "修改密码");
        next(main, ChangePasswordActivity.class);
    }

    @Test
    public void customerServiceAsksForPhonePermissionThenDials() {
        login();
        MainActivity main = mineTab();
        tap(main, "客服");
        // The first tap shows a dialog that explains the phone permission; tapping that line and
        // then confirming asks for the permission.
        tap(dialog(), "电话权限：用于拨打客服电话");
        tap(dialog(), "确定");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The request must carry code 10111, because the result handed back below uses the same
        // code.
        assertEquals(10111, asked.requestCode);
        // Earlier starts are dropped, so the next started activity read is the one the permission
        // result causes.
        shadowOf(main).clearNextStartedActivities();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer permission requests, so the grant is recorded and the result
        // is delivered by hand.
        main.onRequestPermissionsResult(10111, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:01000000000", shadowOf(main).getNextStartedActivity().getDataString());

        // The second tap runs with the permission already held: an alert shows the number, and its
        // positive button places an ACTION_CALL to it.
        tap(main, "客服");
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("01000000000", message.getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01000000000", call.getDataString());
    }

    @Test
    public void avatarUploadsThePickedImage() throws Exception {
        login();
        MainActivity main = mineTab();
        // Without the camera and storage permissions, the first tap only shows a dialog explaining
        // both.
        main.findViewById(R.id.civ_my).performClick();
        assertTrue(find(dialog(), "存储权限：用于选择和保存图片、视频\n相机权限：用于拍摄头像和视频") != null);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.civ_my).performClick();
        // With the permissions granted, the tap asks the system for content, expecting a result.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // the system's document picker answers with a content:// Uri
        Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
        // These bytes are what the picked Uri yields, and the server must later hold exactly the
        // same bytes.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // The content resolver must know the Uri, or the app cannot read the picked image.
        shadowOf(main.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String image = s(server.db.find("customers", "mobile", "13800000001"), "image");
        // The customer's image becomes a URL under the test host's file server path.
        assertTrue(image, image.startsWith(server.host() + "/fileserver/image/"));
        // The last path segment of the URL is the key the stored bytes are filed under.
        assertArrayEquals(png, server.db.files.get(image.substring(image.lastIndexOf('/') + 1)));
        // The centre also keeps the new URL under "head".
        await(() -> image.equals(QWStorage.getStringValue(main, "head", "")));
    }

    /** an upload that fails (the network is down) says so; the profile keeps its image */
    @Test
    public void avatarUploadFailureIsShown() {
        login();
        MainActivity main = mineTab();
        String before = s(server.db.find("customers", "mobile", "13800000001"), "image");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.civ_my).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A2");
        shadowOf(main.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2}));
        // The library host is pointed at local port 1, so the upload cannot reach the test server.
        GartavioLib.URL_HOST = "http://127.0.0.1:1";
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        await(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The customer record still holds the image it had before.
        assertEquals(before, s(server.db.find("customers", "mobile", "13800000001"), "image"));
    }

    @Test
    public void profileEditsAreKeptAfterSaving() {
        login();
        MainActivity main = mineTab();
        tap(main, "个人资料");
        PersonalDataActivity data = open(PersonalDataActivity.class, next(main, PersonalDataActivity.class));
        // The masked phone number appears only once the profile has loaded, so the wait keys on
        // it.
        await(() -> find(data, "138****0001") != null);
        assertTrue(texts(data).containsAll(Arrays.asList("zhangsan", "张三", "男", "本科", "示范职业学院", "工程师", "机器人")));

        tap(data, "编辑");
        tap(data, "男");
        tap(dialog(), "确定");      // the wheel starts on its second entry
        ((EditText) find(data, "示范职业学院")).setText("新兴制造公司");
        // Tapping the interest field starts InterestActivity for a result; that intent opens it
        // here, and its result is passed back by hand after it finishes.
        tap(data, "机器人");
        Intent ask = shadowOf(data).getNextStartedActivityForResult().intent;
        InterestActivity interest = open(InterestActivity.class, ask);
        tap(interest, "数控");
        tap(interest, "编程");
        tap(interest, "确定");
        assertTrue(interest.isFinishing());
        shadowOf(data).receiveResult(ask, shadowOf(interest).getResultCode(), shadowOf(interest).getResultIntent());
        tap(data, "完成");
        await(() -> "修改资料成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject me = server.db.find("customers", "mobile", "13800000001");
        // Sex is saved as "2" after the wheel's second entry, which the screen then shows as 女.
        assertEquals("2", s(me, "sex"));
        assertEquals("新兴制造公司", s(me, "companyName"));
        // Interests are saved comma-joined in the order they were tapped.
        assertEquals("数控,编程", s(me, "hobby"));
        await(() -> find(data, "数控,编程") != null);
        assertTrue(texts(data).containsAll(Arrays.asList("编辑", "女", "新兴制造公司")));

        // a field cleared and saved stays empty when the profile loads again
        tap(data, "编辑");
        ((EditText) find(data, "新兴制造公司")).setText("");
        tap(data, "完成");
        // The server must store an empty company name, not skip the blank field.
        await(() -> s(server.db.find("customers", "mobile", "13800000001"), "companyName").isEmpty());
        settle();
        // After the reload, the old company name is no longer on screen.
        assertFalse(texts(data).contains("新兴制造公司"));
    }

    @Test
    public void settingsShowAndClearTheCacheCheckUpdateAndOpenTheAgreement() throws Exception {
        // the tabs' images stay out of the cache that the screen measures
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setDiskCache(new DiskCacheAdapter.Factory()));
        login();
        MainActivity main = mineTab();
        tap(main, "设置");
        Intent intent = next(main, SettingActivity.class);
        // The 2048 bytes are written before the settings screen opens, so the size it measures on
        // opening includes them and shows as 2.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = open(SettingActivity.class, intent);
        TextView size = setting.findViewById(R.id.tv_rubbish);
        assertEquals("2.00KB", size.getText().toString());
        setting.findViewById(R.id.ll_clear).performClick();
        // Clearing is given three seconds of the main looper before the label reads 0K.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0K", size.getText().toString());

        setting.findViewById(R.id.ll_check).performClick();
        settle();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());    // the server has 1.0.0, as installed
        JsonObject conf = server.db.data.getAsJsonObject("appConfig");
        // Raising the server's version above the installed one must bring up the update alert.
        conf.addProperty("version", "1.0.1");
        try {
            setting.findViewById(R.id.ll_check).performClick();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // Resetting lets the next wait see only an alert raised by the second check.
            ShadowAlertDialog.reset();
            conf.addProperty("version", "1.1");    // fewer segments, still newer
            setting.findViewById(R.id.ll_check).performClick();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            // The installed version is restored even if a wait inside fails.
            conf.addProperty("version", "1.0.0");
        }
        assertEquals("发现新版本！请及时更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        setting.findViewById(R.id.ll_ysxy).performClick();
        // The agreement row opens the web view on the registration agreement page.
        assertTrue(next(setting, WebViewActivity.class).getStringExtra("url").endsWith("/register-agreement.html"));
    }

    @Test
    public void agreementScreenLoadsTheAgreement() {
        // actionStart is called with the application context, so the started intent is read from
        // the application's shadow.
        AgreementDialogActivity.actionStart(RuntimeEnvironment.getApplication());
        AgreementDialogActivity a = open(AgreementDialogActivity.class,
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/register-agreement.html"));
    }

    @Test
    public void loggingOutClearsTheSession() {
        login();
        // The settings screen needs no extras to show the logout row.
        SettingActivity setting = open(SettingActivity.class, new Intent());
        tap(setting, "退出登录");
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserEngineData.isLogin());
        assertEquals("", QWStorage.getStringValue("token", ""));
        assertTrue(setting.isFinishing());
        // Logging out starts MainActivity; opened as a guest, its mine tab leads to the login
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(setting, MainActivity.class)).setup().get();
        main.findViewById(R.id.tab_item_mine).performClick();
        next(main, LoginActivity.class);
    }

    @Test
    public void staticScreensOpen() {
        login();
        MainActivity main = mineTab();
        tap(main, "我的证书");
        HonorBookActivity honor = open(HonorBookActivity.class, next(main, HonorBookActivity.class));
        // The certificate list holds three items, the course list six.
        assertEquals(3, ((RecyclerView) honor.findViewById(R.id.rcv_honor_book)).getAdapter().getItemCount());

        // These two screens are opened through their own actionStart, not through a centre row.
        MyCourseActivity.actionStart(main);
        MyCourseActivity course = open(MyCourseActivity.class, next(main, MyCourseActivity.class));
        assertEquals("拾贝课程", ((TextView) course.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(6, ((RecyclerView) course.findViewById(R.id.rv_course)).getAdapter().getItemCount());

        MyCoursewareActivity.actionStart(main);
        MyCoursewareActivity ware = open(MyCoursewareActivity.class, next(main, MyCoursewareActivity.class));
        List<String> shown = texts(ware);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我的课件", "全部课程", "我的课程", "院校课程")));
    }
}
