/*
 * Binds a ProfilePhoneFragment's phone input into phoneEdt; unbind sets it back to null and drops
 * the fragment.
 */
package calririx.de.ncp.fragments.profile;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class ProfilePhoneFragment_ViewBinding<T extends ProfilePhoneFragment> implements Unbinder {
  protected T target;

  public ProfilePhoneFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.phoneEdt = finder.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEdt = null;

    this.target = null;
  }
}
