/*
 * Wires AmountCalculatorFragment to its inflated layout. The constructor looks up each required
 * view in source, assigns it to the matching fragment field, and attaches click listeners and a
 * text watcher that forward to the fragment's handler methods. The views carrying listeners are
 * kept here so that unbind can detach them. unbind then clears the fragment's view fields and
 * those listeners; it may be called once, and a second call throws IllegalStateException.
 */
package calririx.de.ncp.fragments.buy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class AmountCalculatorFragment_ViewBinding<T extends AmountCalculatorFragment> implements Unbinder {
  /**
   * Fragment being bound; set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Views that carry listeners, kept only so unbind can remove the listeners again.
   */
  private View view2131689640;

  private View view2131689643;

  private View view2131689646;

  private View view2131689651;

  /**
   * Watcher added to amountEdt, kept so that the same instance can be removed in unbind.
   */
  private TextWatcher view2131689651TextWatcher;

  private View view2131689654;

  public AmountCalculatorFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and the method for the error the finder raises when
    // the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.firstLl, "field 'firstLl' and method 'onFirstLlClicked'");
    target.firstLl = finder.castView(view, R.id.firstLl, "field 'firstLl'", LinearLayout.class);
    view2131689640 = view;
    // ButterKnife's debouncing click listener forwards the click to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstLlClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.secondLl, "field 'secondLl' and method 'onSecondLlClicked'");
    target.secondLl = finder.castView(view, R.id.secondLl, "field 'secondLl'", LinearLayout.class);
    view2131689643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondLlClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.thirdLl, "field 'thirdLl' and method 'onThirdLlClicked'");
    target.thirdLl = finder.castView(view, R.id.thirdLl, "field 'thirdLl'", LinearLayout.class);
    view2131689646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdLlClicked();
      }
    });
    target.todaysLapPriceTv = finder.findRequiredViewAsType(source, R.id.todaysLapPriceTv, "field 'todaysLapPriceTv'", TextView.class);
    target.todaysDateTv = finder.findRequiredViewAsType(source, R.id.todaysDateTv, "field 'todaysDateTv'", TextView.class);
    target.totalTv = finder.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    target.lapsTv = finder.findRequiredViewAsType(source, R.id.lapsTv, "field 'lapsTv'", TextView.class);
    target.ghcTv = finder.findRequiredViewAsType(source, R.id.ghcTv, "field 'ghcTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.amountEdt, "field 'amountEdt' and method 'onAmountTextChanged'");
    target.amountEdt = finder.castView(view, R.id.amountEdt, "field 'amountEdt'", EditText.class);
    view2131689651 = view;
    // Only onTextChanged forwards, passing the new text to onAmountTextChanged; the other two
    // callbacks do nothing.
    view2131689651TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAmountTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689651TextWatcher);
    target.balanceTv = finder.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    target.firstPredefAmountTv = finder.findRequiredViewAsType(source, R.id.firstPredefAmountTv, "field 'firstPredefAmountTv'", TextView.class);
    target.firstPredefGhcTv = finder.findRequiredViewAsType(source, R.id.firstPredefGhcTv, "field 'firstPredefGhcTv'", TextView.class);
    target.secondPredefAmountTv = finder.findRequiredViewAsType(source, R.id.secondPredefAmountTv, "field 'secondPredefAmountTv'", TextView.class);
    target.secondPredefGhcTv = finder.findRequiredViewAsType(source, R.id.secondPredefGhcTv, "field 'secondPredefGhcTv'", TextView.class);
    target.thirdPredefAmountTv = finder.findRequiredViewAsType(source, R.id.thirdPredefAmountTv, "field 'thirdPredefAmountTv'", TextView.class);
    target.thirdPredefGhcTv = finder.findRequiredViewAsType(source, R.id.thirdPredefGhcTv, "field 'thirdPredefGhcTv'", TextView.class);
    target.lapCalTv = finder.findRequiredViewAsType(source, R.id.lapCalTv, "field 'lapCalTv'", TextView.class);
    // addToCartBtn is looked up only to attach its click listener; the fragment has no field for
    // it.
    view = finder.findRequiredView(source, R.id.addToCartBtn, "method 'onAddToCartBtnClick'");
    view2131689654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so the fragment no longer holds the
    // destroyed views.
    target.firstLl = null;
    target.secondLl = null;
    target.thirdLl = null;
    target.todaysLapPriceTv = null;
    target.todaysDateTv = null;
    target.totalTv = null;
    target.lapsTv = null;
    target.ghcTv = null;
    target.amountEdt = null;
    target.balanceTv = null;
    target.firstPredefAmountTv = null;
    target.firstPredefGhcTv = null;
    target.secondPredefAmountTv = null;
    target.secondPredefGhcTv = null;
    target.thirdPredefAmountTv = null;
    target.thirdPredefGhcTv = null;
    target.lapCalTv = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the fragment.
    view2131689640.setOnClickListener(null);
    view2131689640 = null;
    view2131689643.setOnClickListener(null);
    view2131689643 = null;
    view2131689646.setOnClickListener(null);
    view2131689646 = null;
    ((TextView) view2131689651).removeTextChangedListener(view2131689651TextWatcher);
    view2131689651TextWatcher = null;
    view2131689651 = null;
    view2131689654.setOnClickListener(null);
    view2131689654 = null;

    this.target = null;
  }
}
