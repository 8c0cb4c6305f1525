/*
 * Checks the QR screen: after a login as the seed account, the toolbar's QR icon shows an image
 * that ZXing decodes to the expected text. The print button then hands that same bitmap to the
 * print service under the job name "qr.jpg - print". ShadowPrintService replaces
 * PrintManager.print and records the job name and the document adapter in static fields, which the
 * test reads afterwards.
 */
package calririx.de.ncp;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import calririx.de.ncp.activities.NRActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = QrCodeTest.ShadowPrintService.class)
public class QrCodeTest {

    /** The system's print service: takes the print job the app hands over. */
    @Implements(PrintManager.class)
    public static class ShadowPrintService {
        /**
         * Static, because Robolectric creates the shadow; the test reads the recorded values
         * through the class.
         */
        static String jobName;
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = printJobName;
            document = documentAdapter;
            return null;
        }
    }

    @Before
    public void setUp() {
        // Starts the backend before each test, since the test logs in against it.
        AppTestHelper.startBackend();
    }

    @Test
    public void toolbarQrShowsTheCardIdAsQrCodeAndPrintsIt() throws Exception {
        NRActivity activity = AppTestHelper.login(AppTestHelper.SEED_EMAIL, AppTestHelper.SEED_PASSWORD);
        activity.findViewById(R.id.qrCodeIv).performClick();
        // Waits for both the view and its drawable, because the QR image appears only after the
        // click's work has run.
        AppTestHelper.waitFor(() -> activity.findViewById(R.id.qrIv) != null
                && ((ImageView) activity.findViewById(R.id.qrIv)).getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrIv)).getDrawable()).getBitmap();
        // Copies the ARGB pixels into an array, which RGBLuminanceSource turns into luminance for
        // ZXing's binarizer.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("NCP-4711-0815", new QRCodeReader().decode(image).getText());

        // Cleared first, so the assertSame below can only pass with an adapter recorded by this
        // click.
        ShadowPrintService.document = null;
        activity.findViewById(R.id.printBtn).performClick();
        // runs the re-enabling that ButterKnife's debounced click posts, which later tests' clicks need
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qr.jpg - print", ShadowPrintService.jobName);
        // Reads the adapter's private mBitmap field by reflection; assertSame requires the exact
        // displayed bitmap instance, not an equal one.
        assertSame(qr, ReflectionHelpers.getField(ShadowPrintService.document, "mBitmap"));
        // No toast appeared during the whole flow, including printing.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
