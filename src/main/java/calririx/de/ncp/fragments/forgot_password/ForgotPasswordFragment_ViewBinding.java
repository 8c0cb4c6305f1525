/*
 * Binds a ForgotPasswordFragment: the toolbar, its title, the restore button and the e-mail field
 * go into the fragment's fields, and clicks on the button call onRestoreBtnClick. unbind clears
 * all four fields and removes the listener.
 */
package calririx.de.ncp.fragments.forgot_password;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
  protected T target;

  private View restoreBtnView;

  public ForgotPasswordFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.regToolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.restoreBtn, "field 'restoreBtn' and method 'onRestoreBtnClick'");
    // The button view serves both as a field and as a click source, so it is found once and then
    // cast to Button.
    target.restoreBtn = finder.castView(view, R.id.restoreBtn, "field 'restoreBtn'", Button.class);
    // A separate reference lets unbind remove the listener even after the fragment's field is
    // nulled.
    restoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreBtnClick();
      }
    });
    target.emailEdt = finder.findRequiredViewAsType(source, R.id.emailEdt, "field 'emailEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.toolbarTitle = null;
    target.restoreBtn = null;
    target.emailEdt = null;

    // Detaching the listener stops a late click from reaching a fragment whose views are gone.
    restoreBtnView.setOnClickListener(null);
    restoreBtnView = null;

    this.target = null;
  }
}
