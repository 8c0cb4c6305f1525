/*
 * Connects RegisterPersonalInfoFragment's fields and handler methods to the views of its layout,
 * and disconnects them again. The constructor looks up each id in source through the Finder, casts
 * the view to the field's type and stores it on the target. For ids that have a handler, it also
 * attaches a listener that calls the fragment method, and it keeps that view in a private field
 * here. unbind clears every target field, removes each listener through the private references and
 * finally drops the target. After that, any second call throws.
 */
package calririx.de.ncp.fragments.registration;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import calririx.de.ncp.R;

public class RegisterPersonalInfoFragment_ViewBinding<T extends RegisterPersonalInfoFragment> implements Unbinder {
  /**
   * Set to null by unbind. unbind checks this to detect that the bindings are already cleared.
   */
  protected T target;

  /**
   * Views that carry listeners are kept here because unbind nulls the target's fields before it
   * detaches the listeners. Two of them, resellerCb and nextBtn, have no field on the target at
   * all.
   */
  private View companyAccCbView;

  private View passwordEdtView;

  private View birthEdtView;

  private View profileIvView;

  private View maleRbView;

  private View femaleRbView;

  private View resellerCbView;

  private View nextBtnView;

  public RegisterPersonalInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails when the id is not found in source. The description string names the field so the
    // failure points to it.
    target.companyLayout = finder.findRequiredViewAsType(source, R.id.companyLayout, "field 'companyLayout'", LinearLayout.class);
    target.teafView = finder.findRequiredView(source, R.id.teafView, "field 'teafView'");
    // The description names both the field and the handler, because a missing view would break
    // both.
    view = finder.findRequiredView(source, R.id.companyAccCb, "field 'companyAccCb' and method 'onCheckedChange'");
    target.companyAccCb = finder.castView(view, R.id.companyAccCb, "field 'companyAccCb'", CheckBox.class);
    companyAccCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // Only the checked state is passed on, so the fragment handlers cannot see which button
          // fired.
          target.onCheckedChange(p1);
        }
      });
    target.nameErrorTv = finder.findRequiredViewAsType(source, R.id.nameErrorTv, "field 'nameErrorTv'", TextView.class);
    target.companyNameErrorTv = finder.findRequiredViewAsType(source, R.id.companyNameErrorTv, "field 'companyNameErrorTv'", TextView.class);
    target.surnameErrorTv = finder.findRequiredViewAsType(source, R.id.surnameErrorTv, "field 'surnameErrorTv'", TextView.class);
    target.emailErrorTv = finder.findRequiredViewAsType(source, R.id.emailErrorTv, "field 'emailErrorTv'", TextView.class);
    target.passwordErrorTv = finder.findRequiredViewAsType(source, R.id.passwordErrorTv, "field 'passwordErrorTv'", TextView.class);
    target.confirmErrorTv = finder.findRequiredViewAsType(source, R.id.confirmErrorTv, "field 'confirmErrorTv'", TextView.class);
    target.companyNameEdt = finder.findRequiredViewAsType(source, R.id.companyNameEdt, "field 'companyNameEdt'", EditText.class);
    target.nameEdt = finder.findRequiredViewAsType(source, R.id.nameEdt, "field 'nameEdt'", EditText.class);
    target.surnameEdt = finder.findRequiredViewAsType(source, R.id.surnameEdt, "field 'surnameEdt'", EditText.class);
    target.emailEdt = finder.findRequiredViewAsType(source, R.id.emailEdt, "field 'emailEdt'", EditText.class);
    view = finder.findRequiredView(source, R.id.passwordEdt, "field 'passwordEdt' and method 'onFocusChanged'");
    target.passwordEdt = finder.castView(view, R.id.passwordEdt, "field 'passwordEdt'", EditText.class);
    passwordEdtView = view;
    // Forwards both gaining and losing focus. The fragment decides what to do with each.
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.onFocusChanged(p1);
        }
      });
    target.confirmEdt = finder.findRequiredViewAsType(source, R.id.confirmEdt, "field 'confirmEdt'", EditText.class);
    target.phoneEdt = finder.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
    view = finder.findRequiredView(source, R.id.birthEdt, "field 'birthEdt' and method 'onBirthEdtClick'");
    target.birthEdt = finder.castView(view, R.id.birthEdt, "field 'birthEdt'", EditText.class);
    birthEdtView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBirthEdtClick();
        }
      });
    view = finder.findRequiredView(source, R.id.profileIv, "field 'profileIv' and method 'onProfileImageClick'");
    target.profileIv = finder.castView(view, R.id.profileIv, "field 'profileIv'", CircleImageView.class);
    profileIvView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onProfileImageClick();
        }
      });
    view = finder.findRequiredView(source, R.id.maleRb, "field 'maleRb' and method 'onMaleRbCheckedChange'");
    target.maleRb = finder.castView(view, R.id.maleRb, "field 'maleRb'", RadioButton.class);
    maleRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onMaleRbCheckedChange(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.femaleRb, "field 'femaleRb' and method 'onFemaleRbCheckedChange'");
    target.femaleRb = finder.castView(view, R.id.femaleRb, "field 'femaleRb'", RadioButton.class);
    femaleRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onFemaleRbCheckedChange(p1);
        }
      });
    target.passwordContainerLl = finder.findRequiredViewAsType(source, R.id.passwordContainerLl, "field 'passwordContainerLl'", LinearLayout.class);
    // Only a listener is attached here. The fragment learns the reseller state through
    // onResellerCheckedChanged and keeps no reference to this box.
    view = finder.findRequiredView(source, R.id.resellerCb, "method 'onResellerCheckedChanged'");
    resellerCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onResellerCheckedChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.nextBtn, "method 'onNextBtnClick'");
    nextBtnView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed through because onNextBtnClick takes a View parameter.
          target.onNextBtnClick(p0);
        }
      });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's references to the views. Any fragment code that
    // runs after this and touches them would hit null.
    target.companyLayout = null;
    target.teafView = null;
    target.companyAccCb = null;
    target.nameErrorTv = null;
    target.companyNameErrorTv = null;
    target.surnameErrorTv = null;
    target.emailErrorTv = null;
    target.passwordErrorTv = null;
    target.confirmErrorTv = null;
    target.companyNameEdt = null;
    target.nameEdt = null;
    target.surnameEdt = null;
    target.emailEdt = null;
    target.passwordEdt = null;
    target.confirmEdt = null;
    target.phoneEdt = null;
    target.birthEdt = null;
    target.profileIv = null;
    target.maleRb = null;
    target.femaleRb = null;
    target.passwordContainerLl = null;

    ((CompoundButton) companyAccCbView).setOnCheckedChangeListener(null);
    // Each listener is removed before its reference is dropped, so a later event on that view no
    // longer reaches the fragment.
    companyAccCbView = null;
    passwordEdtView.setOnFocusChangeListener(null);
    passwordEdtView = null;
    birthEdtView.setOnClickListener(null);
    birthEdtView = null;
    profileIvView.setOnClickListener(null);
    profileIvView = null;
    ((CompoundButton) maleRbView).setOnCheckedChangeListener(null);
    maleRbView = null;
    ((CompoundButton) femaleRbView).setOnCheckedChangeListener(null);
    femaleRbView = null;
    ((CompoundButton) resellerCbView).setOnCheckedChangeListener(null);
    resellerCbView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    // Cleared last; the null check at the start of unbind relies on this value.
    this.target = null;
  }
}
