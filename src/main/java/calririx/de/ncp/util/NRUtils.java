package calririx.de.ncp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class NRUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * False for null and for empty text.
     */
    public static boolean isNotNull(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isValidEmailFormat(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The rule of R.string.password_req: at least 8 characters, with at least one letter and one
     * digit.
     */
    public static boolean isValidPassword(String password) {
        return password.matches("(?=.*\\p{L})(?=.*\\d).{8,}");
    }

    /**
     * The photo turned upright, scaled to 1024 px on its longer side, as JPEG in Base64.
     */
    public static String getEncodedBase64String(File file, Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        float rotation = ImageUtils.rotationForImage(context, Uri.fromFile(file));
        bitmap = ImageUtils.getScaledBitmap(bitmap, 1024, rotation);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
