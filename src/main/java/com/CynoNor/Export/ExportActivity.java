/*
 * Shows one user's profile with a preview of their blood pressure, glucose or weight readings over
 * a chosen date range, and exports those readings as a shared PDF or, through ExportDatabase, as
 * CSV. onCreate loads the current user, fills the header views and sets the range;
 * updateDisplay_from and updateDisplay_to keep stringFrom and stringTo as dd/MM/yyyy strings. The
 * preview, the CSV export and the PDF senders all rearrange those strings into yyyy-MM-dd for
 * their queries. The spinner position (0 blood pressure, 1 glucose, 2 weight) picks the report in
 * the preview, in generatePdf and in the share subject. Each PDF export computes pdfPath on the UI
 * thread, then a worker thread writes the file through the matching saveInfo method, shares it,
 * and signals a Handler that dismisses the progress dialog. A long press on the photo swaps the
 * user's picture for a camera or gallery image, which is saved as a JPEG and stored in the
 * database.
 */
package com.CynoNor.Export;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.CynoNor.BpApplicationClass;
import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Helper.Age;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.R;
import com.CynoNor.Rest.ServerUtils;
import com.CynoNor.Utils.ConvertedUnitUtils;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.CMYKColor;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The selected range is kept in two forms that must stay in step: the six int fields that seed the
 * date pickers, and stringFrom/stringTo, which every query and PDF header reads.
 * updateDisplay_from and updateDisplay_to derive the strings from the ints, so any code that
 * changes the ints must call the matching update method before the strings are read.
 */
