/*
 * Fills the fragment's email field and error label from the inflated layout, and clears both on
 * unbind. Binding fails at bind time if either id is missing or holds a view of another type.
 */
package calririx.de.ncp.fragments.profile;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class ProfileEmailFragment_ViewBinding<T extends ProfileEmailFragment> implements Unbinder {
  protected T target;

  public ProfileEmailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.emailEdt = finder.findRequiredViewAsType(source, R.id.emailEdt, "field 'emailEdt'", EditText.class);
    target.emailErrorTv = finder.findRequiredViewAsType(source, R.id.emailErrorTv, "field 'emailErrorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailEdt = null;
    target.emailErrorTv = null;

    this.target = null;
  }
}
