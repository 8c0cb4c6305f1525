/*
 * Connects a LoginFragment to its layout. It sets the email, password and resend-validation fields
 * on the fragment, and gives four views debouncing click listeners that forward to the resend,
 * login, signup and forgot-password handlers. The clicked views are kept so that unbind can detach
 * each listener. unbind then nulls the fragment's fields and its own target, so a second call
 * throws IllegalStateException.
 */
package calririx.de.ncp.fragments.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View resendValidationView;

  private View loginBtnView;

  private View signupView;

  private View forgotPasswordView;

  public LoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.emailEdt = finder.findRequiredViewAsType(source, R.id.emailEdt, "field 'emailEdt'", EditText.class);
    target.passEdt = finder.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passEdt'", EditText.class);
    // The resend TextView is both a bound field and a click target, so it is looked up once and
    // then cast to TextView for the field.
    view = finder.findRequiredView(source, R.id.resendValidationTv, "field 'resendValidationTv' and method 'onResendBtnClick'");
    target.resendValidationTv = finder.castView(view, R.id.resendValidationTv, "field 'resendValidationTv'", TextView.class);
    resendValidationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.loginbtn, "method 'onLoginClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only onLoginClick receives the clicked view; the other three handlers take no arguments.
        target.onLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sppanedTvSignup, "method 'onSignupClick'");
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignupClick();
      }
    });
    view = finder.findRequiredView(source, R.id.forgotPasswordTv, "method 'onForgotPasswordClick'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once unbound, the fragment's three view fields stay null until the next bind.
    target.emailEdt = null;
    target.passEdt = null;
    target.resendValidationTv = null;

    resendValidationView.setOnClickListener(null);
    resendValidationView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    signupView.setOnClickListener(null);
    signupView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;

    // Clearing target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
