/*
 * Assigns ProfilePasswordFragment's three password fields and three error labels from source, and
 * nulls them in unbind. The fragment wires its own save handler, so no listeners are set here.
 */
package calririx.de.ncp.fragments.profile;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class ProfilePasswordFragment_ViewBinding<T extends ProfilePasswordFragment> implements Unbinder {
  protected T target;

  public ProfilePasswordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.oldPassEdt = finder.findRequiredViewAsType(source, R.id.oldPassEdt, "field 'oldPassEdt'", EditText.class);
    target.newPassEdt = finder.findRequiredViewAsType(source, R.id.newPassEdt, "field 'newPassEdt'", EditText.class);
    // Field names and ids differ here: confirmEdt comes from retypeNewPassEdt and, below,
    // confirmPassErrorTv comes from confirmPassError, so renaming either side means updating this
    // lookup.
    target.confirmEdt = finder.findRequiredViewAsType(source, R.id.retypeNewPassEdt, "field 'confirmEdt'", EditText.class);
    target.oldPassErrorTv = finder.findRequiredViewAsType(source, R.id.oldPassErrorTv, "field 'oldPassErrorTv'", TextView.class);
    target.confirmPassErrorTv = finder.findRequiredViewAsType(source, R.id.confirmPassError, "field 'confirmPassErrorTv'", TextView.class);
    target.newPassErrorTv = finder.findRequiredViewAsType(source, R.id.newPassErrorTv, "field 'newPassErrorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPassEdt = null;
    target.newPassEdt = null;
    target.confirmEdt = null;
    target.oldPassErrorTv = null;
    target.confirmPassErrorTv = null;
    target.newPassErrorTv = null;

    this.target = null;
  }
}
