/*
 * Device helpers: applying the saved language, capturing or picking an image into a timestamped
 * file under external storage, cropping it, error dialogs, starting a CSV export, and checking
 * what is in front. The camera and gallery paths share getTempFile and the imagePath directory,
 * and deleteImage removes files from that same directory by name. Camera and gallery results reach
 * the calling activity's onActivityResult under PICK_FROM_CAMERA or PICK_FROM_FILE; beginCrop can
 * then crop the chosen image to a square.
 */
package com.CynoNor.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.CynoNor.Export.ExportDatabase;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.R;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {

    /**
     * Request codes passed to startActivityForResult, so the caller can tell a camera result from
     * a gallery result.
     */
    public static final int PICK_FROM_CAMERA = 1;
    public static final int PICK_FROM_FILE = 2;
    /**
     * Directory, relative to the external storage root, in which image files are created and from
     * which deleteImage removes them.
     */
    private static String imagePath = "/.BPMonitor/Images";


    /*
     * Cropping parameters
     */
    private static int aspectX = 1;
    private static int aspectY = 1;
    private static boolean scale = true;
    private static int outputX = 100;
    private static int outputY = 100;
    /**
     * Sent inverted, as the "noFaceDetection" extra.
     */
    private static boolean faceDetection = true;
    private static boolean return_data = false;

    /**
     * Used with String.matches, accepts only strings of 8 to 13 digits, with no plus sign, spaces
     * or dashes.
     */
    public static String mobilePattern = "[0-9]{8,13}";

    /**
     * Reads "pref_locale", defaulting to "en". It acts only when that value is non-empty and
     * differs from the current configuration's language. It then sets both the JVM default Locale
     * and this context's resource configuration.
     */
    public static void setLanguage(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Configuration config = context.getResources().getConfiguration();
        String lang = prefs.getString("pref_locale", "en");
        if (!"".equals(lang) && !config.locale.getLanguage().equals(lang)) {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Makes sure the directory exists, then creates an empty file named after the current time in
     * milliseconds with a .jpg suffix. If creation fails, a toast is shown but the File is still
     * returned. Null is returned, after a toast, only when external storage is not mounted.
     */
    public static File getTempFile(Context context, String imagePath) {
        File file;
        if (isSDCARDMounted()) {
            file = new File(Environment.getExternalStorageDirectory() + imagePath);
            if (!file.exists())
                file.mkdirs();
            File f = new File(file, System.currentTimeMillis() + ".jpg");
            try {
                f.createNewFile();
            } catch (IOException e) {
                Toast.makeText(context, R.string.fileIOIssue, Toast.LENGTH_LONG).show();
            }
            return f;
        } else {
            Toast.makeText(context, R.string.insert_sdcard, Toast.LENGTH_LONG).show();
            return null;
        }
    }

    public static boolean isSDCARDMounted() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The photo goes to a FileProvider URI for the temp file, with the authority package name plus
     * ".provider", which must match a provider declared by the app. The read and write grants let
     * the camera app fill that file. The URI is returned even when no camera app resolves and
     * nothing starts; the caller keeps it to read the photo when PICK_FROM_CAMERA comes back.
     */
    public static Uri openCamera(Activity activity, Context context) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = getTempFile(context, imagePath);
        // Without mounted storage there is no file to write to: getTempFile has said so in a toast.
        if (tempFile == null) {
            return null;
        }
        Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", tempFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
            activity.startActivityForResult(cameraIntent, PICK_FROM_CAMERA);
        }

        return imageUri;
    }

    /**
     * Opens an image picker with extras asking for a 1:1 crop scaled to 100 by 100 pixels. The
     * crop is to be saved as JPEG into the temp file through a file URI rather than returned in
     * the result data. Nothing starts when storage is not mounted.
     */
    public static void openGallery(Activity activity, Context context) {
        File tempFile = getTempFile(context, imagePath);
        if (tempFile == null) {
            return;
        }
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
        galleryIntent.setType("image/*");
        galleryIntent.putExtra("crop", "true");
        galleryIntent.putExtra("aspectX", aspectX);
        galleryIntent.putExtra("aspectY", aspectY);
        galleryIntent.putExtra("outputX", outputX);
        galleryIntent.putExtra("outputY", outputY);
        galleryIntent.putExtra("scale", scale);
        galleryIntent.putExtra("return-data", return_data);
        galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        galleryIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        galleryIntent.putExtra("noFaceDetection", !faceDetection);
        activity.startActivityForResult(galleryIntent, PICK_FROM_FILE);
    }

    public static void showAlert(Context context, final String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_error);
        builder.setTitle("Error");
        builder.setMessage(msg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The soft keyboard is forced visible only when the view actually accepted focus.
     */
    public static void requestFocus(Activity activity, View view) {
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Output always goes to the same "cropped" file in the cache directory, so each crop replaces
     * the previous one. The crop library starts its own activity with a square aspect ratio.
     */
    public static void beginCrop(Activity activity, Uri source) {
        Uri outputUri = Uri.fromFile(new File(activity.getCacheDir(), "cropped"));
        Crop.of(source, outputUri).asSquare().start(activity);
    }

    /**
     * Same check as isSDCARDMounted.
     */
    public static boolean isSdCardPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Each date is split on "/", and its three parts are reversed and rejoined with "-". A
     * day/month/year string thus becomes year-month-day before ExportDatabase receives it with the
     * flag. Each date must have at least three parts.
     */
    public static void generateCSV(Context context, UserDetails userDetails, String age, String startDate, String endDate, int flag) {
        String start[] = startDate.split("/");
        startDate = start[2] + '-' + start[1] + '-' + start[0];
        String end[] = endDate.split("/");
        endDate = end[2] + '-' + end[1] + '-' + end[0];
        new ExportDatabase(flag, context, userDetails, age, startDate, endDate).execute();
    }

    /**
     * The file name comes from stripping "/external_files" + imagePath + "/" from the URI's
     * encoded path. The remainder is looked up in the images directory and deleted if present.
     * mkdirs only ensures the directory exists.
     */
    public static void deleteImage(Uri imageUri) {
        String extStorage = Environment.getExternalStorageDirectory().toString();
        File dir = new File(extStorage + imagePath);
        dir.mkdirs();

        String fileName = imageUri.getEncodedPath().replaceAll("/external_files" + imagePath + "/", "");
        File imageToDelete = new File(dir, fileName);
        if (imageToDelete.exists()) {
            imageToDelete.delete();
        }
    }

    /**
     * Returns true as soon as the top activity of any task reported by getRunningTasks has the
     * given class name, compared ignoring case.
     */
    public static Boolean isActivityRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getClassName().equalsIgnoreCase(className))
                return true;
        }

        return false;
    }

    /**
     * Before Lollipop, the answer is whether the most recent task's top activity belongs to this
     * package. From Lollipop on, the process's own importance decides: foreground or visible
     * returns true. Otherwise the result is whether the keyguard restricts input, so a locked
     * screen also counts as foreground.
     */
    public static boolean isAppInForeground(@NonNull final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            final String packageName = context.getPackageName();
            final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            return tasks.get(0).topActivity.getPackageName().toLowerCase()
                    .equals(packageName.toLowerCase());
        } else {
            final ActivityManager.RunningAppProcessInfo appProcess = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcess);
            if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                return myKM.inKeyguardRestrictedInputMode();
            }
            return true;
        }
    }
}
