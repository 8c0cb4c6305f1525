/*
 * Shows the user held by the base class, lets them replace the profile photo, and opens a separate
 * editor for each field. onCreateView binds the views and then runs init, which fills them from
 * user and hooks the activity's save text to the photo upload. A picked image arrives in
 * onActivityResult, which stores it Base64-encoded in bitmapStr and previews it. The save tap
 * sends bitmapStr to the server, stores the returned path in Realm and clears bitmapStr. Each row
 * click swaps an editor fragment into the activity's container.
 */
package calririx.de.ncp.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.ProfileActivity;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.UpdateImageResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends ProfileBaseFragment {
    public static final String TAG = ProfileFragment.class.getSimpleName();
    @BindView(R.id.profileIv)
    CircleImageView profileIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.emailTv)
    TextView emailTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.birthTv)
    TextView birthTv;

    /**
     * Set in init from the application context; toasts and image encoding use it, including from
     * network callbacks and activity results.
     */
    private Context context;
    /**
     * Base64 text of the last picked photo that is waiting to be uploaded; null means there is
     * nothing to send.
     */
    private String bitmapStr = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        // init reads the bound views, so it must run after ButterKnife.bind.
        init();
        return view;
    }

    private void init(){
        // The image URL is the base_url resource with the user's image path appended; the
        // placeholder shows until Picasso has loaded it.
        Picasso.with(getActivity()).load(getString(R.string.base_url) + user.getImage()).placeholder(R.drawable.ico_add_photo).into(profileIv);
        nameTv.setText(user.getFullName());
        emailTv.setText(user.getEmail());
        phoneTv.setText(user.getPhone());
        addressTv.setText(user.getFullAddress());
        // Example: a birth date of 5 March 1990 is shown as "05.03.1990".
        String myFormat = "dd.MM.yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        birthTv.setText(sdf.format(user.getBorn()));
        context = getActivity().getApplicationContext();
        // Replaces whatever click listener the activity's save text had, so from here on a save
        // tap uploads the photo; the cast requires the host to be a ProfileActivity.
        if (isAdded()) {
            ((ProfileActivity) getActivity()).getSaveTxt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A save tap with no newly picked photo sends nothing.
                    if (bitmapStr != null) {
                        NRManager.updateUserImg(bitmapStr, new Callback<UpdateImageResponse>() {
                            @Override
                            public void onResponse(Call<UpdateImageResponse> call, Response<UpdateImageResponse> response) {
                                if (response.isSuccessful()) {
                                    NRUtils.showToast(context, response.body().getMessage());
                                    String imgPath = response.body().getData().getPath();
                                    // The path the server returns, not the local file, is what
                                    // gets saved as the user's image.
                                    RealmHelper.getInstance().createOrUpdateUserImage(user, imgPath);
                                } else {
                                    APIError error = ErrorUtils.parseError(response);
                                    NRUtils.showToast(context, error.getMessage());
                                }
                                // Cleared after any server reply so another save tap does not
                                // resend the same image; a new photo must be picked first.
                                bitmapStr = null;
                            }

                            @Override
                            public void onFailure(Call<UpdateImageResponse> call, Throwable t) {
                                // A transport failure also discards the pending image.
                                bitmapStr = null;
                                // getString needs the fragment to be attached, so the toast is
                                // skipped once it has been detached.
                                if (isAdded()) {
                                    NRUtils.showToast(context, getString(R.string.something_went_wrong));
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @OnClick(R.id.loadPhotoBtn)
    public void onLodPhotoBtn(){
        showImageDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the base class together with this fragment's context.
        handleOnRequestPermissionsResult(requestCode, grantResults, context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // A cancelled or failed pick leaves bitmapStr and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picked from gallery
                case 1: {
                    // The gallery result needs data and a file path. Without them only an error
                    // toast appears.
                    File f = data != null ? getImageFileFromGallery(data) : null;
                    if (f != null) {
                        // The encoded string is only stored here; it is uploaded on the next save
                        // tap.
                        bitmapStr = NRUtils.getEncodedBase64String(f, context);
                        // skipMemoryCache makes Picasso read the file afresh instead of using a
                        // cached bitmap for the same path, and the preview is scaled to 1024 by
                        // 768 pixels.
                        Picasso.with(context).load(f).skipMemoryCache().resize(1024, 768).into(profileIv);
                    }
                    else {
                        if (isAdded()) {
                            NRUtils.showToastShort(context, getString(R.string.something_went_wrong));
                        }
                    }
                    break;
                }
                case 2: {
                    // Uses the base class's file field, which is encoded and previewed the same
                    // way as a gallery pick.
                    bitmapStr = NRUtils.getEncodedBase64String(file, context);
                    Picasso.with(context).load(file).skipMemoryCache().resize(1024, 768).into(profileIv);
                }
            }
        }
    }

    @OnClick(R.id.nameRl)
    public void onNameClick(){
        // Each row opens its editor in profile_fragment_container through the base class; the
        // handlers below follow the same pattern.
        showNewFramgnet(new ProfileNameFragment(), R.id.profile_fragment_container);
    }

    @OnClick(R.id.emailRl)
    public void onEmailClick(){
        showNewFramgnet(new ProfileEmailFragment(), R.id.profile_fragment_container);
    }

    @OnClick(R.id.passwordRl)
    public void onPasswordClick(){
        showNewFramgnet(new ProfilePasswordFragment(), R.id.profile_fragment_container);
    }

    @OnClick(R.id.phoneRl)
    public void onPhoneClick(){
        showNewFramgnet(new ProfilePhoneFragment(), R.id.profile_fragment_container);
    }

    @OnClick(R.id.addressRl)
    public void onAddressClick(){
        showNewFramgnet(new ProfileAddressFragment(), R.id.profile_fragment_container);
    }

    @OnClick(R.id.birthRl)
    public void onBirthClick(){
        showNewFramgnet(new ProfileBirthDateFragment(), R.id.profile_fragment_container);
    }
}