public class ExportActivity extends AppCompatActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on
     * PICK_FROM_CAMERA and PICK_FROM_FILE to tell a captured photo from a picked image.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;
    private static final String TEMP_PHOTO_FILE = "tempPhoto.jpg";
    private String imagePathupdate = null;
    /**
     * Range bounds as calendar parts. Months are 0-based as in Calendar and DatePicker, so January
     * is 0, and the display methods add 1 before formatting.
     */
    int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    /**
     * Crop extras that gallery() sends: a 1:1 aspect ratio and a 100 by 100 output, with scaling
     * on. faceDetection is sent inverted as noFaceDetection, and circleCrop adds its extra only
     * when true.
     */
    protected int outputX = 100;
    protected int outputY = 100;
    protected int aspectX = 1;
    protected int aspectY = 1;
    protected boolean scale = true;
    protected boolean faceDetection = true;
    protected boolean circleCrop = false;
    protected boolean return_data = false;
    /**
     * The file most recently created by getTempFile. onActivityResult compresses the photo into it
     * and then reads its path back, so getTempFile has to run before tempFile.getPath() is used.
     */
    File tempFile;
    /**
     * Set on the UI thread by a send method before its worker starts. The worker's saveInfo call
     * and sendpdf both read this field, not a local copy.
     */
    private String pdfPath;
    /**
     * Bitmap from the latest camera or gallery result; onActivityResult compresses it to JPEG.
     */
    Bitmap photo;
    private String imagePath = null;
    private String imageName = "";
    Context context;
    private static final String Tag = "Export Activity";
    Spinner spinner_export;
    Age age;
    /**
     * Age text shown in the header, printed in every PDF and passed to ReportInHTMLClass and
     * ExportDatabase. It stays the localized n/a string when the stored birth date is empty.
     */
    String age_string;
    private String dob;
    BpApplicationClass bpApplicationClass;
    private String gender;
    private Toolbar toolbar;
    /**
     * The user whose readings are shown and exported. Every query passes its user id and actual
     * parent id, and its name prefixes each PDF file name.
     */
    UserDetails current_user;
    private ImageView iv_userimage;
    private TextView tv_username;
    private TextView tv_gender;
    private TextView tv_age;
    private Button btnfromdate;
    private Button btntodate;
    /**
     * Filled from the pref_locale preference at the end of onCreate. The PDF builders read
     * pref_locale again on their own when they choose the layout.
     */
    String lang ="en";
    private ImageView btnInfo;
    private ImageView btnShare;
    /**
     * Range bounds as dd/MM/yyyy, written only by updateDisplay_from and updateDisplay_to and
     * split on '/' by every consumer. For example, month index 2 and day 5 in year Y give 05/03/Y.
     */
    private String stringFrom;
    private String stringTo;
    /**
     * Built once in onCreate with the user and the age text, then asked for a fresh WebView each
     * time the range or the report type changes.
     */
    ReportInHTMLClass htmlClass;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // The inflated menu holds the camera and gallery items that onContextItemSelected handles;
        // it is attached to the photo view registered in onCreate.
        getMenuInflater().inflate(R.menu.context_image_menu, menu);
        menu.setHeaderTitle(R.string.select_action);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returns true when the item was handled. The gallery item returns false and only shows a
        // toast when external storage is not mounted, because the picked image is copied into a
        // file on that storage.
        switch (item.getItemId()) {
            case R.id.item_context_camara:
                camera();
                break;
            case R.id.item_context_gallery:
                if (isSdCardPresent()) {
                    gallery();
                } else {
                    Toast.makeText(context, R.string.insert_sdcard, Toast.LENGTH_LONG).show();
                    return false;
                }
                break;
            default:
                // Items other than camera and gallery go to the superclass.
                return super.onContextItemSelected(item);
        }
        return true;
    }

    /**
     * Starts the system capture intent. The result comes back under PICK_FROM_CAMERA, where
     * onActivityResult reads the bitmap from the data extra of the returned intent.
     */
    private void camera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri mImageCaptureUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri.getPath());
            startActivityForResult(cameraIntent, PICK_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks any image-picking app for an image, passing crop extras and an output URI. The answer
     * arrives under PICK_FROM_FILE, where onActivityResult decodes the returned content URI. When
     * no app can handle the intent, a toast is shown instead.
     */
    private void gallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", scale);
            intent.putExtra("return-data", return_data);
            // getTempUri creates a new empty file on every call, so each gallery request adds a
            // file to the images folder, even if the pick is then cancelled.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", !faceDetection);
            if (circleCrop) {
                intent.putExtra("circleCrop", true);
            }
            startActivityForResult(intent, PICK_FROM_FILE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.photoPickerNotFoundText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when the storage state equals MEDIA_MOUNTED. Other states, including a read-only
     * mount, count as absent.
     */
    boolean isSdCardPresent() {
        boolean isPresent = true;

        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            isPresent = false;
        }

        return isPresent;
    }

    /**
     * Same test as isSdCardPresent; getTempFile uses it to decide between creating a file and
     * showing the insert-card toast.
     */
    private boolean isSDCARDMounted() {
        String status = Environment.getExternalStorageState();

        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns here before any extra is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Both branches follow the same steps. The bitmap is written as JPEG at quality 50 into a
        // fresh temp file, and both the selected user and the application's main user are pointed
        // at that path. The photo view is then redrawn and the selected user is saved to the
        // database.
        switch (requestCode) {
            case PICK_FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The captured picture is read from the data extra of the result intent, so
                    // this branch depends on the camera app returning the bitmap there.
                    photo = (Bitmap) data.getExtras().get("data");
                    try {
                        // getTempFile also assigns tempFile, which the following lines read for
                        // the path they store.
                        FileOutputStream fos = new FileOutputStream(getTempFile());
                        // JPEG at quality 50 out of 100 keeps the stored photo small; it is this
                        // file that later appears in the PDF header.
                        photo.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                        fos.close();
                        current_user.setImage_url(tempFile.getPath());
                        bpApplicationClass.getMainUserDetails().setImage_url(tempFile.getPath());
                        // NO_CACHE makes Picasso skip its memory cache, so the freshly written
                        // file is decoded rather than an older cached bitmap of the same view. The
                        // image is resized to 300 by 300 and centre-cropped, and the placeholder
                        // drawable is shown while loading or on error.
                        Picasso.with(context)
                                .load(tempFile)
                                .resize(300, 300)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.image_damey)
                                .centerCrop()
                                .error(R.drawable.image_damey)
                                .into(iv_userimage);
                        // Persists the new image path, so the next onCreate, which loads the photo
                        // from current_user.getImage_url(), shows this file.
                        BpmonitorDatabaseHandler.getInstance(this).updateUserDetails(current_user);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            case PICK_FROM_FILE:
                if (resultCode == Activity.RESULT_OK) {

                    // A result with no intent ends here, leaving the photo unchanged.
                    if (data == null) {
                        return;
                    } else {
                        final Uri imageUri = data.getData();

                        // Only a returned content URI is processed; a null URI leaves the user's
                        // image as it was.
                        if (imageUri != null) {
                            photo = null;
                            try {
                                // Decodes the full image through the content resolver. On a read
                                // failure the method returns before any file is created or the
                                // user is touched.
                                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }

                            // From here the steps are the same as in the camera branch: compress,
                            // store the path on both users, redraw, persist.
                            try {
                                FileOutputStream fos = new FileOutputStream(getTempFile());
                                photo.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                                fos.close();
                                current_user.setImage_url(tempFile.getPath());
                                bpApplicationClass.getMainUserDetails().setImage_url(tempFile.getPath());
                                Picasso.with(context)
                                        .load(tempFile)
                                        .resize(300, 300)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .placeholder(R.drawable.image_damey)
                                        .centerCrop()
                                        .error(R.drawable.image_damey)
                                        .into(iv_userimage);
                                BpmonitorDatabaseHandler.getInstance(this).updateUserDetails(current_user);
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
    }


    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    /**
     * Each call creates a new empty file in .CynoNor/Images on external storage and stores it in
     * tempFile. When storage is not mounted, it shows a toast and returns null.
     */
    private File getTempFile() {
        if (isSDCARDMounted()) {
            // The folder name begins with a dot, which by convention hides it from ordinary file
            // listings; mkdirs also creates any missing parent.
            File f = new File(Environment.getExternalStorageDirectory()
                    + "/.CynoNor/Images");
            if (!f.exists()) {
                f.mkdirs();
            }
            // The name is the current time in milliseconds plus .jpg, so two calls within the same
            // millisecond would share one name.
            imageName = System.currentTimeMillis() + ".jpg";
            tempFile = new File(f, imageName);
            try {
                // createNewFile leaves an existing file in place. If creation fails, only a toast
                // is shown and the File object is still returned.
                tempFile.createNewFile();
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), R.string.fileIOIssue, Toast.LENGTH_LONG).show();
            }
            return tempFile;
        } else {
            Toast.makeText(getApplicationContext(), R.string.insert_sdcard, Toast.LENGTH_LONG).show();
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export);

        // Every view field is bound before any data is set, and the photo view must exist before
        // it is registered for the context menu below.
        toolbar = (Toolbar) findViewById(R.id.tool_bar1);
        setSupportActionBar(toolbar);
        setTitle(getResources().getText(R.string.app_name));
        context = this;
        bpApplicationClass = (BpApplicationClass) getApplicationContext();
        iv_userimage = (ImageView) findViewById(R.id.iv_userimage);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_age = (TextView) findViewById(R.id.tv_age);
        btnfromdate = (Button) findViewById(R.id.btnfromdate);
        btntodate = (Button) findViewById(R.id.btntodate);
        spinner_export = (Spinner) findViewById(R.id.spinner_export);
        btnShare = (ImageView) findViewById(R.id.btnShare);
        btnInfo = (ImageView) findViewById(R.id.btnInfo);
        // A long press on the photo opens the camera/gallery context menu.
        registerForContextMenu(iv_userimage);

        // The application object may already hold a selected user. Otherwise the user id saved in
        // BpmonitorPreference (0 when absent) is loaded, and that user becomes both the main and
        // the selected user.
        if (bpApplicationClass.getCurrentSelectedUser() != null) {
            current_user = bpApplicationClass.getCurrentSelectedUser();
        } else {
            SharedPreferences preferences = getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE);
            int user_id = preferences.getInt("user_id", 0);
            UserDetails user = BpmonitorDatabaseHandler.getInstance(this).getUserDetails(user_id, 0);
            bpApplicationClass.setMainUserDetails(user);
            bpApplicationClass.setCurrentSelectedUser(user);
            current_user = user;
        }
        // The birth date is expected as dd/MM/yyyy. An empty string keeps age_string at the n/a
        // text and skips the age calculation.
        String dob = current_user.getDob();
        age_string = getResources().getString(R.string.na);
        if (!dob.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = null;
            try {
                date = sdf.parse(dob);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            Calendar fullDob = Calendar.getInstance();
            fullDob.setTime(date);
            // calculateAge counts whole years only. The header shows the Age object through string
            // concatenation, and age_string keeps String.valueOf of the same object for the
            // preview and the exports.
            age = calculateAge(date);
            age_string = String.valueOf(age);
            tv_age.setText(getResources().getString(R.string.age) + ": "+ age);
        }else{
            tv_age.setText(getResources().getString(R.string.age) + ": " + age_string);
        }
        tv_username.setText(current_user.getUser_name());
        // Any gender value other than Male, compared ignoring case, is shown with the female
        // string.
        String gender = current_user.getGender().equalsIgnoreCase("Male") ? getResources().getString(R.string.male) : getResources().getString(R.string.female);
        tv_gender.setText(getResources().getString(R.string.gender) + ": " + gender);
        // The stored image path is loaded as a local file. A path with no file behind it shows the
        // error drawable, which is the same placeholder image.
        Picasso.with(context)
                .load(new File(current_user.getImage_url()))
                .resize(300, 300)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .placeholder(R.drawable.image_damey)
                .centerCrop()
                .error(R.drawable.image_damey)
                .into(iv_userimage);
        // The range starts as the month up to today.
        Calendar calendar = Calendar.getInstance();
        toYear = calendar.get(Calendar.YEAR);
        toMonth = calendar.get(Calendar.MONTH);
        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.add moves the year when needed and clamps the day. A 31st going back into a
        // 30-day month becomes the 30th, and month index 0 goes back to 11 of the previous year.
        calendar.add(Calendar.MONTH, -1);
        fromYear = calendar.get(Calendar.YEAR);
        fromMonth = calendar.get(Calendar.MONTH);
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        // These two calls fill stringFrom and stringTo, which showHTML splits two lines below;
        // calling showHTML first would meet null strings.
        updateDisplay_from();
        updateDisplay_to();
        // Created only after age_string is settled, since the age text is handed over once here.
        htmlClass = new ReportInHTMLClass(context, current_user, age_string);
        // The first preview uses type 0, the spinner's first position, so the preview matches the
        // spinner's initial selection.
        showHTML(0);
        // Share exports the spinner's type as PDF, the other button as CSV; the date buttons pick
        // the range, and the preview follows the range and the type.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == btnShare) {
                    generatePdf();
                } else if (v == btnInfo) {
                    generateCSV();
                } else {
                    // Any other clicked view is one of the two date buttons; passing true opens
                    // the picker on the start of the range.
                    pickDate(v == btnfromdate);
                }
            }
        };
        btnShare.setOnClickListener(clickListener);
        btnInfo.setOnClickListener(clickListener);
        btnfromdate.setOnClickListener(clickListener);
        btntodate.setOnClickListener(clickListener);
        spinner_export.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the type rebuilds the preview for the same range. Exports read the
                // spinner position only at the moment of the click.
                showHTML(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        lang = sp.getString("pref_locale", "en");
    }

    /**
     * Opens a date picker on the start (from) or the end of the range; the picked date goes
     * through updateDisplay_from or updateDisplay_to and the preview is rebuilt.
     */
    private void pickDate(final boolean from) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picked parts replace the stored ones, so reopening the same picker starts
                // from the last chosen date.
                if (from) {
                    fromYear = year;
                    fromMonth = month;
                    fromDay = day;
                    updateDisplay_from();
                } else {
                    toYear = year;
                    toMonth = month;
                    toDay = day;
                    updateDisplay_to();
                }
                // Rebuilt with the spinner's current type, so the preview follows both the new
                // bound and the selected report.
                showHTML(spinner_export.getSelectedItemPosition());
            }
        };
        if (from) {
            new DatePickerDialog(context, listener, fromYear, fromMonth, fromDay).show();
        } else {
            new DatePickerDialog(context, listener, toYear, toMonth, toDay).show();
        }
    }

    /**
     * Rearranges the dd/MM/yyyy bounds into yyyy-MM-dd by reordering the split parts, so 05/03/Y
     * becomes Y-03-05. It then asks htmlClass for a WebView of that report and puts it in the
     * preview container in place of any earlier one.
     */
    private void showHTML(int reportType) {
        String[] dateOfbp = stringFrom.split("/");
        String fromDateFinal = dateOfbp[2] + "-" + dateOfbp[1] + "-" + dateOfbp[0];

        String[] dateOfbp_to = stringTo.split("/");
        String toDateFinal = dateOfbp_to[2] + "-" + dateOfbp_to[1] + "-" + dateOfbp_to[0];

        WebView myWebView= htmlClass.show(reportType,fromDateFinal,toDateFinal);
        // Lets the report's images load in the WebView.
        myWebView.getSettings().setLoadsImagesAutomatically(true);
        LinearLayout HtmlView = (LinearLayout) findViewById(R.id.preview_export_view_container);
        // Clearing first keeps at most one preview WebView in the container after each rebuild.
        if(HtmlView.getChildCount()>0) {
            HtmlView.removeAllViews();
        }
        HtmlView.addView(myWebView);
    }

    /**
     * Counts whole years between the birth date and now from calendar fields. For example, a birth
     * in month 8 on day 20, with today five calendar years later in month 3 on day 10: years
     * starts at 5 and months at 3-8=-5. Years then drops to 4, and months becomes (12-8)+3=7, then
     * 6 because day 10 is before day 20. The result is 4.
     */
    private Age calculateAge(Date fecha_nac) {
        int años = 0;
        int meses = 0;

        // fecha de nacimiento
        Calendar cal_nacimiento = Calendar.getInstance();
        cal_nacimiento.setTimeInMillis(fecha_nac.getTime());

        // fecha de hoy
        long today = System.currentTimeMillis();
        Calendar cal_hoy = Calendar.getInstance();
        cal_hoy.setTimeInMillis(today);

        // Starts as the plain difference of calendar years; the branches below take one off when
        // this year's birthday has not come yet.
        años = cal_hoy.get(Calendar.YEAR) - cal_nacimiento.get(Calendar.YEAR);
        // The birth month is moved to 1..12 so it can be compared with today's month plus one.
        int start_mes = cal_nacimiento.get(Calendar.MONTH) + 1;

        meses = (cal_hoy.get(Calendar.MONTH) + 1) - start_mes;

        // A negative month difference means the birth month lies later in the year than today's,
        // so the current year is not complete.
        if (meses < 0) {
            años--;
            meses = (12 - start_mes) + cal_hoy.get(Calendar.MONTH) + 1;

            if (cal_hoy.get(Calendar.DAY_OF_MONTH) < cal_nacimiento.get(Calendar.DAY_OF_MONTH)) {
                //If current day smaller than dob day, it is not completed month
                meses--;
            }
        } else if (meses == 0) {
            // Same month: the year only counts once today's day reaches the birth day. For
            // example, day 10 against a birth day of 20 takes a year off and sets months to 11.
            if (cal_hoy.get(Calendar.DAY_OF_MONTH) < cal_nacimiento.get(Calendar.DAY_OF_MONTH)) {
                //If current day smaller than dob day, it is not completed year
                años--;
                meses = 11;
            }
        }
        if (cal_hoy.get(Calendar.DAY_OF_MONTH) > cal_nacimiento.get(Calendar.DAY_OF_MONTH)) {

        } else if (cal_hoy.get(Calendar.DAY_OF_MONTH) < cal_nacimiento.get(Calendar.DAY_OF_MONTH)) {
            int dia_hoy = cal_hoy.get(Calendar.DAY_OF_MONTH);
            cal_hoy.add(Calendar.MONTH, -1);
            int last_day_of_mes = cal_hoy.getActualMaximum(Calendar.DAY_OF_MONTH);
            int nacimiento_last_day_of_mes = cal_nacimiento.get(Calendar.DAY_OF_MONTH);
        } else {
            //If dob and current day are same, day is completed full mes
            if (meses == 12) {
                //Twelve full months count as one more year
                años++;
            }
        }

        // Only the year count goes into Age, together with this activity as context.
        Age edad = new Age(años, ExportActivity.this);
        return edad;
    }

    /**
     * Builds yyyy-MM-dd with zero padding from the 0-based month and the day, then derives two
     * forms from it: stringFrom as dd/MM/yyyy, and the button label day-monthname-year. For
     * example, fromMonth 2 and fromDay 5 in year Y give Y-03-05, then stringFrom 05/03/Y, and the
     * label uses the march string.
     */
    private void updateDisplay_from() {
        // Index 0 is empty so that the 1-based month number indexes its name directly; the names
        // come from resources, so the label follows the app language.
        String[] MONTHS = {"", getResources().getString(R.string.january), getResources().getString(R.string.february),
                getResources().getString(R.string.march), getResources().getString(R.string.april), getResources().getString(R.string.may),
                getResources().getString(R.string.june), getResources().getString(R.string.july), getResources().getString(R.string.august),
                getResources().getString(R.string.september), getResources().getString(R.string.october), getResources().getString(R.string.november),
                getResources().getString(R.string.december)};

        String currentDate = "" + fromYear;
        // Month and day below 10 get a leading zero. This keeps stringFrom in the fixed two-digit
        // form that the queries rebuild as yyyy-MM-dd.
        if (fromMonth + 1 < 10)
            currentDate = currentDate + "-0" + (fromMonth + 1);
        else
            currentDate = currentDate + "-" + (fromMonth + 1);
        if (fromDay < 10)
            currentDate = currentDate + "-0" + fromDay;
        else
            currentDate = currentDate + "-" + fromDay;

        // Splitting the padded string gives year, month and day at indexes 0, 1 and 2.
        String[] dateTime = currentDate.split("-");
        stringFrom = dateTime[2]+"/"+dateTime[1]+"/"+dateTime[0];
        int m = Integer.parseInt(dateTime[1]);
        currentDate = dateTime[2] + "-" + MONTHS[m] + "-" + dateTime[0];

        btnfromdate.setText(currentDate);
    }

    /**
     * Same steps as updateDisplay_from for the end of the range, writing stringTo and the end
     * button's label.
     */
    private void updateDisplay_to() {
        String[] MONTHS = {"", getResources().getString(R.string.january), getResources().getString(R.string.february),
                getResources().getString(R.string.march), getResources().getString(R.string.april), getResources().getString(R.string.may),
                getResources().getString(R.string.june), getResources().getString(R.string.july), getResources().getString(R.string.august),
                getResources().getString(R.string.september), getResources().getString(R.string.october),
                getResources().getString(R.string.november), getResources().getString(R.string.december)};

        String currentDate = "" + toYear;
        if (toMonth + 1 < 10)
            currentDate = currentDate + "-0" + (toMonth + 1);
        else
            currentDate = currentDate + "-" + (toMonth + 1);
        if (toDay < 10)
            currentDate = currentDate + "-0" + toDay;
        else
            currentDate = currentDate + "-" + toDay;

        String[] dateTime = currentDate.split("-");
        stringTo = dateTime[2] + "/" + dateTime[1] + "/" + dateTime[0];
        int m = Integer.parseInt(dateTime[1]);
        currentDate = dateTime[2] + "-" + MONTHS[m] + "-" + dateTime[0];

        btntodate.setText(currentDate);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shares the file at pdfPath through a chooser, as a content URI of the app's FileProvider,
     * with the spinner's type in the subject. It is called from the export worker thread after
     * the PDF has been closed.
     */
    private void sendpdf() {
        // Subjects in spinner order: position 0 blood pressure, 1 glucose, 2 weight, the same
        // order as the cases in generatePdf.
        int[] subjects = {R.string.blood_pressure_details, R.string.blood_glucose_details, R.string.weight_details};
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        // The authority is the package name plus .provider. It has to match a FileProvider
        // declared by the app whose paths cover the 'My Vitals/Export' folder, or getUriForFile
        // throws.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(pdfPath)));
        share.putExtra(Intent.EXTRA_SUBJECT, current_user.getUser_name() + " " + getString(subjects[spinner_export.getSelectedItemPosition()]));
        share.putExtra(Intent.EXTRA_TEXT, "Plese find below attachment");
        // createChooser always shows the app list, even when only one app can handle the send.
        startActivity(Intent.createChooser(share, "Share By"));
    }

    /**
     * Converts the range to yyyy-MM-dd the same way showHTML does. It then hands it, with the
     * spinner position, the user and the age text, to ExportDatabase, which is started with
     * execute(). No record count is checked here before the export starts.
     */
    private void generateCSV() {
        String[] dateOfbp = stringFrom.split("/");
        String fromDateFinal = dateOfbp[2] + "-" + dateOfbp[1] + "-" + dateOfbp[0];
        String[] dateOfbp_to = stringTo.split("/");
        String toDateFinal = dateOfbp_to[2] + "-" + dateOfbp_to[1] + "-" + dateOfbp_to[0];
        new ExportDatabase(spinner_export.getSelectedItemPosition(), context, current_user, age_string, fromDateFinal, toDateFinal).execute();
    }

    /**
     * Dispatches on the spinner position. Each send method returns false when its range has no
     * dated records, and only then is the no-record toast shown. Positions other than 0, 1 and 2
     * do nothing.
     */
    private void generatePdf() {
        switch (spinner_export.getSelectedItemPosition()) {
            case 0:
                if (!sendBpPdf())
                    Toast.makeText(this, getResources().getString(R.string.no_record_to_share), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (!sendBgPdf())
                    Toast.makeText(this, getResources().getString(R.string.no_record_to_share), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (!sendWeightPdf())
                    Toast.makeText(this, getResources().getString(R.string.no_record_to_share), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Returns the absolute path of <name>.pdf in 'My Vitals/Export' on external storage, creating
     * the folder first. The file itself is created later by the FileOutputStream in a saveInfo
     * method. The name depends only on the user name and the report type, so a later export of the
     * same type overwrites the earlier file.
     */
    public String createPdfFile(String name) throws Exception {

        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/My Vitals/Export");
        if (!pdfFile.exists()) {
            pdfFile.mkdirs();
        }
        File myFile = new File(pdfFile, name + ".pdf");
        return myFile.getAbsolutePath();
    }

    /**
     * Queries five arrays for the range, one entry per reading. Returns false when there are no
     * dates. Otherwise it starts the PDF worker and returns true at once, before the file has been
     * written.
     */
    private boolean sendBpPdf() {
        BpmonitorDatabaseHandler mDb = BpmonitorDatabaseHandler.getInstance(this);
        String low[];
        String high[];
        String pulse[];
        String date[];
        String time[];
        // Same dd/MM/yyyy to yyyy-MM-dd reordering as showHTML, giving the bounds used by all five
        // queries.
        String[] dateOfbp = stringFrom.split("/");
        String fromDateFinal = dateOfbp[2] + "-" + dateOfbp[1] + "-" + dateOfbp[0];
        String[] dateOfbp_to = stringTo.split("/");
        String toDateFinal = dateOfbp_to[2] + "-" + dateOfbp_to[1] + "-" + dateOfbp_to[0];

        // The five queries take the same user ids and range. saveInfo loops over the date array's
        // length and reads the others at the same index, so they have to return the same number of
        // rows in the same order.
        date = mDb.getDateofBPSelected(current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal);
        high = mDb.getHighBPSelected(current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal);
        low = mDb.getLowBPSelected(current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal);
        pulse = mDb.getBpPulseSelected(current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal);
        time = mDb.getTimeSelected(current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal);

        // An empty date array means nothing to export; generatePdf then shows the no-record toast.
        if (date.length < 1)
            return false;

        // Copied into a final local so the worker thread can use it.
        final String imagePath1 = current_user.getImage_url();
        try {
            // The file name is the user name plus _bp. An exception here is only printed and
            // leaves pdfPath as it was.
            pdfPath = createPdfFile(current_user.getUser_name() + "_bp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Indeterminate, non-cancellable wait dialog, dismissed only when the worker posts its
        // message.
        final ProgressDialog dialog = ProgressDialog.show(context, null, "Please wait..", true);
        // Created here on the UI thread, so handleMessage, and with it the dismiss, runs on that
        // thread rather than on the worker.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
            }
        };
        // The worker runs in a fixed order: saveInfo closes the PDF before sendpdf shares it, and
        // only then is the dialog released. Moving sendpdf earlier would share an unfinished file.
        new Thread() {
            public void run() {
                saveInfo(date, time, low, high, pulse, current_user.getUser_name(), imagePath1);
                sendpdf();
                handler.sendEmptyMessage(0);
            }
        }.start();
        // True means the export was started, not that the PDF was written; write errors inside
        // saveInfo are only printed.
        return true;
    }

    /**
     * Same flow as sendBpPdf for glucose. The four reading arrays are fetched with the localized
     * n/a text and the bgUnit preference as extra arguments, and the file name ends in _bg.
     */
    private boolean sendBgPdf() {
        // The same n/a text goes to the queries and to saveInfoGlucose, whose non-English table
        // compares each value against it.
        final String na = getResources().getString(R.string.na);
        BpmonitorDatabaseHandler mDb = BpmonitorDatabaseHandler.getInstance(this);
        String date[], breakfast[], lunch[], meal[], bedtime[];
        String bgUnit = PreferenceManager.getDefaultSharedPreferences(this).getString("bgUnit", "");
        String[] dateOfbp = stringFrom.split("/");
        String fromDateFinal = dateOfbp[2] + "-" + dateOfbp[1] + "-" + dateOfbp[0];
        String[] dateOfbp_to = stringTo.split("/");
        String toDateFinal = dateOfbp_to[2] + "-" + dateOfbp_to[1] + "-" + dateOfbp_to[0];
        date = mDb.getDateofBGSelected(current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal);
        breakfast = mDb.getBreakfastSelected(na, current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal, bgUnit);
        lunch = mDb.getLunchSelected(na, current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal, bgUnit);
        meal = mDb.getMealSelected(na, current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal, bgUnit);
        bedtime = mDb.getBedTimeSelected(na, current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal, bgUnit);

        // No dated glucose rows means false and the no-record toast.
        if (date.length < 1)
            return false;

        final String imagePath1 = current_user.getImage_url();
        try {
            pdfPath = createPdfFile(current_user.getUser_name() + "_bg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ProgressDialog dialog = ProgressDialog.show(context, null, "Please wait..", true);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
            }
        };
        // Same order as the blood pressure worker: write, share, then dismiss.
        new Thread() {
            public void run() {
                saveInfoGlucose(na, date, breakfast, lunch, meal, bedtime, current_user.getUser_name(), imagePath1);
                sendpdf();
                handler.sendEmptyMessage(0);
            }
        }.start();
        return true;
    }

    /**
     * Same flow as sendBpPdf for weight. The values and their units come as arrays parallel to the
     * dates, and the file name ends in _wt.
     */
    private boolean sendWeightPdf() {
        BpmonitorDatabaseHandler mDb = BpmonitorDatabaseHandler.getInstance(this);
        String date[];
        String weight[];
        String weight_unit[];
        String[] dateOfbp = stringFrom.split("/");
        String fromDateFinal = dateOfbp[2] + "-" + dateOfbp[1] + "-" + dateOfbp[0];
        String[] dateOfbp_to = stringTo.split("/");
        String toDateFinal = dateOfbp_to[2] + "-" + dateOfbp_to[1] + "-" + dateOfbp_to[0];

        // saveInfoWeight reads weight and weight_unit at each date index, so the three queries
        // have to line up row by row.
        date = mDb.getDateofWeightSelected(current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal);
        weight = mDb.getWeightSelected(current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal);
        weight_unit = mDb.getWeightUnitSelected(current_user.getUser_id(), current_user.getActual_parent_id(), fromDateFinal, toDateFinal);

        if (date.length < 1)
            return false;

        final String imagePath1 = current_user.getImage_url();
        try {
            pdfPath = createPdfFile(current_user.getUser_name() + "_wt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ProgressDialog dialog = ProgressDialog.show(context, null, "Please wait..", true);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
            }
        };
        new Thread() {
            public void run() {
                saveInfoWeight(date, weight, weight_unit, current_user.getUser_name(), imagePath1);
                sendpdf();
                handler.sendEmptyMessage(0);
            }
        }.start();
        return true;
    }


    /**
     * Writes the glucose PDF to pdfPath. The document holds a header line with the app icon and
     * title, then a table with the user's photo beside name, gender, age and range. Below that
     * comes a six-column table with one numbered row per date, then a footer. pref_locale equal to
     * en selects English labels; any other value selects Devanagari labels drawn with the bundled
     * font.
     */
    public void saveInfoGlucose(String na, String[] date, String[] breakfast, String[] lunch, String[] meal, String[] bedtime, String name, String img_url) {

        // Same Male-or-female rule as the profile header, using the localized strings.
        String gender = current_user.getGender().equalsIgnoreCase("Male") ? getResources().getString(R.string.male) : getResources().getString(R.string.female);


        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String pref_lang = defaultSharedPreferences.getString("pref_locale", "en");
        // Only the exact value en selects the English layout; a missing preference defaults to en.
        if (pref_lang.equals("en")) {

            try {
                Document document = new Document();
                // The writer has to be bound to the document before open(). The FileOutputStream
                // replaces any earlier file at pdfPath.
                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                Image image = null;
                // A null path leaves image null. The path /android_asset/image_damey.png, matched
                // ignoring case, is replaced by the image_damey drawable compressed to JPEG,
                // because it names an app asset. Any other path is read by iText as a file.
                if (img_url != null) {
                    try {
                        if (img_url.equalsIgnoreCase("/android_asset/image_damey.png")) {
                            byte[] imageData = null;
                            try {
                                Drawable d = getResources().getDrawable(R.drawable.image_damey);
                                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                                imageData = stream.toByteArray();
                            } catch (Exception ez) {
                                ez.printStackTrace();
                            }
                            image = Image.getInstance(imageData);
                        } else {
                            image = Image.getInstance(img_url);
                        }
                        // scaleToFit keeps the aspect ratio within 83 by 70 points; the
                        // indentation shifts the image 10 points right.
                        image.scaleToFit(83f, 70f);
                        image.setIndentationLeft(10f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // open() comes after the writer is attached and the photo is prepared, and before
                // the first add.
                document.open();

                Paragraph paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_RIGHT);
                byte[] imageData = null;
                try {
                    // The launcher icon is compressed to PNG bytes, which Image.getInstance reads
                    // back as the logo; PNG is lossless, so the quality value 50 has no effect.
                    Drawable d = getResources().getDrawable(R.mipmap.launcher_icon);
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    imageData = stream.toByteArray();
                } catch (Exception e) {

                }
                Image logo = null;
                try {
                    logo = Image.getInstance(imageData);
                } catch (Exception e1) {

                }

                logo.setAlignment(Image.TEXTWRAP);
                logo.scaleAbsolute(40, 40);
                // The chunk places the 40 by 40 logo inline at offset 0,0. Its true flag lets the
                // line leading grow to fit the image, ahead of the title text.
                Chunk chun = new Chunk(logo, 0, 0, true);
                paragraph.add(chun);
                // The title is bold Courier 13 in the CMYK colour 0,255,0,0, and the paragraph is
                // right-aligned.
                Chunk chunk = new Chunk("My Vitals", FontFactory.getFont("Courier", 13, Font.BOLD, new CMYKColor(0, 255, 0, 0)));
                paragraph.add(chunk);

                document.add(paragraph);
                // Seven columns: the photo cell takes one and the text cell spans the other six.
                PdfPTable head1 = new PdfPTable(7);
                try {
                    // The false flag keeps the image at its scaled size instead of stretching it
                    // to the cell width.
                    PdfPCell cellfornet = new PdfPCell(image, false);
                    cellfornet.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellfornet.setBorder(PdfPCell.NO_BORDER);
                    head1.addCell(cellfornet);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Paragraph p1 = new Paragraph("   Name: " + name);
                Paragraph p2 = new Paragraph("   Gender: " + gender);
                p2.setSpacingBefore(2);
                Paragraph p5 = new Paragraph("   Age: " + age_string);
                p5.setSpacingBefore(2);
                Paragraph p3 = new Paragraph("   From: " + stringFrom + " To: " + stringTo);
                p3.setSpacingBefore(2);
                PdfPCell cell = new PdfPCell();
                cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                // Only the last of the two alignment calls, left, stays in effect for the cell.
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.setColspan(6);
                cell.addElement(p1);
                cell.addElement(p2);
                cell.addElement(p5);
                // The four lines stack in the text cell: name, gender, age, then the range as
                // dd/MM/yyyy.
                cell.addElement(p3);
                head1.addCell(cell);
                document.add(head1);

                Paragraph preface = new Paragraph();
                // Two single-space paragraphs separate the header table from the readings table.
                addEmptyLine(preface, 2);
                document.add(preface);
                // Six columns with relative widths 5:8:8:8:8:15, so the date column is the widest
                // and the row number the narrowest.
                PdfPTable table = new PdfPTable(6);
                table.setWidths(new float[]{5f, 8f, 8f, 8f, 8f, 15f});
                Font f = new Font();
                f.setColor(BaseColor.WHITE);
                PdfPCell cell1 = new PdfPCell(new Phrase("#", f));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                // Header cells use white text on the #197BCF fill; setHeaderRows(1) below makes
                // iText repeat this row at the top of each new page.
                cell1.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell1);
                PdfPCell cell2 = new PdfPCell(new Phrase("Before Breakfast", f));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell2);
                PdfPCell cell3 = new PdfPCell(new Phrase("Before Lunch", f));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell3);
                PdfPCell cell4 = new PdfPCell(new Phrase("After Meal", f));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell4);
                PdfPCell cell5 = new PdfPCell(new Phrase("At Bedtime", f));
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell5);

                PdfPCell cell6 = new PdfPCell(new Phrase("Date", f));
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell6);


                table.setHeaderRows(1);
                // i is the 1-based row number printed in the first column; it always equals j+1.
                int i = 1;
                for (int j = 0; j < date.length; j++) {
                    PdfPCell cell7 = new PdfPCell(new Phrase(i + ""));
                    cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell7.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell7);
                    // Each value is read at the same index j as the date, relying on the arrays
                    // being parallel.
                    PdfPCell cell8 = new PdfPCell(new Phrase(breakfast[j]));
                    cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell8.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell8);
                    PdfPCell cell9 = new PdfPCell(new Phrase(lunch[j]));
                    cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell9.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell9);
                    PdfPCell cell10 = new PdfPCell(new Phrase(meal[j]));
                    cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell10.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell10);
                    PdfPCell cell11 = new PdfPCell(new Phrase(bedtime[j]));
                    cell11.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell11.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell11);
                    // Dates come as day/month/year. The cell shows day, the ServerUtils.MONTHS
                    // entry at the 1-based month, and the last two year digits. For example,
                    // 05/03/Y becomes 05-MONTHS[3]-yy, where yy is Y from its third character on.
                    String[] dateOfbp = date[j].split("/");
                    int m = Integer.parseInt(dateOfbp[1]);
                    String date_fortable = dateOfbp[0] + "-" + ServerUtils.MONTHS[m] + "-" + dateOfbp[2].substring(2);
                    PdfPCell cell12 = new PdfPCell(new Phrase(date_fortable.trim()));
                    cell12.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell12.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell12);
                    i = i + 1;
                }
                // completeRow fills an unfinished last row with default cells; since every loop
                // pass adds a whole row, it only matters if that changes.
                table.completeRow();
                document.add(table);

                PdfPTable footer = new PdfPTable(1);
                footer.setTotalWidth(150);
                footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                footer.getDefaultCell().setBackgroundColor(WebColors.getRGBColor("#FFFFFF"));
                // One-cell footer with the powered_by text in Courier 10 and a leading of 16.
                Phrase pt = new Phrase(16, getResources().getString(R.string.powered_by), FontFactory.getFont("Courier", 10, Font.NORMAL));
                footer.addCell(pt);
                document.add(footer);

                // close() finishes the file and is reached only if nothing above threw. Any
                // exception skips it and is only printed, so sendpdf still runs afterwards.
                document.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Same structure as the English branch. The labels are Devanagari strings drawn with a
            // font loaded from the app's assets.
            try {
                Document document = new Document();
                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));

                Image image = null;
                if (img_url != null) {
                    try {
                        if (img_url.equalsIgnoreCase("/android_asset/image_damey.png")) {
                            byte[] imageData = null;
                            try {
                                Drawable d = getResources().getDrawable(R.drawable.image_damey);
                                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                                imageData = stream.toByteArray();
                            } catch (Exception ez) {
                                ez.printStackTrace();
                            }
                            // Same asset-path test as the English branch, turning the app's
                            // image_damey drawable into JPEG bytes for iText.
                            image = Image.getInstance(imageData);
                        } else {
                            image = Image.getInstance(img_url);
                        }
                        image.scaleToFit(83f, 70f);
                        image.setIndentationLeft(10f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                document.open();

                Paragraph paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_RIGHT);

                byte[] imageData = null;
                try {
                    Drawable d = getResources().getDrawable(R.mipmap.launcher_icon);
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    imageData = stream.toByteArray();
                } catch (Exception e) {

                }
                Image logo = null;
                try {
                    logo = Image.getInstance(imageData);
                } catch (Exception e1) {

                }

                logo.setAlignment(Image.TEXTWRAP);
                logo.scaleAbsolute(40, 40);
                Chunk chun = new Chunk(logo, 0, 0, true);
                paragraph.add(chun);
                Chunk chunk = new Chunk("My Vitals", FontFactory.getFont("Courier", 13, Font.BOLD, new CMYKColor(0, 255, 0, 0)));
                paragraph.add(chunk);

                document.add(paragraph);

                PdfPTable head1 = new PdfPTable(7);

                PdfPCell cellfornet;
                try {
                    cellfornet = new PdfPCell(image, false);
                    cellfornet.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellfornet.setBorder(PdfPCell.NO_BORDER);
                    head1.addCell(cellfornet);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Loads the Devanagari font with Identity-H encoding and embeds it (true), so the
                // labels render in viewers that lack the font.
                BaseFont bf = BaseFont.createFont("assets/fonts/Devanagari.ttf", BaseFont.IDENTITY_H, true);
                Font fb = new Font(bf, 12);
                Paragraph p1 = new Paragraph();
                // The label uses the Devanagari font, while the name that follows is a separate
                // phrase in the default font.
                p1.add(new com.itextpdf.text.Phrase("   नाम:", fb));
                p1.add(new com.itextpdf.text.Phrase("  " + name));

                Paragraph p2 = new Paragraph("   जेन्डर: " + gender, fb);
                p2.setSpacingBefore(2);
                Paragraph p5 = new Paragraph("   आयु: " + age_string, fb);
                p5.setSpacingBefore(2);
                // The range values are the same dd/MM/yyyy strings as in the English header.
                Paragraph p3 = new Paragraph("   कब से: " + stringFrom + "  कब तक: " + stringTo, fb);
                p3.setSpacingBefore(2);
                PdfPCell cell = new PdfPCell();
                cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setColspan(6);
                cell.addElement(p1);
                cell.addElement(p2);
                cell.addElement(p5);
                cell.addElement(p3);
                head1.addCell(cell);
                document.add(head1);

                Paragraph preface = new Paragraph();
                addEmptyLine(preface, 2);
                document.add(preface);
                PdfPTable table = new PdfPTable(6);
                table.setWidths(new float[]{5f, 8f, 8f, 8f, 8f, 15f});
                // From here fb draws white text for the table header cells.
                fb.setColor(BaseColor.WHITE);

                PdfPCell cell1 = new PdfPCell(new Phrase("#", fb));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell1);

                PdfPCell index = new PdfPCell(new Phrase("नाश्ते से पहले", fb));
                index.setHorizontalAlignment(Element.ALIGN_CENTER);
                index.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(index);

                PdfPCell index1 = new PdfPCell(new Phrase("दोपहर के भोजन के समय", fb));
                index1.setHorizontalAlignment(Element.ALIGN_CENTER);
                index1.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(index1);

                PdfPCell index2 = new PdfPCell(new Phrase("भोजन के दो घंटे बाद", fb));
                index2.setHorizontalAlignment(Element.ALIGN_CENTER);
                index2.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(index2);

                PdfPCell index3 = new PdfPCell(new Phrase("सोने  के समय", fb));
                index3.setHorizontalAlignment(Element.ALIGN_CENTER);
                index3.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(index3);

                PdfPCell cell6 = new PdfPCell(new Phrase("तारीख", fb));
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell6);

                // The Devanagari header row repeats on each new page, as in the English table.
                table.setHeaderRows(1);
                int i = 1;
                // A separate black Devanagari font is used for n/a cells, so they do not pick up
                // the white header colour of fb.
                Font font1 = new Font(bf, 12);
                font1.setColor(BaseColor.BLACK);


                for (int j = 0; j < date.length; j++) {
                    PdfPCell cell7 = new PdfPCell(new Phrase(i + ""));
                    cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell7.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell7);

                    String breakfast_string = breakfast[j];
                    String lunch_string = lunch[j];
                    String meal_string = meal[j];
                    String bedtime_string = bedtime[j];


                    // A value equal to the localized n/a text, ignoring case, is drawn with the
                    // Devanagari font; any other value uses the default font.
                    PdfPCell cell8 = !breakfast_string.equalsIgnoreCase(na) ? new PdfPCell(new Phrase(breakfast_string)) : new PdfPCell(new Phrase(na, font1));
                    cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell8.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell8);

                    PdfPCell cell9 = !lunch_string.equalsIgnoreCase(na) ? new PdfPCell(new Phrase(lunch_string)) : new PdfPCell(new Phrase(na, font1));
                    cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell9.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell9);

                    PdfPCell cell10 = !meal_string.equalsIgnoreCase(na) ? new PdfPCell(new Phrase(meal_string)) : new PdfPCell(new Phrase(na, font1));
                    cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell10.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell10);

                    PdfPCell cell11 = !bedtime_string.equalsIgnoreCase(na) ? new PdfPCell(new Phrase(bedtime_string)) : new PdfPCell(new Phrase(na, font1));
                    cell11.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell11.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell11);


                    // Same day-month-year rewrite as the English table, with the
                    // ServerUtils.MONTHS entry and a two-digit year.
                    String[] dateOfbp = date[j].split("/");
                    int m = Integer.parseInt(dateOfbp[1]);
                    String date_fortable = dateOfbp[0] + "-" + ServerUtils.MONTHS[m] + "-" + dateOfbp[2].substring(2);
                    PdfPCell cell12 = new PdfPCell(new Phrase(date_fortable.trim()));
                    cell12.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell12.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell12);
                    i = i + 1;
                }

                table.completeRow();
                document.add(table);

                PdfPTable footer = new PdfPTable(1);
                footer.setTotalWidth(150);
                footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                footer.getDefaultCell().setBackgroundColor(WebColors.getRGBColor("#FFFFFF"));

                Phrase pt = new Phrase(16, getResources().getString(R.string.powered_by), FontFactory.getFont("Courier", 10, Font.NORMAL));
                footer.addCell(pt);

                document.add(footer);
                document.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes the blood pressure PDF to pdfPath with the same structure as saveInfoGlucose. The
     * header table has six columns, and the readings table has five: row number, low, high, pulse,
     * and date with time. The language choice follows pref_locale in the same way.
     */
    public void saveInfo(String[] date, String[] time, String[] low, String[] high, String[] pulse, String name, String img_url) {

        // Same Male-or-female rule as the profile header.
        String gender = current_user.getGender().equalsIgnoreCase("Male") ? getResources().getString(R.string.male) : getResources().getString(R.string.female);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String pref_lang = defaultSharedPreferences.getString("pref_locale", "en");
        if (pref_lang.equals("en")) {


            try {
                Document document = new Document();
                // Opening the FileOutputStream here creates or truncates the file at pdfPath
                // before anything is written.
                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                Image image = null;
                if (img_url != null) {
                    try {
                        if (img_url.equalsIgnoreCase("/android_asset/image_damey.png")) {
                            byte[] imageData = null;
                            try {
                                Drawable d = getResources().getDrawable(R.drawable.image_damey);
                                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                                imageData = stream.toByteArray();
                            } catch (Exception ez) {
                                ez.printStackTrace();
                            }
                            image = Image.getInstance(imageData);
                        } else {
                            image = Image.getInstance(img_url);
                        }
                        // The photo fits within 83 by 70 points with its aspect ratio kept.
                        image.scaleToFit(83f, 70f);
                        image.setIndentationLeft(10f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                document.open();

               Paragraph paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_RIGHT);
                byte[] imageData = null;
                try {
                    Drawable d = getResources().getDrawable(R.mipmap.launcher_icon);
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    imageData = stream.toByteArray();
                } catch (Exception e) {

                }
                Image logo = null;
                try {
                    // The logo is built from the launcher icon's PNG bytes, as in the glucose
                    // report.
                    logo = Image.getInstance(imageData);
                } catch (Exception e1) {

                }

                logo.setAlignment(Image.TEXTWRAP);
                logo.scaleAbsolute(40, 40);
                Chunk chun = new Chunk(logo, 0, 0, true);
                paragraph.add(chun);
                Chunk chunk = new Chunk("My Vitals", FontFactory.getFont("Courier", 13, Font.BOLD, new CMYKColor(0, 255, 0, 0)));
                paragraph.add(chunk);
                document.add(paragraph);

                // Six columns: one for the photo and five spanned by the text cell.
                PdfPTable head1 = new PdfPTable(6);
                PdfPCell cellfornet;
                try {
                    cellfornet = new PdfPCell(image, false);
                    cellfornet.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellfornet.setBorder(PdfPCell.NO_BORDER);
                    head1.addCell(cellfornet);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Paragraph p1 = new Paragraph("   Name: " + name);
                Paragraph p2 = new Paragraph("   Gender: " + gender);
                p2.setSpacingBefore(2);
                Paragraph p5 = new Paragraph("   Age: " + age_string);
                p5.setSpacingBefore(2);
                Paragraph p3 = new Paragraph("   From: " + stringFrom + " To: " + stringTo);
                p3.setSpacingBefore(2);

                PdfPCell cell = new PdfPCell();
                cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(PdfPCell.NO_BORDER);
                // A span of five fills the row next to the photo cell.
                cell.setColspan(5);
                cell.addElement(p1);
                cell.addElement(p2);
                cell.addElement(p5);
                cell.addElement(p3);
                head1.addCell(cell);
                document.add(head1);

                Paragraph preface = new Paragraph();
                addEmptyLine(preface, 2);
                document.add(preface);
                // Five columns with relative widths 5:8:8:8:15; the last holds date and time
                // together.
                PdfPTable table = new PdfPTable(5);
                table.setWidths(new float[]{5f, 8f, 8f, 8f, 15f});
                Font f = new Font();
                f.setColor(BaseColor.WHITE);
                PdfPCell cell1 = new PdfPCell(new Phrase("#", f));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell1);
                PdfPCell cell2 = new PdfPCell(new Phrase("Low BP", f));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell2);
                PdfPCell cell3 = new PdfPCell(new Phrase("High BP", f));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell3);
                PdfPCell cell4 = new PdfPCell(new Phrase("Pulse Rate", f));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell4);
                PdfPCell cell5 = new PdfPCell(new Phrase("Date/Time", f));
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell5);
                // The header row repeats on page breaks.
                table.setHeaderRows(1);
                int i = 1;
                for (int j = 0; j < date.length; j++) {

                    PdfPCell cell10 = new PdfPCell(new Phrase(i + ""));
                    cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell10.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell10);
                    // Low, high and pulse are read at index j of arrays that are parallel to the
                    // dates.
                    PdfPCell cell7 = new PdfPCell(new Phrase(low[j]));
                    cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell7.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell7);
                    PdfPCell cell8 = new PdfPCell(new Phrase(high[j]));
                    cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell8.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell8);
                    PdfPCell cell9 = new PdfPCell(new Phrase(pulse[j]));
                    cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell9.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell9);
                    String[] dateOfbp = date[j].split("/");
                    int m = Integer.parseInt(dateOfbp[1]);
                    String date_fortable = dateOfbp[0] + "-" + ServerUtils.MONTHS[m] + "-" + dateOfbp[2].substring(2);
                    // The time at the same index is formatted by ConvertedUnitUtils.getConvertTime
                    // and appended after the short date with one space.
                    String time_fortable = ConvertedUnitUtils.getConvertTime(time[j]);
                    PdfPCell cell6 = new PdfPCell(new Phrase(date_fortable.trim() + " " + time_fortable));
                    cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell6.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell6);
                    i = i + 1;
                }
                table.completeRow();
                document.add(table);

                PdfPTable footer = new PdfPTable(1);
                footer.setTotalWidth(150);
                footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                footer.getDefaultCell().setBackgroundColor(WebColors.getRGBColor("#FFFFFF"));

                Phrase pt = new Phrase(16,getResources().getString(R.string.powered_by), FontFactory.getFont("Courier", 10, Font.NORMAL));
                footer.addCell(pt);

                document.add(footer);
                document.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Devanagari version of the blood pressure report, with the same table shapes as the
            // English branch.
            try {
                Document document = new Document();
                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                Image image = null;
                if (img_url != null) {
                    try {
                        if (img_url.equalsIgnoreCase("/android_asset/image_damey.png")) {
                            byte[] imageData = null;
                            try {
                                Drawable d = getResources().getDrawable(R.drawable.image_damey);
                                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                                imageData = stream.toByteArray();
                            } catch (Exception ez) {
                                ez.printStackTrace();
                            }
                            image = Image.getInstance(imageData);
                        } else {
                            image = Image.getInstance(img_url);
                        }
                        image.scaleToFit(83f, 70f);
                        image.setIndentationLeft(10f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                document.open();

                Paragraph paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_RIGHT);

                byte[] imageData = null;
                try {
                    Drawable d = getResources().getDrawable(R.mipmap.launcher_icon);
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    imageData = stream.toByteArray();
                } catch (Exception e) {

                }
                Image logo = null;
                try {
                    logo = Image.getInstance(imageData);
                } catch (Exception e1) {

                }

                logo.setAlignment(Image.TEXTWRAP);
                logo.scaleAbsolute(40, 40);
                Chunk chun = new Chunk(logo, 0, 0, true);
                paragraph.add(chun);
                Chunk chunk = new Chunk("My Vitals", FontFactory.getFont("Courier", 13, Font.BOLD, new CMYKColor(0, 255, 0, 0)));
                paragraph.add(chunk);
                document.add(paragraph);

                PdfPTable head1 = new PdfPTable(6);

                PdfPCell cellfornet;
                try {
                    cellfornet = new PdfPCell(image, false);
                    cellfornet.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellfornet.setBorder(PdfPCell.NO_BORDER);
                    head1.addCell(cellfornet);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Identity-H with embedding, as in the glucose report, so the Devanagari labels
                // render.
                BaseFont bf = BaseFont.createFont("assets/fonts/Devanagari.ttf", BaseFont.IDENTITY_H, true);
                Font fb = new Font(bf, 12);
                // Only this layout URL-decodes the gender string as UTF-8, so any '+' in it prints
                // as a space and percent sequences are decoded.
                String gen = URLDecoder.decode(gender, "UTF-8");
                Paragraph p1 = new Paragraph();
                p1.add(new com.itextpdf.text.Phrase("   नाम:", fb));
                p1.add(new com.itextpdf.text.Phrase("  " + name));
                p1.setSpacingBefore(2);
                Paragraph p2 = new Paragraph("   जेन्डर: " + gen, fb);
                p2.setSpacingBefore(2);
                Paragraph p5 = new Paragraph("   आयु: " + age_string, fb);
                p5.setSpacingBefore(2);


                Paragraph p3 = new Paragraph("   कब से : " + stringFrom + " कब तक: " + stringTo, fb);
                p3.setSpacingBefore(2);
                PdfPCell cell = new PdfPCell();
                cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(PdfPCell.NO_BORDER);
                // The text cell again spans the five columns beside the photo.
                cell.setColspan(5);
                cell.addElement(p1);
                cell.addElement(p2);
                cell.addElement(p5);
                cell.addElement(p3);
                head1.addCell(cell);
                document.add(head1);

                Paragraph preface = new Paragraph();
                addEmptyLine(preface, 2);
                document.add(preface);
                PdfPTable table = new PdfPTable(5);
                table.setWidths(new float[]{5f, 8f, 8f, 8f, 15f});
                // The same fb font now turns white for the header row of the readings table.
                fb.setColor(BaseColor.WHITE);

                PdfPCell cell1 = new PdfPCell(new Phrase("#", fb));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell1);

                PdfPCell cell2 = new PdfPCell(new Phrase( " लो बीपी", fb));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell2);

                PdfPCell cell3 = new PdfPCell(new Phrase(" हाई बीपी ", fb));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell3);

                PdfPCell cell4 = new PdfPCell(new Phrase(" पल्स दर", fb));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell4);

                PdfPCell cell5 = new PdfPCell(new Phrase(" तारीख/समय", fb));
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell5);

                table.setHeaderRows(1);
                int i = 1;
                // Row cells use the default font; only the header row uses the Devanagari font.
                for (int j = 0; j < date.length; j++) {
                    PdfPCell cell10 = new PdfPCell(new Phrase(i + ""));
                    cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell10.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell10);
                    PdfPCell cell7 = new PdfPCell(new Phrase(low[j]));
                    cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell7.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell7);
                    PdfPCell cell8 = new PdfPCell(new Phrase(high[j]));
                    cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell8.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell8);
                    PdfPCell cell9 = new PdfPCell(new Phrase(pulse[j]));
                    cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell9.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell9);
                    String[] dateOfbp = date[j].split("/");
                    int m = Integer.parseInt(dateOfbp[1]);
                    String date_fortable = dateOfbp[0] + "-" + ServerUtils.MONTHS[m] + "-" + dateOfbp[2].substring(2);
                    // The date-time cell is built as in the English branch.
                    String time_fortable = ConvertedUnitUtils.getConvertTime(time[j]);
                    PdfPCell cell6 = new PdfPCell(new Phrase(date_fortable.trim()+" "+time_fortable));
                    cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell6.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell6);
                    i = i + 1;
                }
                table.completeRow();
                document.add(table);

                PdfPTable footer = new PdfPTable(1);
                footer.setTotalWidth(150);
                footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                footer.getDefaultCell().setBackgroundColor(WebColors.getRGBColor("#FFFFFF"));

                Phrase pt = new Phrase(16, getResources().getString(R.string.powered_by), FontFactory.getFont("Courier", 10, Font.NORMAL));
                footer.addCell(pt);

                document.add(footer);
                // As in the other builders, an exception anywhere above skips close() and is only
                // printed.
                document.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Adds number paragraphs holding a single space each; zero or a negative number adds nothing.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }


    /**
     * Writes the weight PDF to pdfPath with the same structure. The header table has five columns,
     * and the readings table has four: row number, weight, unit and date. The language choice
     * follows pref_locale.
     */
    public void saveInfoWeight(String[] date, String[] weight, String[] weight_unit, String name, String img_url) {

        // Same Male-or-female rule as the other builders.
        String gender = current_user.getGender().equalsIgnoreCase("Male") ? getResources().getString(R.string.male) : getResources().getString(R.string.female);

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String pref_lang = defaultSharedPreferences.getString("pref_locale", "en");
        if (pref_lang.equals("en")) {

            try {
                Document document = new Document();
                // Binds the writer to the file before the document is opened.
                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                Image image = null;
                if (img_url != null) {
                    try {
                        if (img_url.equalsIgnoreCase("/android_asset/image_damey.png")) {
                            byte[] imageData = null;
                            try {
                                Drawable d = getResources().getDrawable(R.drawable.image_damey);
                                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                                imageData = stream.toByteArray();
                            } catch (Exception ez) {
                                ez.printStackTrace();
                            }
                            image = Image.getInstance(imageData);
                        } else {
                            image = Image.getInstance(img_url);
                        }
                        // The photo fits within 83 by 70 points.
                        image.scaleToFit(83f, 70f);
                        image.setIndentationLeft(10f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                document.open();
              Paragraph paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_RIGHT);
                byte[] imageData = null;
                try {
                    Drawable d = getResources().getDrawable(R.mipmap.launcher_icon);
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    imageData = stream.toByteArray();
                } catch (Exception e) {

                }
                Image logo = null;
                try {
                    logo = Image.getInstance(imageData);
                } catch (Exception e1) {

                }

                logo.setAlignment(Image.TEXTWRAP);
                logo.scaleAbsolute(40, 40);
                Chunk chun = new Chunk(logo, 0, 0, true);
                paragraph.add(chun);
                Chunk chunk = new Chunk("My Vitals", FontFactory.getFont("Courier", 13, Font.BOLD, new CMYKColor(0, 255, 0, 0)));
                paragraph.add(chunk);
                document.add(paragraph);
                // Five columns: the photo cell and a text cell spanning four.
                PdfPTable head1 = new PdfPTable(5);

                PdfPCell cellfornet;
                try {
                    cellfornet = new PdfPCell(image, false);
                    cellfornet.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellfornet.setBorder(PdfPCell.NO_BORDER);
                    head1.addCell(cellfornet);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Paragraph p1 = new Paragraph("   Name: " + name);
                Paragraph p2 = new Paragraph("   Gender: " + gender);
                p2.setSpacingBefore(2);
                Paragraph p5 = new Paragraph("   Age: " + age_string);
                p5.setSpacingBefore(2);
                Paragraph p3 = new Paragraph("   From: " + stringFrom + " To: " + stringTo);
                p3.setSpacingBefore(2);

                PdfPCell cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setColspan(4);
                cell.addElement(p1);
                cell.addElement(p2);
                cell.addElement(p5);
                cell.addElement(p3);
                head1.addCell(cell);
                document.add(head1);

                Paragraph preface = new Paragraph();
                addEmptyLine(preface, 2);
                document.add(preface);
                // Four columns with relative widths 5:8:8:15.
                PdfPTable table = new PdfPTable(4);
                table.setWidths(new float[]{5f, 8f, 8f, 15f});
                Font f = new Font();
                f.setColor(BaseColor.WHITE);
                PdfPCell cell1 = new PdfPCell(new Phrase("#", f));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell1);
                PdfPCell cell2 = new PdfPCell(new Phrase("Weight", f));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell2);
                PdfPCell cell3 = new PdfPCell(new Phrase("Weight Unit", f));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell3);
                PdfPCell cell4 = new PdfPCell(new Phrase("Date", f));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell4);

                // The header row repeats on page breaks.
                table.setHeaderRows(1);
                int i = 1;
                for (int j = 0; j < date.length; j++) {
                    PdfPCell cell10 = new PdfPCell(new Phrase(i + ""));
                    cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell10.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell10);
                    // Weight and unit come from arrays parallel to the dates; the English layout
                    // prints the unit as stored.
                    PdfPCell cell7 = new PdfPCell(new Phrase(weight[j]));
                    cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell7.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell7);
                    PdfPCell cell8 = new PdfPCell(new Phrase(weight_unit[j]));
                    cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell8.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell8);
                    String[] dateOfbp = date[j].split("/");
                    int m = Integer.parseInt(dateOfbp[1]);
                    // Same short date form as the other tables: day, the ServerUtils.MONTHS entry,
                    // and the last two year digits.
                    String date_fortable = dateOfbp[0] + "-" + ServerUtils.MONTHS[m] + "-" + dateOfbp[2].substring(2);
                    PdfPCell cell9 = new PdfPCell(new Phrase(date_fortable.trim()));
                    cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell9.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell9);
                    i = i + 1;
                }
                table.completeRow();
                document.add(table);

                PdfPTable footer = new PdfPTable(1);
                footer.setTotalWidth(150);
                footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                footer.getDefaultCell().setBackgroundColor(WebColors.getRGBColor("#FFFFFF"));
                Phrase pt = new Phrase(16,getResources().getString(R.string.powered_by), FontFactory.getFont("Courier", 10, Font.NORMAL));
                footer.addCell(pt);

                document.add(footer);

                // Reached only when no step above threw.
                document.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Devanagari version of the weight report; it also replaces the stored unit with a
            // Devanagari word.
            try {
                Document document = new Document();
                PdfWriter.getInstance(document, new FileOutputStream(pdfPath));

                Image image = null;
                if (img_url != null) {
                    try {
                        if (img_url.equalsIgnoreCase("/android_asset/image_damey.png")) {
                            byte[] imageData = null;
                            try {
                                Drawable d = getResources().getDrawable(R.drawable.image_damey);
                                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                                imageData = stream.toByteArray();
                            } catch (Exception ez) {
                                ez.printStackTrace();
                            }
                            image = Image.getInstance(imageData);
                        } else {
                            image = Image.getInstance(img_url);
                        }
                        image.scaleToFit(83f, 70f);
                        image.setIndentationLeft(10f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                document.open();
                Paragraph paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_RIGHT);

                byte[] imageData = null;
                try {
                    Drawable d = getResources().getDrawable(R.mipmap.launcher_icon);
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    imageData = stream.toByteArray();
                } catch (Exception e) {

                }
                Image logo = null;
                try {
                    logo = Image.getInstance(imageData);
                } catch (Exception e1) {

                }

                logo.setAlignment(Image.TEXTWRAP);
                logo.scaleAbsolute(40, 40);
                Chunk chun = new Chunk(logo, 0, 0, true);
                paragraph.add(chun);
                Chunk chunk = new Chunk("My Vitals", FontFactory.getFont("Courier", 13, Font.BOLD, new CMYKColor(0, 255, 0, 0)));
                paragraph.add(chunk);

                document.add(paragraph);
                PdfPTable head1 = new PdfPTable(5);

                PdfPCell cellfornet;
                try {
                    cellfornet = new PdfPCell(image, false);
                    cellfornet.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellfornet.setBorder(PdfPCell.NO_BORDER);
                    head1.addCell(cellfornet);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Identity-H with embedding, so the labels render in any viewer.
                BaseFont bf = BaseFont.createFont("assets/fonts/Devanagari.ttf", BaseFont.IDENTITY_H, true);
                Font fb = new Font(bf, 12);
                Paragraph p1 = new Paragraph();
                p1.add(new com.itextpdf.text.Phrase("   नाम:", fb));
                p1.add(new com.itextpdf.text.Phrase("  " + name));


                Paragraph p2 = new Paragraph("  जेन्डर: " + gender, fb);
                p2.setSpacingBefore(2);
                Paragraph p5 = new Paragraph("  आयु: " + age_string, fb);
                p5.setSpacingBefore(2);

                Paragraph p3 = new Paragraph("  कब से: " + stringFrom + " कब तक: " + stringTo, fb);
                p3.setSpacingBefore(2);
                PdfPCell cell = new PdfPCell();
                cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setBorder(PdfPCell.NO_BORDER);
                // A span of four fills the row next to the photo cell.
                cell.setColspan(4);
                cell.addElement(p1);
                cell.addElement(p2);
                cell.addElement(p5);
                cell.addElement(p3);
                head1.addCell(cell);
                document.add(head1);

                Paragraph preface = new Paragraph();
                addEmptyLine(preface, 2);
                document.add(preface);
                PdfPTable table = new PdfPTable(4);
                table.setWidths(new float[]{5f, 8f, 8f, 15f});

                // fb turns white for the header labels of the readings table.
                fb.setColor(BaseColor.WHITE);
                PdfPCell cell1 = new PdfPCell(new Phrase("#", fb));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell1);
                PdfPCell cell2 = new PdfPCell(new Phrase("वजन", fb));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell2);
                PdfPCell cell3 = new PdfPCell(new Phrase("वजन यूनट", fb));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell3);
                PdfPCell cell4 = new PdfPCell(new Phrase("तारीख", fb));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setBackgroundColor(WebColors.getRGBColor("#197BCF"));
                table.addCell(cell4);
                table.setHeaderRows(1);
                int i = 1;
                for (int j = 0; j < date.length; j++) {
                    PdfPCell cell10 = new PdfPCell(new Phrase(i + ""));
                    cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell10.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell10);
                    PdfPCell cell7 = new PdfPCell(new Phrase(weight[j]));
                    cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell7.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell7);

                    // Each row loads its own copy of the Devanagari font for the unit cell.
                    BaseFont bf1 = BaseFont.createFont("assets/fonts/Devanagari.ttf", BaseFont.IDENTITY_H, true);
                    Font font1 = new Font(bf1, 12);
                    // The unit kg, compared ignoring case, gets the first Devanagari label; every
                    // other unit value gets the second.
                    if (weight_unit[j].equalsIgnoreCase("kg")) {
                        PdfPCell cell8 = new PdfPCell(new Phrase(" किलोग्राम ", font1));
                        cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell8.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                        table.addCell(cell8);
                    } else {
                        PdfPCell cell8 = new PdfPCell(new Phrase("पाउंड", font1));
                        cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell8.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                        table.addCell(cell8);
                    }


                    String[] dateOfbp = date[j].split("/");
                    int m = Integer.parseInt(dateOfbp[1]);
                    // The date cell is built the same way as in the English weight table.
                    String date_fortable = dateOfbp[0] + "-" + ServerUtils.MONTHS[m] + "-" + dateOfbp[2].substring(2);
                    PdfPCell cell9 = new PdfPCell(new Phrase(date_fortable.trim()));
                    cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell9.setBackgroundColor(WebColors.getRGBColor("#ffffff"));
                    table.addCell(cell9);
                    i = i + 1;
                }
                table.completeRow();
                document.add(table);
                PdfPTable footer = new PdfPTable(1);
                footer.setTotalWidth(150);
                footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                footer.getDefaultCell().setBackgroundColor(WebColors.getRGBColor("#FFFFFF"));
                Phrase pt = new Phrase(16,getResources().getString(R.string.powered_by), FontFactory.getFont("Courier", 10, Font.NORMAL));
                footer.addCell(pt);

                document.add(footer);

                // close() finishes the file before the worker moves on to sendpdf.
                document.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
