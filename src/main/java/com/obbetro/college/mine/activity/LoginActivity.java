/*
 * Signs a user in through one of two paths chosen by the launching intent's "type" extra. Type "1"
 * shows member login with register and password-recovery links. Any other value, or none, shows
 * the school/company login, where a checkbox switches to the administrator call. assignViews wires
 * the views and prefills credentials from QWStorage, doAction attaches the checkbox listener that
 * sets isManager, and onClick routes the login button to loginManager or login. Both success
 * callbacks dismiss the loading dialog, store the username with a blank password, and open either
 * MainActivity or a web page built from the "url" extra.
 */
package com.obbetro.college.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.h5.WebViewHomeActivity;
import com.obbetro.college.home.activity.LocateActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values of the "type" extra; only LOGINTYPE_MYFRAGMENT is ever compared, and any other string
     * selects the school/company layout.
     */
    public static String LOGINTYPE_MYFRAGMENT = "1";
    public static String LOGINTYPE_SCHOOL_COMPANY = "2";

    private EditText etUsername, etPassword;
    private TextView tvLogin, tvRegister, tvRetrievePassword, tvTitle;
    private CheckBox cbManager;
    private boolean isManager = false ;
    private ImageView iv_login_del ,iv_login_out, iv_login_see ;
    /**
     * The initial mType is overwritten by the intent extra in assignViews, so it is null whenever
     * the caller sent no type.
     */
    private String mUrl, mType = LOGINTYPE_MYFRAGMENT ;
    /**
     * True means the next tap on iv_login_see switches the password to plain text; each tap flips
     * it.
     */
    private boolean showPassword = true ;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context such as
     * the application context; url and type are read back in assignViews.
     */
    public static void actionStart(Context context, String url , String type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void assignViews() {
        super.assignViews();

        mUrl = getIntent().getStringExtra("url");
        mType = getIntent().getStringExtra("type");
        etUsername = findViewById(R.id.et_login_username);
        etPassword = findViewById(R.id.et_login_password);
        tvLogin = findViewById(R.id.tv_login);
        cbManager = findViewById(R.id.cb_login_manager);
        tvRegister = findViewById(R.id.tv_login_register);
        tvRetrievePassword = findViewById(R.id.tv_login_retrieve_password);
        tvTitle = $(R.id.tv_login_title);
        tvTitle.setOnClickListener(this);
        iv_login_del = $(R.id.iv_login_del);
        iv_login_see = $(R.id.iv_login_see);
        iv_login_out = $(R.id.iv_login_out);

        // Null and every value other than "1" fall into this school/company branch, while login()
        // later sends a null mType as "1", so the layout and the request type can differ for a
        // caller that sent no type.
        if (mType == null || !mType.equals(LOGINTYPE_MYFRAGMENT)) {

            tvRegister.setVisibility(View.INVISIBLE);
            tvRetrievePassword.setVisibility(View.INVISIBLE);

            tvTitle.setText("校企登陆/入驻");
            // Replaces the listener set on tvTitle above, since a view keeps a single click
            // listener, so title clicks open LocateActivity instead of reaching onClick.
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LocateActivity.actionStart(getBaseContext());
                }
            });
            String username = QWStorage.getStringValue("username", "");
            String password = QWStorage.getStringValue("password", "");
            // The "" default keeps both values non-null, so the fields are always filled, with
            // blank text when nothing was saved; the success callbacks save an empty password, so
            // normally only the username comes back.
            if (username != null && password != null){
                etUsername.setText(username);
                etPassword.setText(password);
            }
        }else {
            tvTitle.setText("会员登录/注册");
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    RegisterActivity.actionStart(getBaseContext());
                }
            });
            // The administrator checkbox exists only in the school/company layout, so here
            // isManager stays false and the login button always calls login().
            cbManager.setVisibility(View.GONE);
            String username = QWStorage.getStringValue("usernameh", "");
            String password = QWStorage.getStringValue("passwordh", "");
            if (username != null && password != null){
                etUsername.setText(username);
                etPassword.setText(password);
            }
            tvRetrievePassword.setVisibility(View.VISIBLE);
            tvRegister.setVisibility(View.VISIBLE);
        }

        iv_login_del.setOnClickListener(this);
        iv_login_see.setOnClickListener(this);
        iv_login_out.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvRetrievePassword.setOnClickListener(this);

    }

    @Override
    protected void doAction() {

        initListener();
    }

    private void initListener() {

        // isManager mirrors the checkbox and is read only when the login button is pressed, so
        // toggling it has no other effect.
        cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isManager = isChecked ;
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Clicks on tvTitle never arrive here because assignViews replaces its listener; every
        // other view registered in assignViews shares this handler.
        switch (view.getId()) {
            case R.id.iv_login_del:
                etUsername.setText("");
                break;
            case R.id.iv_login_out:
                AndroidUtil.closeKeyBoard(getBaseContext(), etUsername);
                // Records HomeFragment.TAG under "FragmentName" right before opening MainActivity,
                // the same pairing used at every exit from this screen to MainActivity.
                QWStorage.putStringValue(getBaseContext(),"FragmentName", HomeFragment.TAG);
                MainActivity.actionStart(getBaseContext(),"");
                break;
            case R.id.iv_login_see:
                // Swapping the transformation method shows or masks the text, and the selection
                // call puts the cursor back at the end of the password afterwards.
                if (showPassword) {
                    iv_login_see.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_see));
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置光标位置
                    etPassword.setSelection(etPassword.getText().toString().length());

                    showPassword = !showPassword ;
                }else {
                    iv_login_see.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_nosee));
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());

                    showPassword = !showPassword ;
                }

                break;
            case R.id.tv_login:

                if (isManager){
                    loginManager();
                }else{
                    login();
                }
                break;
            case R.id.tv_login_register:
                RegisterActivity.actionStart(getBaseContext());
                break;
            case R.id.tv_login_retrieve_password:
                FindPasswordActivity.actionStart(getBaseContext());
                break;
        }
    }

    /**
     * Administrator login: after the same empty-field checks as login(), it calls
     * UserEngineData.storeLogin without a type and on success always goes to MainActivity; the
     * username is saved under "username", the key the school/company branch of assignViews
     * prefills from.
     */
    private void loginManager() {
        String username = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();

        // Inputs are trimmed first, so a username of only spaces counts as empty and stops here
        // with a toast before any request or loading dialog.
        if (TextUtils.isEmpty(username)) {
            UIUtil.toast(this, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            UIUtil.toast(this, "请输入密码");
            return;
        }
        LoadingDialog.showDialog(this, "登录中....");
        UserEngineData.storeLogin(username, password, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {

                LoadingDialog.dismiss();
                UIUtil.toast(LoginActivity.this , "管理员登录成功");
                AndroidUtil.closeKeyBoard(LoginActivity.this, etPassword);
                QWStorage.putStringValue(getBaseContext(),"FragmentName", HomeFragment.TAG);
                startActivity(new Intent(LoginActivity.this ,MainActivity.class));
                QWStorage.putStringValue(getBaseContext(), "username", username);
                QWStorage.putStringValue(getBaseContext(), "password", ""); //不保存密码
                LoginActivity.this.finish();
            }

            @Override
            public void onErrorListener(QWBaseObject object) {

                LoadingDialog.dismiss();
                // The dialog is dismissed on both outcomes so the screen is usable again; the
                // server message is shown and the typed fields stay as they were.
                UIUtil.toast(LoginActivity.this , object.getMessage());
            }
        });
    }

    private void login() {
        String username = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            UIUtil.toast(this, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            UIUtil.toast(this, "请输入密码");
            return;
        }
        // Covers a start without a "type" extra, which arrives here as null; the request then goes
        // out with "1", the LOGINTYPE_MYFRAGMENT value.
        if (mType == null){
            mType = "1";
        }
        LoadingDialog.showDialog(this, "登录中....");
        UserEngineData.customerToLogin(username, password,mType, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {

                LoadingDialog.dismiss();
                UIUtil.toast(LoginActivity.this , "会员登录成功");
                // login() always writes "usernameh", whatever mType was, and only the type "1"
                // branch of assignViews reads that key back.
                QWStorage.putStringValue(getBaseContext(), "usernameh", username);
                QWStorage.putStringValue(getBaseContext(), "passwordh", ""); //不保存密码
                AndroidUtil.closeKeyBoard(LoginActivity.this, etPassword);
                // Routing after success depends on mUrl: a non-empty page path without either
                // marker is opened under the H5 base address, a value containing "随堂测验" opens the
                // quiz page, and a null or empty url falls through to MainActivity.
                if (mUrl != null && !mUrl.isEmpty() && !mUrl.contains("QWproduct_") && !mUrl.contains("随堂测验")){
                    // The stored "webviewType" picks the web screen; when nothing was saved, the
                    // default "WebViewActivity" selects WebViewActivity.
                    if ("WebViewHomeActivity".equals(QWStorage.getStringValue("webviewType", "WebViewActivity"))){
                        WebViewHomeActivity.actionStart(getBaseContext() , "https://learning.example/H5/html/" + mUrl, "");
                    }else {
                        WebViewActivity.actionStart(getBaseContext() , "https://learning.example/H5/html/" + mUrl, "");
                    }
                } else if (mUrl != null && mUrl.contains("QWproduct_")) {
                    mUrl.split("_");
                } else if (mUrl != null && mUrl.contains("随堂测验")) {
                    // Expects comma-separated parts with the quiz id second and the unit id third,
                    // e.g. "随堂测验,12,34" gives quizz "12" and unit "34", which are rebuilt into the
                    // same three-part string for the test page.
                    String quizz = mUrl.split(",")[1];//测试id
                    String unit = mUrl.split(",")[2];//单元id
                    WebViewActivity.actionStart(getBaseContext() , "https://learning.example/H5/html/mine/test.html", "随堂测验,"+quizz+","+unit);

                } else {
                    QWStorage.putStringValue(getBaseContext(),"FragmentName", HomeFragment.TAG);
                    startActivity(new Intent(LoginActivity.this , MainActivity.class));
                }
                // finish runs after every success branch, so this screen is removed once login
                // succeeds.
                LoginActivity.this.finish();
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                LoadingDialog.dismiss();
                UIUtil.toast(LoginActivity.this , object.getMessage());

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN of a back press is handled, sending the user to MainActivity
        // instead of the previous screen; repeats and other keys get the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0)) {
            QWStorage.putStringValue(getBaseContext(),"FragmentName", HomeFragment.TAG);
            MainActivity.actionStart(getBaseContext(),"");
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
