/*
 * Base fragment that fixes the setup order for subclasses. onCreate registers with the default
 * EventBus, stores any arguments through getExtras and runs beforeSetContentView. onCreateView
 * inflates the subclass layout, makes the toolbar's navigation finish the host activity, then
 * calls assignViews, registerListeners and doAction in that order. onDestroy unregisters, and
 * checkReadPermission pairs with onRequestPermissionsResult, which handles only the call request
 * code.
 */
package com.obbetro.college.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.event.EventBean;
import com.obbetro.college.view.PermissionExplainDialog;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.Toolbar;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    /**
     * Set by getExtras; stays null when the fragment has no arguments, because getExtras is
     * skipped then.
     */
    protected Bundle mExtras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Matched by the unregister in onDestroy; EventBus throws if the same instance is
        // registered twice, so subclasses must not register again.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            getExtras(bundle);
        }
        beforeSetContentView();
    }

    protected void beforeSetContentView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // A result of 0 falls back to Fragment's default, which returns null, so getToolbar and
        // assignViews then receive null.
        if (getLayoutResID() != 0) {
            view = inflater.inflate(getLayoutResID(), container, false);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        /**
         * bind toolbar
         */
        Toolbar toolbar = getToolbar(view);
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation closes the whole host activity rather than popping this fragment.
                    getActivity().finish();
                }
            });
        }

        // assignViews fills view fields first so registerListeners and doAction can rely on them.
        assignViews(view);
        registerListeners();
        doAction();
        return view;
    }

    protected void assignViews(View view) {
    }

    protected abstract int getLayoutResID();

    protected void getExtras(Bundle extras) {
        mExtras = extras;
    }

    protected void registerListeners() {
    }

    protected abstract void doAction();

    protected Toolbar getToolbar(View view) {
        if (view == null) {
            return null;
        }
        // A view with id toolbar that is not this Toolbar class makes the cast below throw
        // ClassCastException.
        View toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            return (Toolbar) toolbar;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // reset the support library's child fragment manager so a re-attached fragment gets a fresh one
        try {
            // If the library lacks this field, detach crashes with the wrapped RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBean eventBean) {

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBusByAsync(EventBean eventBean) {

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBusByBackground(EventBean eventBean) {

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventBusByPosting(EventBean eventBean) {

    }


    // 统一请求权限
    public boolean checkReadPermission(final String permission, final int requestCode) {
        // Returns true at once when granted; otherwise returns false and shows the explanation
        // dialog, and the request goes through the host activity only after the user confirms.
        int permissionCheck = ContextCompat.checkSelfPermission(getContext(), permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            PermissionExplainDialog confirmDialog = new PermissionExplainDialog(getActivity());
            confirmDialog.setPermissions(new String[]{permission});
            confirmDialog.setOnConfirmListener(new PermissionExplainDialog.OnConfirmListener() {
                @Override
                public void confirm() {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                }
            });
            confirmDialog.show();
            return false;
        } else {
            return true;
        }

    }

    public static final int REQUEST_CALL_PERMISSION = 10111;
    public static final int REQUEST_CALL_HEDAER = 10155;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Toasts only when a result came back and its first entry was denied; any other
                // case, including an empty permissions array, dials.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    UIUtil.toast(getContext(), "请允许拨号权限后再试");
                } else {
                    AndroidUtil.openCallPhone(getContext(), "01000000000");
                }
                break;

        }
    }
}
