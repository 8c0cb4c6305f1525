/*
 * Binds ProfileFragment's profile views and wires its seven clickable rows and buttons to the
 * fragment's handler methods, then undoes all of it in unbind. The constructor looks up each view
 * in source and assigns the fields the fragment reads in init. It also keeps the clickable views
 * so that unbind can detach their listeners. unbind may run only once; a second call throws
 * because target has already been cleared.
 */
package calririx.de.ncp.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import calririx.de.ncp.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its listener; the other row views below serve the same purpose.
   */
  private View loadPhotoBtnView;

  private View nameRlView;

  private View emailRlView;

  private View passwordRlView;

  private View phoneRlView;

  private View addressRlView;

  private View birthRlView;

  public ProfileFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type, and puts the quoted description in the message.
    target.profileIv = finder.findRequiredViewAsType(source, R.id.profileIv, "field 'profileIv'", CircleImageView.class);
    target.nameTv = finder.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.emailTv = finder.findRequiredViewAsType(source, R.id.emailTv, "field 'emailTv'", TextView.class);
    target.phoneTv = finder.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.addressTv = finder.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.birthTv = finder.findRequiredViewAsType(source, R.id.birthTv, "field 'birthTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.loadPhotoBtn, "method 'onLodPhotoBtn'");
    loadPhotoBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLodPhotoBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.nameRl, "method 'onNameClick'");
    nameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.emailRl, "method 'onEmailClick'");
    emailRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.passwordRl, "method 'onPasswordClick'");
    passwordRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.phoneRl, "method 'onPhoneClick'");
    phoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.addressRl, "method 'onAddressClick'");
    addressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    view = finder.findRequiredView(source, R.id.birthRl, "method 'onBirthClick'");
    birthRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.profileIv = null;
    target.nameTv = null;
    target.emailTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.birthTv = null;

    // Removing the listeners drops the references they hold to target.
    loadPhotoBtnView.setOnClickListener(null);
    loadPhotoBtnView = null;
    nameRlView.setOnClickListener(null);
    nameRlView = null;
    emailRlView.setOnClickListener(null);
    emailRlView = null;
    passwordRlView.setOnClickListener(null);
    passwordRlView = null;
    phoneRlView.setOnClickListener(null);
    phoneRlView = null;
    addressRlView.setOnClickListener(null);
    addressRlView = null;
    birthRlView.setOnClickListener(null);
    birthRlView = null;

    this.target = null;
  }
}
