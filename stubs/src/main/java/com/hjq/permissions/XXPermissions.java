// Stand-in for XXPermissions (com.hjq.permissions): checks and requests runtime permissions through
// the activity's result registry. MANAGE_EXTERNAL_STORAGE is the all-files access page on API 30+,
// and the two external storage permissions below it.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    public static final int REQUEST_CODE = 1024 + 1;
    private static final AtomicInteger KEY_SEQ = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    private static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private static List<String> toRuntime(List<String> permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(p)) {
                if (!isSpecial(p)) {
                    list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                list.add(p);
            }
        }
        return list;
    }

    private static boolean isGranted(Context context, String permission) {
        if (isSpecial(permission)) {
            int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_DEFAULT
                    && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        for (String p : toRuntime(Arrays.asList(permission))) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    private List<String> denied() {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                list.add(p);
            }
        }
        return list;
    }

    /**
     * Asks for the missing permissions (the all-files page after the runtime dialog), then reports
     * onGranted(all) or the granted part and onDenied. "never" means a runtime permission can no
     * longer be asked for by dialog.
     */
    public void request(OnPermissionCallback callback) {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        // In this stub, any context that is not a ComponentActivity gets onDenied with never set
        // to false, and no dialog is shown. The library can request from any Activity, through a
        // fragment it adds.
        if (!(context instanceof ComponentActivity)) {
            callback.onDenied(denied, false);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        Runnable finish = () -> {
            List<String> still = denied();
            if (still.isEmpty()) {
                callback.onGranted(permissions, true);
                return;
            }
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(still);
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            boolean never = false;
            for (String p : toRuntime(still)) {
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
            callback.onDenied(still, never);
        };
        Runnable special = denied.contains(Permission.MANAGE_EXTERNAL_STORAGE) && isSpecial(Permission.MANAGE_EXTERNAL_STORAGE)
                ? () -> launch(activity, new ActivityResultContracts.StartActivityForResult(), allFilesIntent(activity), r -> finish.run())
                : finish;
        List<String> runtime = toRuntime(denied);
        if (runtime.isEmpty()) {
            special.run();
        } else {
            launch(activity, new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]), r -> special.run());
        }
    }

    private static <I, O> void launch(ComponentActivity activity, ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        List<ActivityResultLauncher<I>> holder = new ArrayList<>(1);
        holder.add(activity.getActivityResultRegistry().register("XXPermissions#" + KEY_SEQ.getAndIncrement(), contract, result -> {
            holder.get(0).unregister();
            callback.onActivityResult(result);
        }));
        holder.get(0).launch(input);
    }

    private static Intent allFilesIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.getPackageName()));
    }

    /**
     * Opens the page where the user can grant the given permissions by hand.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && isSpecial(Permission.MANAGE_EXTERNAL_STORAGE)
                && permissions.size() == 1 ? allFilesIntent(context)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
