package calririx.de.ncp.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.BuyProductsActivity;
import calririx.de.ncp.activities.CartActivity;
import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.CheckEmailAvailabilityResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.GhcDetails;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NRBaseFragment extends Fragment {

    public static final String TAG = NRBaseFragment.class.getSimpleName();
    protected Gson gson = new Gson();
    protected File file;
    protected Uri fileUri;
    private OnEmailAvailabilityCheck onEmailAvailabilityCheck;

    protected void setOnEmailCheckListener(OnEmailAvailabilityCheck listener) {
        onEmailAvailabilityCheck = listener;
    }

    /**
     * Nothing happens if the container already shows a fragment of the same class, even when it is
     * a different instance. This stops repeated taps from stacking duplicates.
     */
    public void showNewFramgnet(Fragment fragment, int container) {
        Fragment currentFragment = getFragmentManager().findFragmentById(container);
        if (currentFragment == null || !currentFragment.getClass().equals(fragment.getClass()))
            getFragmentManager().beginTransaction().replace(container, fragment, null).addToBackStack(null).commit();
    }

    public void showNewFramgnet(Fragment fragment, int container, Bundle bundle) {
        Fragment currentFragment = getFragmentManager().findFragmentById(container);
        if (currentFragment == null || !currentFragment.getClass().equals(fragment.getClass())) {
            // Arguments are set only when the fragment will actually be added, and before commit.
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(container, fragment, null).addToBackStack(null).commit();
        }
    }


    /**
     * Request codes 3 (storage) and 4 (camera) must match getRationaleMessage and
     * handleOnRequestPermissionsResult. Below API 23 permissions are granted at install time, so
     * the action runs at once.
     */
    protected void checkPermissions(final int REQUEST, final String PERMISSION) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(PERMISSION)) {
                    showMessageOKCancel(getRationaleMessage(REQUEST), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            requestPermissions(new String[]{PERMISSION}, REQUEST);
                        }
                    });
                } else {
                    requestPermissions(new String[]{PERMISSION}, REQUEST);
                }
            } else {
                requestPermissions(new String[]{PERMISSION}, REQUEST);
            }
        } else {
            doItAfterAllow(PERMISSION);
        }
    }

    protected void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // Request code 1 marks gallery results and 2 marks camera results in onActivityResult.
        startActivityForResult(photoPickerIntent, 1);
    }

    protected void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The timestamp name gives each capture its own file. file and fileUri stay in fields so
        // the result handler can find the photo after the camera returns.
        file = new File(getActivity().getExternalCacheDir(),
                String.valueOf(System.currentTimeMillis()) + ".jpg");
        // The authority string must equal the FileProvider authority declared in the manifest, or
        // getUriForFile throws.
        fileUri = FileProvider.getUriForFile(getActivity(),
                "calririx.de.ncp.provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 2);
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), okListener)
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show();
    }

    /**
     * An unknown request code yields an empty message.
     */
    private String getRationaleMessage(int request) {
        String message = "";

        switch (request) {
            case 3:
                message = getString(R.string.allow_acccess_external_storage);
                break;

            case 4:
                message = getString(R.string.allow_access_camera);
                break;
        }
        return message;
    }

    /**
     * Permissions other than storage and camera are ignored.
     */
    private void doItAfterAllow(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                openGallery();
                break;

            case Manifest.permission.CAMERA:
                openCamera();
                break;
        }
    }

    /**
     * The path comes from the DATA column of the first row. The intent must carry a content Uri.
     * Gives null when the provider has no such row, column or path, as a cloud document may.
     */
    protected File getImageFileFromGallery(Intent data) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(
                selectedImage, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String filePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
        cursor.close();
        return filePath == null ? null : new File(filePath);
    }

    protected void removeError(EditText edt, TextView errorTv) {
        // getResources() throws on a detached fragment, so the background is only reset while
        // attached. INVISIBLE keeps the error line's space, so the layout does not jump.
        if (isAdded())
            edt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        if (errorTv != null)
            errorTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike removeError, this needs a non-null errorTv and an attached fragment.
     */
    protected void setError(EditText edt, TextView errorTv, String message) {
        edt.setBackground(getResources().getDrawable(R.drawable.red_line));
        errorTv.setVisibility(View.VISIBLE);
        errorTv.setText(message);
    }

    /**
     * OR sets only the underline bit and leaves the other paint flags as they are.
     */
    protected void setSelectedGenderStyle(RadioButton rb) {
        rb.setTextColor(getResources().getColor(R.color.red));
        rb.setPaintFlags(rb.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    protected void setNotSelectedGenderStyle(RadioButton rb) {
        rb.setTextColor(getResources().getColor(R.color.darker_gray));
        // AND with the complement clears only the underline bit.
        rb.setPaintFlags(rb.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

    }

    protected void showImageDialog() {
        new AlertDialog.Builder(getActivity()).setItems(R.array.choose_profile_pic, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        checkPermissions(3, Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;

                    case 1:
                        checkPermissions(4, Manifest.permission.CAMERA);
                        break;
                }
            }
        }).show();
    }

    /**
     * Subclasses must forward onRequestPermissionsResult here. Only the first result is checked,
     * since a single permission is requested each time.
     */
    protected void handleOnRequestPermissionsResult(int requestCode, int[] grantResults, Context context) {
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    NRUtils.showToast(context, getString(R.string.allow_acccess_external_storage));
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    NRUtils.showToast(context, getString(R.string.allow_access_camera));
                }
                break;
        }
    }

    //region NETWORK TASKS
    protected void checkEmailAvailability(String email) {
        // The listener must be set through setOnEmailCheckListener before this call. Transport
        // failures reach neither listener method; they show a toast.
        NRManager.checkEmailAvailability(email, new Callback<CheckEmailAvailabilityResponse>() {
            @Override
            public void onResponse(Call<CheckEmailAvailabilityResponse> call, Response<CheckEmailAvailabilityResponse> response) {
                // The listeners work on the form, which a reply after leaving no longer has.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    onEmailAvailabilityCheck.onEmailCheckSuccess(response.body().getData().isEmailAlreadyUsed());
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    onEmailAvailabilityCheck.onEmailCheckFailed(error);
                }
            }

            @Override
            public void onFailure(Call<CheckEmailAvailabilityResponse> call, Throwable t) {
                if (isAdded()) {
                    NRUtils.showToast(getActivity().getApplicationContext(), getString(R.string.something_went_wrong));
                }
            }
        });
    }

    //endregion

    protected void setTextPostion(int how_many, SeekBar seekbar, TextView label, boolean isStint) {
        String what_to_say = String.valueOf(how_many);

        if (how_many == 1) {
            label.setText(what_to_say + " " + (isStint ? getString(R.string.stint) : getString(R.string.lap)));
        } else label.setText(what_to_say + " " + (isStint ? getString(R.string.stints) : getString(R.string.laps)));


        /** Now position the label to just under the tick mark
         * that corresponds to the current slider position.
         * How it works:
         * 1) seekbar.getLeft() is the X coordinate of the seekbar's
         *    left edge in its parent's coordinate system.  For child
         *    views of ViewGroups, getLeft() and getTop() return
         *    coordinates in the parent's coordinate system.
         * 2) getPaddingLeft() is the number of pixels of padding on
         *    the left edge of the seekbar that is not part of the
         *    slider travel range.
         * 3) the sum of (1) and (2) is the X coordinate of the left
         *    edge of the slider travel range.
         * 4) getRight() - getPaddingRight() - (getLeft() + getPaddingLeft())
         *    is the width, in pixels, of the slider travel range.
         * 5) (how_many / seekbar.getMax()) is the fraction
         *    between the slider's minimum and maximum positions that
         *    the slider is currently positioned at.
         * 6) Multiplying (5) by (4) gives the slider's current X
         *    offset, in pixels, from the left edge of the slider travel
         *    range.
         * 7) Adding (6) to (3) gives the slider's current X coordinate
         *    in the seekbar's parent's coordinate system.
         * 8) Finally, subtract half the width of the label view (two
         *    thirds of it from 100 on) from (7) to position the label
         *    view under the slider's tick mark.
         */
        int left = seekbar.getLeft() + seekbar.getPaddingLeft();
        int right = seekbar.getRight() - seekbar.getPaddingRight();
        // Multiplying before dividing keeps the integer fraction from truncating to 0: a 600 px
        // range, how_many 25 and max 100 give left + 150. getMax() must not be 0, or the division
        // throws ArithmeticException.
        int seek_label_pos = left + (right - left) * how_many / seekbar.getMax();

        if (how_many < 100) {
            label.setX(seek_label_pos - label.getWidth() / 2);
        } else {
            label.setX(seek_label_pos - label.getWidth() / 1.5f);
        }
    }

    /**
     * Throws ClassCastException if the host is not a BuyProductsActivity; the same holds for the
     * other typed getters below.
     */
    protected BuyProductsActivity getBuyProductsActivity() {
        return (BuyProductsActivity) getActivity();
    }

    protected int getPriceForLaps(int laps, int lapPrice) {
        return laps * lapPrice;
    }

    /**
     * Integer division drops the remainder: 50 at a price of 22 gives 2 laps. A zero price returns
     * 0 instead of throwing.
     */
    protected int getLapsForAmount(int amount, int lapPrice) {
        if (lapPrice == 0 || amount == 0) return 0;
        return amount / lapPrice;
    }

    protected CartActivity getCartActivity() {
        return (CartActivity) getActivity();
    }

    /**
     * The first bracket whose inclusive from..to range holds the amount wins, and ghc is a
     * percentage of the amount: 250 at 10 gives 25. The result is truncated, so 199 at 5 gives 9,
     * not 9.95. A null list or an amount outside every bracket yields 0.
     */
    protected int calculateGhc(int amount, List<GhcDetails> ghcDetailsList) {
        if (ghcDetailsList != null)
            for (GhcDetails d : ghcDetailsList) {
                if (amount >= d.getFrom() && amount <= d.getTo())
                    return (int) (amount / 100.0f * d.getGhc());
            }
        return 0;
    }

    protected NRActivity getNRActivity() {
        return (NRActivity) getActivity();
    }

    protected void showHintDialog(String title, String message) {

        // The dialog is not cancelable, so leaving it always goes through "got it" to login.
        new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        navigateToLogin();
                    }
                })
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .show();
    }

    protected void navigateToLogin() {

        Intent intent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
        // CLEAR_TOP plus finish() keeps Back from returning to this screen after the login screen
        // opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    public interface OnEmailAvailabilityCheck {
        void onEmailCheckSuccess(boolean isEmailBusy);

        void onEmailCheckFailed(APIError error);
    }
}
