/*
 * Fills the change-password fragment's toolbar, title, two password fields and two error labels
 * from the source, and sends restore-button clicks to onRestoreBtnClick. unbind clears those
 * fields, detaches the click listener through the saved button view and nulls the target, so
 * calling unbind a second time throws IllegalStateException.
 */
package calririx.de.ncp.fragments.forgot_password;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class ChangePasswordFragment_ViewBinding<T extends ChangePasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the restore button has no field in the
   * fragment.
   */
  private View view2131689616;

  public ChangePasswordFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.regToolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.newPassEdt = finder.findRequiredViewAsType(source, R.id.newPassEdt, "field 'newPassEdt'", EditText.class);
    target.confirmEdt = finder.findRequiredViewAsType(source, R.id.retypeNewPassEdt, "field 'confirmEdt'", EditText.class);
    target.confirmPassErrorTv = finder.findRequiredViewAsType(source, R.id.confirmPassError, "field 'confirmPassErrorTv'", TextView.class);
    target.newPassErrorTv = finder.findRequiredViewAsType(source, R.id.newPassErrorTv, "field 'newPassErrorTv'", TextView.class);
    // Required lookup, so a layout without restoreBtn fails at bind time rather than on click.
    view = finder.findRequiredView(source, R.id.restoreBtn, "method 'onRestoreBtnClick'");
    view2131689616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreBtnClick();

      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.toolbarTitle = null;
    target.newPassEdt = null;
    target.confirmEdt = null;
    target.confirmPassErrorTv = null;
    target.newPassErrorTv = null;

    view2131689616.setOnClickListener(null);
    view2131689616 = null;

    this.target = null;
  }
}
