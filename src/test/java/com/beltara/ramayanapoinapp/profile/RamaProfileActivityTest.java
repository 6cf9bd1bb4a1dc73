/*
 * Tests for the member's profile screen opened from the settings tab. Edits to name, ID card,
 * birth date and gender are saved together with a photo from the gallery or the camera. The result
 * is checked in the stored preferences, in the bytes served at the stored image URL, and on a
 * reopened screen. Photos are made by inserting or reusing a MediaStore entry and writing PHOTO
 * into its file before the picker's result is delivered; choosePhoto grants each permission the
 * screen asks for before returning the intent it starts. A member not yet activated gets a link
 * that mails the activation again.
 */
package com.beltara.ramayanapoinapp.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class RamaProfileActivityTest extends RamaTestCase {

    /**
     * A small fixed byte array, written into each picked photo file and expected back byte for
     * byte from the stored profile image.
     */
    private static final byte[] PHOTO = {(byte) 0xff, (byte) 0xd8, 'p', 'h', 'o', 't', 'o', (byte) 0xff, (byte) 0xd9};

    @Test
    public void editedProfileWithAGalleryPhotoIsStoredAndShownAgain() throws Exception {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        RamaProfileActivity profile = open(main);
        assertEquals("Sari Dewi", text(profile, R.id.et_full_name));
        assertEquals("1990-05-17", text(profile, R.id.et_birthdate));
        assertTrue(((RadioButton) profile.findViewById(R.id.rb_woman_profile)).isChecked());
        // An activated member has no resend-activation section.
        assertEquals(View.GONE, profile.findViewById(R.id.resend_activation_container).getVisibility());

        ((EditText) profile.findViewById(R.id.et_full_name)).setText("Sari Dewi Lestari");
        ((EditText) profile.findViewById(R.id.et_id_card)).setText("3171234567899999");
        // Focusing the birth date opens a DatePickerDialog. Its month is zero-based, so 1991, 1, 3
        // is saved and later shown as 1991-02-03.
        profile.findViewById(R.id.et_birthdate).requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1991, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        profile.findViewById(R.id.rb_man_profile).performClick();

        ContentValues jpeg = new ContentValues();
        jpeg.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert gives a new image entry. savePhoto writes PHOTO into its file and returns the
        // same uri, which serves as the gallery's answer.
        Uri picked = savePhoto(profile.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, jpeg));
        Intent pick = choosePhoto(profile, 1);
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // Robolectric hands the picked uri back to the screen as the result of the chooser it
        // started.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        tap(profile, R.id.btn_edit_profile);
        // Saving is asynchronous, so the test waits until the new name reaches the stored user.
        idleUntil("the saved profile", () -> "Sari Dewi Lestari".equals(RamaApplication.Companion.getPreferences().getUser().getName()));
        assertEquals("Profil berhasil diperbarui.", dialogText(profile, "success edit profile dialog", R.id.tv_msg));
        assertArrayEquals(PHOTO, storedPhoto());

        // The first screen is finished and a new one opened, so the values shown come from what
        // was saved, not from the old fields.
        profile.finish();
        RamaProfileActivity again = open(main);
        assertEquals("Sari Dewi Lestari", text(again, R.id.et_full_name));
        assertEquals("3171234567899999", text(again, R.id.et_id_card));
        assertEquals("1991-02-03", text(again, R.id.et_birthdate));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_man_profile)).isChecked());
    }

    /** The camera permission is asked with the code the screen handles, and its grant opens the camera. */
    @Test
    public void cameraOpensOnceItsPermissionIsGrantedAndItsPhotoIsSent() throws Exception {
        RamaProfileActivity profile = open(startSignedIn(MEMBER_PHONE));
        Intent capture = choosePhoto(profile, 0);
        // The camera item starts a capture intent directly, with no chooser. Its EXTRA_OUTPUT
        // names where the photo must be written.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        savePhoto(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));  // as the camera app does
        // The result carries no data, so the photo can only come from the output uri the screen
        // gave.
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);

        tap(profile, R.id.btn_edit_profile);
        // This waits until the stored user has a non-empty image URL.
        idleUntil("the stored photo", () -> !RamaApplication.Companion.getPreferences().getUser().getProfileImage().isEmpty());
        assertArrayEquals(PHOTO, storedPhoto());
    }

    /** A member not yet activated is offered the activation e-mail again. */
    @Test
    public void notActivatedMemberGetsTheActivationEmailAgain() {
        // This phone belongs to a member whose account is not yet activated, so the unverified
        // label shows.
        RamaProfileActivity profile = open(startSignedIn("081298765432"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_unverified).getVisibility());
        profile.findViewById(R.id.tv_resend_activation).performClick();
        idleUntil("the answer", () -> dialogText(profile, "success edit profile dialog", R.id.tv_msg) != null);
        assertEquals("Email aktivasi telah dikirim ke budi@example.com.", dialogText(profile, "success edit profile dialog", R.id.tv_msg));
        // The mail appears as the last entry of the backend's log.
        assertTrue(backend.log().get(backend.log().size() - 1).startsWith("MAIL to budi@example.com: Aktivasi"));
        // After sending, the resend link is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.tv_resend_activation).getVisibility());
    }

    private static RamaProfileActivity open(RamaMainActivity main) {
        return fromSettings(main, R.id.set_profile, RamaProfileActivity.class);
    }

    /** The photo the stand-in serves for the member's stored profile. */
    private static byte[] storedPhoto() throws Exception {
        // The stored image is a URL. Opening it fetches what the backend serves for it, and
        // try-with-resources closes the stream.
        try (InputStream in = new URL(RamaApplication.Companion.getPreferences().getUser().getProfileImage()).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Writes the photo into the file of the media store entry, as the camera or gallery app has it. */
    private static Uri savePhoto(Uri entry) throws Exception {
        // The DATA column holds the entry's file path. The parent folders are made first because
        // they may not exist yet.
        try (Cursor row = app().getContentResolver().query(entry, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), PHOTO);
        }
        return entry;
    }

    /**
     * Picks the camera (0) or gallery (1) item; each permission the screen asks for is granted and answered
     * with the code it was asked with. Returns the picker the screen starts.
     */
    private static Intent choosePhoto(RamaProfileActivity profile, int item) {
        tap(profile, R.id.layout_image_click);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Each request object seen is remembered in answered. The loop stops when the last
        // requested permission is the same object as the one just answered, meaning granting
        // caused no new request; it stops at once if nothing was asked.
        ShadowActivity.PermissionsRequest asked, answered = null;
        while ((asked = shadowOf(profile).getLastRequestedPermission()) != answered) {
            answered = asked;
            shadowOf(app()).grantPermissions(asked.requestedPermissions);
            // The grant is passed to onRequestPermissionsResult with the same request code the
            // screen used, as the system would pass it.
            profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        return shadowOf(profile).getNextStartedActivityForResult().intent;
    }
}
