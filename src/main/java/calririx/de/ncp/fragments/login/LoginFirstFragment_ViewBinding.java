package calririx.de.ncp.fragments.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class LoginFirstFragment_ViewBinding<T extends LoginFirstFragment> implements Unbinder {
  protected T target;

  private View loginBtnView;

  private View createAccBtnView;

  public LoginFirstFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view is not a TextView, and the quoted text
    // names the field in that error.
    target.copyRightTv = finder.findRequiredViewAsType(source, R.id.copyRightTv, "field 'copyRightTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.loginBtn, "method 'onLoginBtnClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.createAccBtn, "method 'onCreateAccBtnClick'");
    createAccBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.copyRightTv = null;

    // Each listener is detached before its reference is dropped, so the buttons stop calling into
    // the fragment.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    createAccBtnView.setOnClickListener(null);
    createAccBtnView = null;


    this.target = null;
  }
}
