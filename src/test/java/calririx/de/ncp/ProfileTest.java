/*
 * Drives the profile screen under Robolectric against the backend reached through AppTestHelper.
 * Each test logs in a user made by AppTestHelper.newValidatedUser() and opens ProfileActivity from
 * the dashboard drawer. It then edits one section at a time and checks the Realm user, the screens
 * that follow and what a later login brings back from the server. The helpers open the profile
 * through drawer row 3, return through the toolbar's navigation button to a new NRActivity, and
 * press save followed by idle(). After each save the test waits with AppTestHelper.waitFor until
 * the stored user shows the change. Photo tests answer the permission request through its activity
 * result and serve a picked file through the Gallery provider.
 */
package calririx.de.ncp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.activities.ProfileActivity;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.realm.RealmUser;
import calririx.de.ncp.util.NRAppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /**
     * Users from newValidatedUser log in with the seed account's password.
     */
    private static final String PASSWORD = AppTestHelper.SEED_PASSWORD;
    private String email;

    @Before
    public void setUp() {
        // A new user for each test keeps one test's changed name, e-mail or password from reaching
        // another.
        email = AppTestHelper.newValidatedUser();
    }

    @Test
    public void profileShowsStoredUserAndBackReturnsToDashboard() {
        ProfileActivity p = openProfile(AppTestHelper.login(email, PASSWORD));
        // These expected values are the data that newValidatedUser gives the user; the full name
        // joins the first and last names.
        assertEquals("Test Driver", text(p, R.id.nameTv));
        assertEquals(email, text(p, R.id.emailTv));
        assertEquals("0123", text(p, R.id.phoneTv));
        assertEquals("Ring, Adenau", text(p, R.id.addressTv));
        // The birth date is shown as dd.MM.yyyy digits, for example 05.03.1990.
        assertTrue(text(p, R.id.birthTv).matches("\\d\\d\\.\\d\\d\\.\\d{4}"));
        // Before any photo is uploaded, the image view shows the add-photo drawable.
        assertEquals(R.drawable.ico_add_photo, shadowOf(((ImageView) p.findViewById(R.id.profileIv)).getDrawable()).getCreatedFromResId());
        back(p);
        // The navigation button finishes the profile as well as starting a new dashboard.
        assertTrue(p.isFinishing());
    }

    @Test
    public void editsReachServerStoreProfileAndDrawer() {
        ProfileActivity p = openProfile(AppTestHelper.login(email, PASSWORD));
        // Clicking a row opens that section's edit form, filled from the store; the name field
        // holds only the first name.
        p.findViewById(R.id.nameRl).performClick();
        idle();
        assertEquals("Test", text(p, R.id.nameEdt));
        // An empty name is rejected on the screen with "Required field", before the store changes.
        edit(p, R.id.nameEdt, "");
        save(p);
        assertEquals("Required field", text(p, R.id.nameErrorTv));
        edit(p, R.id.nameEdt, "Anna");
        edit(p, R.id.lastNameEdt, "Berg");
        save(p);
        // Saving is asynchronous, so the test polls until the stored full name joins the new first
        // and last names.
        AppTestHelper.waitFor(() -> "Anna Berg".equals(RealmHelper.getUser().getFullName()));
        assertEquals(View.INVISIBLE, p.findViewById(R.id.nameErrorTv).getVisibility());

        NRActivity nr = back(p);
        // Row 0 of the new dashboard's drawer shows the name read from the store, so the edit
        // reaches the drawer.
        assertEquals("Anna Berg", text(drawerRow(nr, 0), R.id.nameTv));
        p = openProfile(nr);
        assertEquals("Anna Berg", text(p, R.id.nameTv));
        p.findViewById(R.id.phoneRl).performClick();
        idle();
        assertEquals("0123", text(p, R.id.phoneEdt));
        edit(p, R.id.phoneEdt, "0555");
        save(p);
        AppTestHelper.waitFor(() -> "0555".equals(RealmHelper.getUser().getPhone()));

        p = openProfile(back(p));
        assertEquals("0555", text(p, R.id.phoneTv));
        p.findViewById(R.id.addressRl).performClick();
        idle();
        assertEquals("Ring", text(p, R.id.streetEdt));
        edit(p, R.id.cityEdt, "");
        save(p);
        assertEquals("Required field", text(p, R.id.cityErrorTv));
        edit(p, R.id.streetEdt, "Hauptstr.");
        edit(p, R.id.cityEdt, "Nürburg");
        save(p);
        AppTestHelper.waitFor(() -> "Nürburg".equals(RealmHelper.getUser().getAddress().getCity()));

        p = openProfile(back(p));
        assertEquals("Hauptstr., Nürburg", text(p, R.id.addressTv));
        p.findViewById(R.id.birthRl).performClick();
        idle();
        p.findViewById(R.id.birthEdt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05.03.1990", text(p, R.id.birthEdt));
        save(p);
        AppTestHelper.waitFor(() -> RealmHelper.getUser().getYear() == 1990);
        p = openProfile(back(p));
        assertEquals("05.03.1990", text(p, R.id.birthTv));

        // the server kept every change: a new login stores them again
        AppTestHelper.login(email, PASSWORD);
        // The full address "Hauptstr., Nürburg" with its comma removed gives "Hauptstr. Nürburg",
        // which the concatenated string below expects.
        RealmUser u = RealmHelper.getUser();
        assertEquals("Anna Berg 0555 Hauptstr. Nürburg 5.2.1990", u.getFullName() + " " + u.getPhone() + " "
                + u.getFullAddress().replace(",", "") + " " + u.getDay() + "." + u.getMonth() + "." + u.getYear());
    }

    @Test
    public void emailChangeChecksAvailabilityConfirmsAndNeedsValidation() {
        ProfileActivity p = openProfile(AppTestHelper.login(email, PASSWORD));
        p.findViewById(R.id.emailRl).performClick();
        idle();
        assertEquals(email, text(p, R.id.emailEdt));
        // A value without "@" fails the format check on the screen.
        edit(p, R.id.emailEdt, "no-at-sign");
        save(p);
        assertEquals("Incorrect e-mail format", text(p, R.id.emailErrorTv));
        // Records the latest AlertDialog at this point, so later waits can tell whether a new
        // dialog has opened.
        final AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        edit(p, R.id.emailEdt, AppTestHelper.SEED_EMAIL);
        save(p);
        AppTestHelper.waitFor(() -> "This e-mail address is already in use".equals(text(p, R.id.emailErrorTv)));
        // An address already in use yields only the field error and no new dialog.
        assertEquals(progress, ShadowAlertDialog.getLatestAlertDialog());

        final String newEmail = "new" + email;
        edit(p, R.id.emailEdt, newEmail);
        save(p);
        // A free address opens a new dialog, which asks for confirmation.
        AppTestHelper.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
        final AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // captureLink returns the link produced while the block runs; it is requested later to
        // validate the new address.
        String link = AppTestHelper.captureLink(() -> {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppTestHelper.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        });
        // Right after confirming, the store already holds the new address.
        assertEquals(newEmail, RealmHelper.getUser().getEmail());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing the next dialog's positive button starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        AppTestHelper.submitLogin(newEmail, PASSWORD);
        // Logging in with the new address before validation only produces a toast starting with
        // "Account not validated".
        AppTestHelper.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Account not validated"));
        // Cutting the API prefix off the link gives the path that http() expects; status 200 means
        // validation succeeded, so the login on the next line works.
        assertEquals(200, AppTestHelper.http("GET", link.substring(AppTestHelper.API.length()), null));
        AppTestHelper.login(newEmail, PASSWORD);
    }

    @Test
    public void passwordChangeChecksFieldsAndOldPassword() {
        ProfileActivity p = openProfile(AppTestHelper.login(email, PASSWORD));
        p.findViewById(R.id.passwordRl).performClick();
        idle();
        // Saving with all fields empty marks both new-password fields as required.
        save(p);
        assertEquals("Required field", text(p, R.id.newPassErrorTv));
        assertEquals("Required field", text(p, R.id.confirmPassError));
        // "short1" fails the password format, and "other" differs from it, so both errors show.
        edit(p, R.id.newPassEdt, "short1");
        edit(p, R.id.retypeNewPassEdt, "other");
        save(p);
        assertEquals("Incorrect password format", text(p, R.id.newPassErrorTv));
        assertEquals("The passwords do not match", text(p, R.id.confirmPassError));

        edit(p, R.id.newPassEdt, "NewSecret99");
        edit(p, R.id.retypeNewPassEdt, "NewSecret99");
        // The new passwords are valid, so only the old password is wrong; the server's refusal
        // shows as a toast.
        edit(p, R.id.oldPassEdt, "Wrong12345");
        save(p);
        AppTestHelper.waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // the old password still logs in (the wrong one was sent long before this login)
        AppTestHelper.login(email, PASSWORD);
        edit(p, R.id.oldPassEdt, PASSWORD);
        save(p);
        AppTestHelper.waitFor(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("NewSecret99", NRAppHelper.getInstance().getUserPassword());
        // Logging in with the new password proves the server changed it.
        AppTestHelper.login(email, "NewSecret99");
    }

    @Test
    public void savesAnsweredAfterLeavingTheScreenAreStored() {
        ProfileActivity p = openProfile(AppTestHelper.login(email, PASSWORD));
        p.findViewById(R.id.addressRl).performClick();
        idle();
        edit(p, R.id.cityEdt, "Nürburg");
        // Clicks save directly, without idle(), so leaveBeforeReply can leave the screen before
        // the reply arrives.
        p.findViewById(R.id.saveTxt).performClick();
        AppTestHelper.leaveBeforeReply(p, R.id.profile_fragment_container);
        // The city is stored even though the screen was gone when the reply came.
        assertEquals("Nürburg", RealmHelper.getUser().getAddress().getCity());

        p = openProfile(back(p));
        p.findViewById(R.id.emailRl).performClick();
        idle();
        edit(p, R.id.emailEdt, "new" + email);
        // Kept so the wait below can spot the confirmation dialog that save opens.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        save(p);
        AppTestHelper.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Leaves right after confirming, before the server's reply.
        AppTestHelper.leaveBeforeReply(p, R.id.profile_fragment_container);
        assertEquals("new" + email, RealmHelper.getUser().getEmail());
    }

    @Test
    public void photoFromGalleryOrCameraIsUploaded() throws Exception {
        ProfileActivity p = openProfile(AppTestHelper.login(email, PASSWORD));
        // a document whose provider gives no file path
        Intent document = choosePhoto(p, 0, Manifest.permission.READ_EXTERNAL_STORAGE, Intent.ACTION_PICK);
        // A content URI that no test provider serves gives no file path, and the app shows the
        // "Something went wrong" toast.
        shadowOf(p).receiveResult(document, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.documents/document/7")));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        File picked = new File(p.getCacheDir(), "picked.jpg");
        writeJpeg(new FileOutputStream(picked));
        // The path must be set before the provider is registered and queried; query() returns it
        // for any URI.
        Gallery.path = picked.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        Intent gallery = choosePhoto(p, 0, Manifest.permission.READ_EXTERNAL_STORAGE, Intent.ACTION_PICK);
        shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        upload(p);

        // Item 1 of the source dialog is the camera, which needs the CAMERA permission.
        Intent camera = choosePhoto(p, 1, Manifest.permission.CAMERA, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the JPEG to the URI in the intent's EXTRA_OUTPUT, as a camera app would; the
        // result then carries no data intent.
        writeJpeg(p.getContentResolver().openOutputStream(output));
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
        upload(p);
        // After returning to a new dashboard and reopening the profile, the uploaded photo is
        // shown.
        showsPhoto(openProfile(back(p)));
    }

    /** "load photo", the source dialog's item, then the system grants the permission it asks for. */
    private static Intent choosePhoto(ProfileActivity p, int item, String permission, String action) {
        p.findViewById(R.id.loadPhotoBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
        // The first activity started for a result is the permission request; its extra lists the
        // permissions asked for.
        Intent request = shadowOf(p).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(permission, names[0]);
        // Grants the permission in the application before the result is delivered, so a later
        // permission check also passes.
        shadowOf(p.getApplication()).grantPermissions(permission);
        shadowOf(p).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        // Once the permission result arrives, the picker or camera activity is started.
        Intent started = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(action, started.getAction());
        return started;
    }

    /** "save" sends the chosen photo; the stored image becomes the server's path, which it serves. */
    private static void upload(ProfileActivity p) {
        // The chosen photo must already be on screen before saving.
        showsPhoto(p);
        final String before = RealmHelper.getUser().getImage();
        save(p);
        // Waits until the stored image is a new, non-null path that differs from the one before
        // the save.
        AppTestHelper.waitFor(() -> RealmHelper.getUser().getImage() != null && !RealmHelper.getUser().getImage().equals(before));
        assertEquals("Profile image saved", ShadowToast.getTextOfLatestToast());
        String path = RealmHelper.getUser().getImage();
        // The stored path is requested from the server, which must answer 200.
        assertEquals(200, AppTestHelper.http("GET", path, null));
    }

    /** Waits for the photo (1024 px wide, unlike the placeholder) in the profile's image view. */
    private static void showsPhoto(ProfileActivity p) {
        final ImageView view = p.findViewById(R.id.profileIv);
        // Picasso's dispatcher hands a loaded image on after a short delay on the (paused) clock
        AppTestHelper.waitFor(() -> {
            // Each poll advances the paused main clock by 200 ms so that delayed posts can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The test expects the 64×48 JPEG to be shown scaled to 1024 px wide; that width tells
            // it apart from the placeholder drawable.
            return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 1024;
        });
    }

    /**
     * Writes a small single-colour JPEG and closes the stream itself, so each caller passes a
     * newly opened stream.
     */
    private static void writeJpeg(OutputStream out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** The gallery's media store: the picked image's row with its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance; tests set the path through
         * the class.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The drawer's profile entry (position 3) starts the profile screen. */
    private static ProfileActivity openProfile(NRActivity nr) {
        drawerRow(nr, 3).performClick();
        Intent intent = shadowOf(nr).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent, so it receives whatever extras the
        // dashboard put there.
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    private static View drawerRow(NRActivity nr, int position) {
        // Opens the drawer each time, so the row's view holder is laid out before it is looked up.
        nr.findViewById(R.id.drawerMenuIv).performClick();
        idle();
        return ((RecyclerView) nr.findViewById(R.id.leftDrawerList)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The toolbar's navigation button: back to a new dashboard. */
    private static NRActivity back(ProfileActivity p) {
        ViewGroup toolbar = p.findViewById(R.id.profileToolbar);
        // Clicks every ImageButton child of the toolbar, which includes its navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(p).getNextStartedActivity();
        assertEquals(NRActivity.class.getName(), intent.getComponent().getClassName());
        // The returned dashboard is new, so its drawer reads the store again.
        return Robolectric.buildActivity(NRActivity.class, intent).setup().get();
    }

    private static void save(ProfileActivity p) {
        p.findViewById(R.id.saveTxt).performClick();
        idle();
    }

    /**
     * Sets the text without running queued work; the value is read when save is clicked.
     */
    private static void edit(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id), id);
    }

    /**
     * Covers the case where the given view is itself the target, such as a drawer row; otherwise
     * the view's children are searched for the id.
     */
    private static String text(View v, int id) {
        return ((TextView) (v.getId() == id ? v : v.findViewById(id))).getText().toString();
    }

    /**
     * Lets the work queued by a click run, through waitFor with a condition that holds at once.
     */
    private static void idle() {
        AppTestHelper.waitFor(() -> true);
    }
}
