/*
 * Binds a LapCalculatorFragment's annotated view fields and click handlers, and later undoes it.
 * The constructor looks up each required view in the source and fails if one is missing. It then
 * assigns the fragment's fields and wires the plus, minus and add-to-cart views to the fragment's
 * handler methods. The clicked views are kept in fields so that unbind can detach their listeners
 * and null every field it set.
 */
package calririx.de.ncp.fragments.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class LapCalculatorFragment_ViewBinding<T extends LapCalculatorFragment> implements Unbinder {
  protected T target;

  private View view2131689724;

  private View view2131689726;

  private View view2131689654;

  public LapCalculatorFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.seekbar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'seekbar'", SeekBar.class);
    target.label = finder.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    view = finder.findRequiredView(source, R.id.plusIv, "field 'plusIv' and method 'onPlusIvClick'");
    target.plusIv = finder.castView(view, R.id.plusIv, "field 'plusIv'", ImageView.class);
    view2131689724 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run the
    // re-enable step it queues after each handled click, so a rapid double tap usually calls
    // onPlusIvClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusIvClick();
      }
    });
    view = finder.findRequiredView(source, R.id.minusIv, "field 'minusIv' and method 'onMinusIvClick'");
    target.minusIv = finder.castView(view, R.id.minusIv, "field 'minusIv'", ImageView.class);
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusIvClick();
      }
    });
    target.counterTv = finder.findRequiredViewAsType(source, R.id.counterTv, "field 'counterTv'", TextView.class);
    target.counterTotalTv = finder.findRequiredViewAsType(source, R.id.counterTotalTv, "field 'counterTotalTv'", TextView.class);
    target.totalTv = finder.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    target.todaysLapPriceTv = finder.findRequiredViewAsType(source, R.id.todaysLapPriceTv, "field 'todaysLapPriceTv'", TextView.class);
    target.todaysDateTv = finder.findRequiredViewAsType(source, R.id.todaysDateTv, "field 'todaysDateTv'", TextView.class);
    target.balanceTv = finder.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    // The add-to-cart button has no field on the fragment; it is kept here only so that unbind can
    // remove its listener.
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
    // A second unbind throws, since target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekbar = null;
    target.label = null;
    target.plusIv = null;
    target.minusIv = null;
    target.counterTv = null;
    target.counterTotalTv = null;
    target.totalTv = null;
    target.todaysLapPriceTv = null;
    target.todaysDateTv = null;
    target.balanceTv = null;

    // Listeners are removed so that the views no longer hold references back to the fragment
    // through the handlers.
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689654.setOnClickListener(null);
    view2131689654 = null;

    this.target = null;
  }
}
