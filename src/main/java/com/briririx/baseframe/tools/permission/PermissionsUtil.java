/*
 * Checks and requests runtime permissions. requestPermission attaches a view-less RequestFragment
 * carrying the listener, the permissions and the tip settings. Its onCreate sends the system
 * request, and onRequestPermissionsResult reports either all granted or the denied subset,
 * optionally shows a toast, then removes the fragment.
 */
package com.briririx.baseframe.tools.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限：用一个不可见的 Fragment 申请，结果交给 PermissionListener
 */
public class PermissionsUtil {

    private static final int REQUEST_CODE = 0x7f01;

    public static boolean hasPermission(Context context, String[] permissions) {
        // An empty array returns true; a single ungranted permission makes it false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param showTip 被拒绝时是否提示 tip
     * @param tip     提示文字，为 null 时用默认文字
     */
    public static void requestPermission(Activity activity, PermissionListener listener, String[] permissions, boolean showTip, String tip) {
        // The fields are set before the commit so that onCreate finds them. activity must be a
        // FragmentActivity for the cast below to succeed.
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = permissions;
        fragment.showTip = showTip;
        fragment.tip = tip;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    /**
     * 申请权限并接收结果
     */
    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] permissions;
        boolean showTip;
        String tip;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A RequestFragment the framework recreates on restore has null fields, so it removes
            // itself without asking.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The Fragment's own requestPermissions routes the answer to
            // onRequestPermissionsResult below.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            // This parameter shadows the field; permissions and grantResults run in parallel, and
            // each index that was not granted is collected.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                listener.permissionGranted(permissions);
            } else {
                if (showTip) {
                    FToastUtils.init().show(tip != null ? tip : "缺少必要权限，部分功能无法使用");
                }
                // Only the denied subset is passed to the listener, not the full request.
                listener.permissionDenied(denied.toArray(new String[0]));
            }
            // The fragment removes itself after each answer so that it does not stay attached to
            // the Activity.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
