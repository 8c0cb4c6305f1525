/*
 * Wires FillUpFragment to its layout: eight views are looked up by id and written into the
 * fragment's fields, and three buttons get click listeners that call the fragment's fill-up
 * handlers. The buttons are kept only in this object, not in the fragment, so unbind can detach
 * their listeners. unbind nulls the eight fields and the three listeners, and can run only once.
 */
package calririx.de.ncp.fragments.buy;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class FillUpFragment_ViewBinding<T extends FillUpFragment> implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  private View todaysFillUpBtnView;

  private View monThuFillUpBtnView;

  private View friSunFillUpBtnView;

  public FillUpFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or not the expected widget type, so a mismatched
    // layout fails during binding instead of on first use.
    target.seekbar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'seekbar'", SeekBar.class);
    target.label = finder.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.balanceTv = finder.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    target.fillUpTodayTv = finder.findRequiredViewAsType(source, R.id.fillUpTodayTv, "field 'fillUpTodayTv'", TextView.class);
    target.fillUpMonThuTv = finder.findRequiredViewAsType(source, R.id.fillUpMonThuTv, "field 'fillUpMonThuTv'", TextView.class);
    target.fillUpFriSunTv = finder.findRequiredViewAsType(source, R.id.fillUpFriSunTv, "field 'fillUpFriSunTv'", TextView.class);
    target.todaysLabel = finder.findRequiredViewAsType(source, R.id.todaysLabel, "field 'todaysLabel'", TextView.class);
    target.fillUpForTv = finder.findRequiredViewAsType(source, R.id.fillUpForTv, "field 'fillUpForTv'", TextView.class);
    // The reused local holds each button just long enough to store it and attach its listener.
    view = finder.findRequiredView(source, R.id.todaysFillUpBtn, "method 'onTodaysFillUpBtnClick'");
    todaysFillUpBtnView = view;
    // Debounced so rapid repeated taps do not each start CartActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodaysFillUpBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.monThuFillUpBtn, "method 'onMonThuFillUpBtnClick'");
    monThuFillUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonThuFillUpBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.friSunFillUpBtn, "method 'onFriSunFillUpBtnclick'");
    friSunFillUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriSunFillUpBtnclick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekbar = null;
    target.label = null;
    target.balanceTv = null;
    target.fillUpTodayTv = null;
    target.fillUpMonThuTv = null;
    target.fillUpFriSunTv = null;
    target.todaysLabel = null;
    target.fillUpForTv = null;

    // Listeners are cleared before the references are dropped; otherwise the buttons would still
    // call into the fragment after unbinding.
    todaysFillUpBtnView.setOnClickListener(null);
    todaysFillUpBtnView = null;
    monThuFillUpBtnView.setOnClickListener(null);
    monThuFillUpBtnView = null;
    friSunFillUpBtnView.setOnClickListener(null);
    friSunFillUpBtnView = null;

    this.target = null;
  }
}
