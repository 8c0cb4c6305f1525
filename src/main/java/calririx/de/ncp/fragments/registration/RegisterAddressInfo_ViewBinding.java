/*
 * Finds every address field, error label, country line, newsletter box and the sign-up button in
 * the inflated layout and stores them in RegisterAddressInfo's fields. It also routes sign-up
 * clicks to onSingUpClick. The finder throws for a missing view or one of the wrong type, so the
 * layout must contain every id used here. unbind nulls all these fields and removes the click
 * listener. A second call to unbind throws because target is already null.
 */
package calririx.de.ncp.fragments.registration;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class RegisterAddressInfo_ViewBinding<T extends calririx.de.ncp.fragments.registration.RegisterAddressInfo> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View signUpBtnView;

  public RegisterAddressInfo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.streeEdt = finder.findRequiredViewAsType(source, R.id.streetEdt, "field 'streeEdt'", EditText.class);
    target.houseNoEdt = finder.findRequiredViewAsType(source, R.id.houseNoEdt, "field 'houseNoEdt'", EditText.class);
    target.postalEdt = finder.findRequiredViewAsType(source, R.id.postalEdt, "field 'postalEdt'", EditText.class);
    target.cityEdt = finder.findRequiredViewAsType(source, R.id.cityEdt, "field 'cityEdt'", EditText.class);
    target.countrySpn = finder.findRequiredViewAsType(source, R.id.countrySpn, "field 'countrySpn'", Spinner.class);
    target.streetErrorTv = finder.findRequiredViewAsType(source, R.id.streetErrorTv, "field 'streetErrorTv'", TextView.class);
    target.houseNoErrorTv = finder.findRequiredViewAsType(source, R.id.houseNoErrorTv, "field 'houseNoErrorTv'", TextView.class);
    target.postalErrorTv = finder.findRequiredViewAsType(source, R.id.postalErrorTv, "field 'postalErrorTv'", TextView.class);
    target.cityErrorTv = finder.findRequiredViewAsType(source, R.id.cityErrorTv, "field 'cityErrorTv'", TextView.class);
    target.countryErrorTv = finder.findRequiredViewAsType(source, R.id.countryErrorTv, "field 'countryErrorTv'", TextView.class);
    // countryView needs no cast, since the fragment only changes its background color.
    target.countryView = finder.findRequiredView(source, R.id.countryView, "field 'countryView'");
    target.newslettersCb = finder.findRequiredViewAsType(source, R.id.newslettersCb, "field 'newslettersCb'", CheckBox.class);
    View view;
    // The button is looked up once and serves both as the signUpBtn field and as the click source.
    view = finder.findRequiredView(source, R.id.signUpBtn, "field 'signUpBtn' and method 'onSingUpClick'");
    // castView checks that the found view really is a Button before storing it.
    target.signUpBtn = finder.castView(view, R.id.signUpBtn, "field 'signUpBtn'", Button.class);
    signUpBtnView = view;
    // Debouncing drops quick repeat taps, so one tap sends one registration request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onSingUpClick takes a View parameter.
        target.onSingUpClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.streeEdt = null;
    target.houseNoEdt = null;
    target.postalEdt = null;
    target.cityEdt = null;
    target.countrySpn = null;
    target.streetErrorTv = null;
    target.houseNoErrorTv = null;
    target.postalErrorTv = null;
    target.cityErrorTv = null;
    target.countryErrorTv = null;
    target.countryView = null;
    target.newslettersCb = null;
    target.signUpBtn = null;

    // The listener is removed so the view no longer calls into the fragment.
    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;

    // Clearing target marks this binding as released.
    this.target = null;
  }
}
