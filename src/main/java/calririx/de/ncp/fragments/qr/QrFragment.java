/*
 * Fetches the user's card list when the view is created and draws the first card's id as a QR
 * code. It also offers printing that code. Control runs from onCreateView through init to the
 * asynchronous getCardList; its callback fills the shared bitmap field through generateQrCode, and
 * onPrintClick reads the same field. init also sets the host activity's toolbar title and hides
 * its calendar and QR icons while this screen is shown. Until a response with cards arrives,
 * bitmap stays null, so printing shows an error toast instead.
 */
package calririx.de.ncp.fragments.qr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.print.PrintHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

import calririx.de.ncp.R;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.CardListResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrFragment extends NRBaseFragment {
    public static final String TAG = QrFragment.class.getSimpleName();

    @BindView(R.id.qrIv)
    ImageView qrIv;

    /**
     * Application context, so toasts do not depend on the activity staying alive.
     */
    Context context;

    @BindView(R.id.loaderPb)
    ProgressBar loaderPb;

    /**
     * Null while loading, when the user has no cards, or when encoding failed; onPrintClick checks
     * it.
     */
    Bitmap bitmap = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        context = getActivity().getApplicationContext();
        // Started before the toolbar changes; its result arrives later through the callback.
        getCardList();

        getNRActivity().getMainToolbarTitle().setText(getString(R.string.qr_code));
        getNRActivity().getCalendarIv().setVisibility(View.GONE);
        getNRActivity().getQrCodeIv().setVisibility(View.GONE);

    }

    private void getCardList() {
        NRManager.getCardList(new Callback<CardListResponse>() {
            @Override
            public void onResponse(Call<CardListResponse> call, Response<CardListResponse> response) {
                // The loader is hidden on every outcome, success or error.
                loaderPb.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        // Only the first card in the returned list is encoded. A user without cards
                        // gets no code, and printing shows the error toast.
                        if (!response.body().getData().isEmpty()) {
                            bitmap = generateQrCode(response.body().getData().get(0).getCardId());
                            qrIv.setImageBitmap(bitmap);
                        }
                    } catch (WriterException e) {
                        // An encoding failure is only logged, so bitmap keeps its value and
                        // printing reports an error.
                        Log.d(TAG, e.getMessage());
                    }
                } else {
                    // The error body is turned into an APIError so its message can be shown.
                    APIError error = ErrorUtils.parseError(response);
                    if (isAdded()) {
                        NRUtils.showToast(context, error.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CardListResponse> call, Throwable t) {
                loaderPb.setVisibility(View.GONE);
                // Network failure gets a generic message, guarded because getString throws once
                // detached.
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.something_went_wrong));
                }
            }
        });
    }

    /**
     * Static and free of fragment state, so any caller can turn a text into a QR bitmap.
     */
    public static Bitmap generateQrCode(String myCodeText) throws WriterException {
        Hashtable<EncodeHintType, ErrorCorrectionLevel> hintMap = new Hashtable<EncodeHintType, ErrorCorrectionLevel>();
        // Level H is the strongest QR error correction, so the code still scans when partly
        // damaged, at the cost of a denser pattern.
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        // Requests a square 256 by 256 matrix; the writer adds quiet-zone margin inside that size.
        BitMatrix bitMatrix = qrCodeWriter.encode(myCodeText, BarcodeFormat.QR_CODE, 256, 256, hintMap);
        int width = bitMatrix.getWidth();
        // The width is used for both sides because the request is square; RGB_565 suffices since
        // there is no transparency.
        Bitmap bmp = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < width; y++) {
                // Each set module becomes a black pixel and each unset one white.
                bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    private void doPhotoPrint(Bitmap bm) {
        PrintHelper photoPrinter = new PrintHelper(getActivity());
        // Fit mode scales the whole code onto the page without cropping.
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        // The first argument is the print job name shown by the system.
        photoPrinter.printBitmap("qr.jpg - print", bm);
    }

    @OnClick(R.id.printBtn)
    public void onPrintClick() {
        // Printing needs a drawn code; without one the user gets the generic error toast if the
        // fragment is still attached.
        if (bitmap != null) {
            doPhotoPrint(bitmap);
        } else if (isAdded()) {
            NRUtils.showToast(context, getString(R.string.something_went_wrong));
        }

    }
}
