/*
 * Fills the fragment's eight bound fields from the inflated layout when ButterKnife.bind runs, and
 * clears them again on unbind. Each lookup is required, so a layout that lacks one of the ids, or
 * holds a view of another type, fails at bind time rather than on first use. The binding keeps the
 * target until unbind, which may run only once.
 */
package calririx.de.ncp.fragments.profile;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class ProfileAddressFragment_ViewBinding<T extends ProfileAddressFragment> implements Unbinder {
  protected T target;

  public ProfileAddressFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Ids and field names need not match: the house number field is bound from R.id.houseEdt. The
    // quoted text only labels the field in error messages.
    target.streetEdt = finder.findRequiredViewAsType(source, R.id.streetEdt, "field 'streetEdt'", EditText.class);
    target.houseNoEdt = finder.findRequiredViewAsType(source, R.id.houseEdt, "field 'houseNoEdt'", EditText.class);
    target.postalEdt = finder.findRequiredViewAsType(source, R.id.postalEdt, "field 'postalEdt'", EditText.class);
    target.cityEdt = finder.findRequiredViewAsType(source, R.id.cityEdt, "field 'cityEdt'", EditText.class);
    target.streetErrorTv = finder.findRequiredViewAsType(source, R.id.streetErrorTv, "field 'streetErrorTv'", TextView.class);
    target.houseNoErrorTv = finder.findRequiredViewAsType(source, R.id.houseNoErrorTv, "field 'houseNoErrorTv'", TextView.class);
    target.postalErrorTv = finder.findRequiredViewAsType(source, R.id.postalErrorTv, "field 'postalErrorTv'", TextView.class);
    target.cityErrorTv = finder.findRequiredViewAsType(source, R.id.cityErrorTv, "field 'cityErrorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views of the layout that was
    // bound.
    target.streetEdt = null;
    target.houseNoEdt = null;
    target.postalEdt = null;
    target.cityEdt = null;
    target.streetErrorTv = null;
    target.houseNoErrorTv = null;
    target.postalErrorTv = null;
    target.cityErrorTv = null;

    this.target = null;
  }
}
