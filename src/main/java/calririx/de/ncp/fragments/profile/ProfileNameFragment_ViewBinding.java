/*
 * Assigns ProfileNameFragment's two name edit fields and their error labels from source, and
 * clears them again in unbind. No click listeners are bound here; the fragment sets its save
 * handler itself in init.
 */
package calririx.de.ncp.fragments.profile;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class ProfileNameFragment_ViewBinding<T extends ProfileNameFragment> implements Unbinder {
  protected T target;

  public ProfileNameFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type.
    target.nameEdt = finder.findRequiredViewAsType(source, R.id.nameEdt, "field 'nameEdt'", EditText.class);
    target.lastNameEdt = finder.findRequiredViewAsType(source, R.id.lastNameEdt, "field 'lastNameEdt'", EditText.class);
    target.nameErrorTv = finder.findRequiredViewAsType(source, R.id.nameErrorTv, "field 'nameErrorTv'", TextView.class);
    target.lastNameErrorTv = finder.findRequiredViewAsType(source, R.id.lastNameErrorTv, "field 'lastNameErrorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameEdt = null;
    target.lastNameEdt = null;
    target.nameErrorTv = null;
    target.lastNameErrorTv = null;

    this.target = null;
  }
}
