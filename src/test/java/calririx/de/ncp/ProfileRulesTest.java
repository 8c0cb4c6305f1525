/*
 * Checks three storage and encoding rules without the UI. A user parsed from JSON with Gson,
 * stored through RealmHelper and read back serializes to exactly the same JSON. A credit whose
 * JSON has no secondary slot reads back with a secondary value of 0. NRUtils turns a photo file
 * tagged as sideways into an upright, scaled JPEG encoded as Base64. Each Realm test calls
 * RealmHelper.getInstance() before any other RealmHelper call.
 */
package calririx.de.ncp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.util.Base64;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import calririx.de.ncp.pojo.Credit;
import calririx.de.ncp.pojo.User;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.NRUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileRulesTest {

    @Test
    public void storedUserKeepsEveryFieldBothWays() {
        Gson gson = new Gson();
        String json = "{\"firstName\":\"Anna\",\"lastName\":\"Berg\",\"email\":\"anna@example.com\",\"phone\":\"0555\","
                + "\"gender\":\"female\",\"born\":638928000000,\"day\":31,\"month\":2,\"year\":1990,\"newsletters\":true,"
                + "\"language\":\"de\",\"username\":\"anna\",\"image\":\"images/a.jpg\",\"address\":{\"street\":\"Ring\","
                + "\"houseNumber\":\"1a\",\"postalCode\":\"53520\",\"city\":\"Adenau\",\"country\":\"DE\"},"
                + "\"company\":{\"companyAccount\":true,\"name\":\"Berg GmbH\",\"resellerRequest\":true}}";
        RealmHelper.getInstance();
        // Empties the store so that getUser() can only return the user stored on the next line.
        RealmHelper.clearDb();
        RealmHelper.createOrUpdateUser(gson.fromJson(json, User.class));
        // Round trip: JSON to User to Realm to User to JSON must match the input character for
        // character, so every flat field and the nested address and company survive both
        // conversions.
        assertEquals(json, gson.toJson(RealmHelper.createUserFromRealmUser(RealmHelper.getUser())));
    }

    @Test
    public void creditWithoutBonusSlotIsStoredWithBonusZero() {
        RealmHelper.getInstance();
        RealmHelper.createOrUpdateCredit(new Gson().fromJson("{\"primary\":{\"value\":40,\"currency\":\"€\"}}", Credit.class));
        assertEquals(40, RealmHelper.getCredit().getPrimary().getValue());
        assertEquals(0, RealmHelper.getCredit().getSecondary().getValue());
    }

    /** A 400×200 photo whose EXIF says "turn 90° clockwise": red left half, blue right half. */
    @Test
    public void photoIsSentAsUprightScaledJpegInBase64() throws Exception {
        // Pixels at x 0–199 are red and x 200–399 are blue, so the photo is landscape, 400 wide
        // and 200 high.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sideways.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // The orientation tag is written after compression, so the stored pixels stay landscape
        // while EXIF asks for a 90° clockwise turn.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        byte[] jpeg = Base64.decode(NRUtils.getEncodedBase64String(file, RuntimeEnvironment.getApplication()), Base64.DEFAULT);
        assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Turned, the 400×200 photo becomes 200×400; the expected 512×1024 is that size times 2.56
        // (200×2.56=512, 400×2.56=1024), so the 1:2 ratio is kept.
        assertEquals(512, sent.getWidth());
        assertEquals(1024, sent.getHeight());
        // turned clockwise, the left half is now on top
        assertTrue(Color.red(sent.getPixel(256, 200)) > 200 && Color.blue(sent.getPixel(256, 200)) < 60);
        // y=800 lies in the lower half, where the former right, blue half ends up; the thresholds
        // of 200 and 60 leave room for JPEG colour drift.
        assertTrue(Color.blue(sent.getPixel(256, 800)) > 200 && Color.red(sent.getPixel(256, 800)) < 60);
    }
}
