/*
 * Checks runtime permissions for the camera and gallery flows. If they are granted, it starts
 * DeviceUtils' picker at once; if not, it requests the missing ones. The request codes let the
 * activity's permission callback tell which flow to resume. A refusal can be answered with an
 * alert that sends the user to the app's settings page.
 */
package com.CynoNor.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.CynoNor.R;

public class PermissionUtils {
    /**
     * Request codes passed to requestPermissions and compared by the activity in its permission
     * result callback.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 1011;
    public static final int GALLERY_PERMISSION_REQUEST_CODE = 1012;
    public static final int HTML_PERMISSION_REQUEST_CODE = 1013;
    public static final int PDF_PERMISSION_REQUEST_CODE = 1014;
    public static final int CSV_PERMISSION_REQUEST_CODE = 1015;


    /**
     * Returns true only if every listed permission is granted, and true for an empty list.
     * hasAllPermissionsGranted checks the same way but takes an array.
     */
    public static Boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Boolean hasAllPermissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Opens the system details screen for this package, where permissions can be switched on. No
     * new-task flag is added, so context should be an Activity.
     */
    public static void openPermissionSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * The single OK button leads straight to the settings screen.
     */
    public static void showPermissionAlert(final Context context) {

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.permission_denied))
                .setMessage(context.getString(R.string.permission_report_alert))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissionUtils.openPermissionSetting(context);
                    }
                }).show()  ;


    }

    /**
     * With camera and both storage permissions granted, the camera opens and its URI is returned;
     * that URI is null if storage is not mounted. Otherwise, on M and above, the permissions are
     * requested under CAMERA_PERMISSION_REQUEST_CODE and the passed imageUri comes back unchanged.
     * The caller must then call again once the grant arrives.
     */
    public static Uri verifyCameraPermission(Activity activity, Context context,Uri imageUri) {
        if (PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            imageUri =  DeviceUtils.openCamera(activity, context);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        }
        return imageUri;
    }

    /**
     * Same pattern for the gallery: it needs only the two storage permissions and requests them
     * under GALLERY_PERMISSION_REQUEST_CODE.
     */
    public static void verifyGalleryPermission(FragmentActivity mActivity, Context context) {
        if (PermissionUtils.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DeviceUtils.openGallery(mActivity, context);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_PERMISSION_REQUEST_CODE);
            }
        }
    }
}
