/*
 * Connects a ShippingAddressFragment to its layout. The constructor looks up each view in source
 * and assigns the bound fields. newAddressRb gets a checked-change listener that passes only the
 * new state to onCheckedChange, and nextBtn gets a debounced click listener for onNextBtnClick.
 * unbind nulls the fields and detaches both listeners, and it can run only once.
 */
package calririx.de.ncp.fragments.buy;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

@SuppressWarnings("ALL")
public class ShippingAddressFragment_ViewBinding<T extends ShippingAddressFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the checked-change listener.
   */
  private View newAddressView;

  private View nextBtnView;

  public ShippingAddressFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.addressInfoLl = finder.findRequiredViewAsType(source, R.id.addressInfoLl, "field 'addressInfoLl'", LinearLayout.class);
    target.sameAddressBtn = finder.findRequiredViewAsType(source, R.id.sameAddressRb, "field 'sameAddressBtn'", RadioButton.class);
    // One lookup gives the newAddressRb field and the view that carries the listener. That
    // listener is not debounced, so every state change reaches onCheckedChange.
    view = finder.findRequiredView(source, R.id.newAddressRb, "field 'newAddressRb' and method 'onCheckedChange'");
    target.newAddressRb = finder.castView(view, R.id.newAddressRb, "field 'newAddressRb'", RadioButton.class);
    newAddressView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChange(p1);
      }
    });
    target.streetEdt = finder.findRequiredViewAsType(source, R.id.streetEdt, "field 'streetEdt'", EditText.class);
    target.cityEdt = finder.findRequiredViewAsType(source, R.id.cityEdt, "field 'cityEdt'", EditText.class);
    target.postalEdt = finder.findRequiredViewAsType(source, R.id.postalEdt, "field 'postalEdt'", EditText.class);
    target.houseEdt = finder.findRequiredViewAsType(source, R.id.houseEdt, "field 'houseEdt'", EditText.class);
    // nextBtn has no field in the fragment and is looked up only for its click handler.
    view = finder.findRequiredView(source, R.id.nextBtn, "method 'onNextBtnClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.addressInfoLl = null;
    target.sameAddressBtn = null;
    target.newAddressRb = null;
    target.streetEdt = null;
    target.cityEdt = null;
    target.postalEdt = null;
    target.houseEdt = null;

    ((CompoundButton) newAddressView).setOnCheckedChangeListener(null);
    // The listeners were detached first, so the views no longer reference the fragment.
    newAddressView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    this.target = null;
  }
}
