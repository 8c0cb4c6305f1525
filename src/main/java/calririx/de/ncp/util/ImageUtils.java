/*
 * Bitmap helpers for pictures picked by Uri. rotationForImage finds how far a picture is turned:
 * from the MediaStore orientation column for content Uris, or from the EXIF orientation tag for
 * file Uris. Its float result fits the imageRotation parameter of getScaledBitmap. That method
 * resizes the bitmap so its longer side equals a reference size, keeps the aspect ratio, and then
 * applies the rotation.
 */
package calririx.de.ncp.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;

public class ImageUtils {

    public static String TAG = ImageUtils.class.getSimpleName();

    /**
     * Small images are enlarged as well, because the longer side is always set to the reference.
     * For example, 4000x3000 with reference 1000 takes the width branch: ratio 0.75, result
     * 1000x750. For 3000x4000 the result is 750x1000, and a square becomes reference x reference.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int scaleRefereceSize, float imageRotation) {
        int originalsWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        int placeToBescaledWidth = -1;
        int placeToBescaledHeight = -1;
        float aspectRation;

        if (originalHeight > originalsWidth) {
            placeToBescaledHeight = scaleRefereceSize;
            aspectRation = (float) originalsWidth / originalHeight;
            // The int cast truncates, so the shorter side can end up one pixel smaller than exact
            // rounding would give.
            placeToBescaledWidth = (int) (placeToBescaledHeight * aspectRation);
        } else if (originalsWidth > originalHeight) {

            placeToBescaledWidth = scaleRefereceSize;
            aspectRation = (float) originalHeight / originalsWidth;
            placeToBescaledHeight = (int) (placeToBescaledWidth * aspectRation);

        } else if (originalHeight == originalsWidth) {

            placeToBescaledHeight = scaleRefereceSize;
            placeToBescaledWidth = placeToBescaledHeight;

        }

        bitmap = Bitmap.createScaledBitmap(bitmap, placeToBescaledWidth, placeToBescaledHeight, true);
        // A zero angle skips the second bitmap copy. For 90 or 270 degrees the result has width
        // and height swapped.
        if (imageRotation != 0) {
            Matrix mat = new Matrix();
            mat.preRotate(imageRotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, placeToBescaledWidth, placeToBescaledHeight, mat, true);

        }
        return bitmap;
    }

    /**
     * Any scheme other than content or file leaves the rotation at 0.
     */
    public static float rotationForImage(Context context, Uri uri) {

        float rotation = 0;

        try {
            String sourcePath = null;
            if (uri.getScheme().equals("content")) {
                String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
                Cursor mediaCursor =
                        context.getContentResolver().query(uri, projection, null, null, null);
                if (mediaCursor != null) {
                    if (mediaCursor.moveToFirst()) {
                        rotation = mediaCursor.getInt(0);
                    }
                    mediaCursor.close();
                }
            } else if (uri.getScheme().equals("file")) {
                sourcePath = uri.getPath();
            }

            // Only the file branch sets sourcePath, so EXIF is read only for file Uris and never
            // overrides the column value read for content Uris.
            if (sourcePath != null) {
                ExifInterface exif = new ExifInterface(sourcePath);
                // A missing tag defaults to 1, the normal orientation, which maps to 0 degrees.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                rotation = exifOrientationToDegress(orientation);

            }
        } catch (IOException e) {
            Log.e(TAG, "Error checking exif", e);
            // An unreadable file counts as not rotated, so callers still get a usable angle.
            rotation = 0;
        }
        return rotation;
    }

    /**
     * Only the three pure rotation tags give an angle. Normal, unknown and mirrored orientations
     * all give 0.
     */
    private static float exifOrientationToDegress(int orientation) {

        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90f;

        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180f;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270f;

        }

        return 0;
    }
}
