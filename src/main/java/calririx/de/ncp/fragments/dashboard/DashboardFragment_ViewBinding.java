/*
 * Binds the dashboard fragment's view fields to views found in a layout source through
 * ButterKnife's Finder, and attaches listeners that pass clicks and spinner selections to the
 * fragment's handler methods. The constructor does all lookup and wiring at once. unbind()
 * reverses it: it nulls the fragment's fields, detaches each listener and drops the target. Four
 * listener-bearing views are kept in private fields so unbind() can still reach them after the
 * fragment's references are cleared. A binding is built once and unbound at most once, and a
 * second unbind throws.
 */
package calririx.de.ncp.fragments.dashboard;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

/**
 * Typed on a fragment subtype T so the binding can write the fragment's package-visible fields
 * directly.
 */
public class DashboardFragment_ViewBinding<T extends DashboardFragment> implements Unbinder {
  /**
   * Fragment being bound; it is set to null at the end of unbind, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Holds the delete-user button so unbind can remove its click listener.
   */
  private View view2131689670;

  /**
   * Holds the location spinner so unbind can remove its item-selected listener.
   */
  private View view2131689694;

  /**
   * Holds the log-out view, which has no fragment field, so unbind can still reach it.
   */
  private View view2131689671;

  /**
   * Holds the buy-credit view, which has no fragment field, so unbind can still reach it.
   */
  private View view2131689659;

  /**
   * source is the object the Finder searches, such as the inflated root view. Every lookup is
   * required, so a missing id or wrong view type makes Finder throw here, using the quoted
   * description, instead of leaving a null field.
   */
  public DashboardFragment_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it also fills a fragment field.
    View view;
    target.primaryCreditTv = finder.findRequiredViewAsType(source, R.id.balanceCreditTv, "field 'primaryCreditTv'", TextView.class);
    target.bonusCreditTv = finder.findRequiredViewAsType(source, R.id.bonusCreditTv, "field 'bonusCreditTv'", TextView.class);
    target.workDayRoundsTv = finder.findRequiredViewAsType(source, R.id.workDayRoundsTv, "field 'workDayRoundsTv'", TextView.class);
    target.weekendRoundsTv = finder.findRequiredViewAsType(source, R.id.weekendRoundsTv, "field 'weekendRoundsTv'", TextView.class);
    target.todaysRoundTv = finder.findRequiredViewAsType(source, R.id.todaysRoundTv, "field 'todaysRoundTv'", TextView.class);
    target.todaysWeatherTv = finder.findRequiredViewAsType(source, R.id.todaysWeatherTv, "field 'todaysWeatherTv'", TextView.class);
    target.weatherFirstTv = finder.findRequiredViewAsType(source, R.id.weatherFirstTv, "field 'weatherFirstTv'", TextView.class);
    target.weatherSecondTv = finder.findRequiredViewAsType(source, R.id.weatherSecondTv, "field 'weatherSecondTv'", TextView.class);
    target.weatherThirdTv = finder.findRequiredViewAsType(source, R.id.weatherThirdTv, "field 'weatherThirdTv'", TextView.class);
    target.weatherForthTv = finder.findRequiredViewAsType(source, R.id.weatherForthTv, "field 'weatherForthTv'", TextView.class);
    target.weatherFifthTv = finder.findRequiredViewAsType(source, R.id.weatherFifthTv, "field 'weatherFifthTv'", TextView.class);
    target.dayFirstTv = finder.findRequiredViewAsType(source, R.id.dayFirstTv, "field 'dayFirstTv'", TextView.class);
    target.daySecondTv = finder.findRequiredViewAsType(source, R.id.daySecondTv, "field 'daySecondTv'", TextView.class);
    target.dayThirdTv = finder.findRequiredViewAsType(source, R.id.dayThirdTv, "field 'dayThirdTv'", TextView.class);
    target.dayForthtTv = finder.findRequiredViewAsType(source, R.id.dayForthtTv, "field 'dayForthtTv'", TextView.class);
    target.dayFifthTv = finder.findRequiredViewAsType(source, R.id.dayFifthTv, "field 'dayFifthTv'", TextView.class);
    target.weatherFirstIv = finder.findRequiredViewAsType(source, R.id.weatherFirstIv, "field 'weatherFirstIv'", ImageView.class);
    target.weatherSecondIv = finder.findRequiredViewAsType(source, R.id.weatherSecondIv, "field 'weatherSecondIv'", ImageView.class);
    target.weatherThirdIv = finder.findRequiredViewAsType(source, R.id.weatherThirdIv, "field 'weatherThirdIv'", ImageView.class);
    target.weatherForthIv = finder.findRequiredViewAsType(source, R.id.weatherForthIv, "field 'weatherForthIv'", ImageView.class);
    target.weatherFifthIv = finder.findRequiredViewAsType(source, R.id.weatherFifthIv, "field 'weatherFifthIv'", ImageView.class);
    target.todaysWeatherIv = finder.findRequiredViewAsType(source, R.id.todaysWeatherIv, "field 'todaysWeatherIv'", ImageView.class);
    // Found once as a plain View and then cast, so the same instance gets both the field and the
    // listener; the description names both uses so a failure message covers either.
    view = finder.findRequiredView(source, R.id.deleteUserBtn, "field 'deleteUserBtn' and method 'onDeleteUserBtnClick'");
    target.deleteUserBtn = finder.castView(view, R.id.deleteUserBtn, "field 'deleteUserBtn'", Button.class);
    view2131689670 = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread
    // re-enables them after this one, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteUserBtnClick();

      }
    });
    view = finder.findRequiredView(source, R.id.locationSpn, "field 'locationSpn' and method 'onLocationSpinnerItemSelected'");
    target.locationSpn = finder.castView(view, R.id.locationSpn, "field 'locationSpn'", Spinner.class);
    view2131689694 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam checks that the AdapterView is a Spinner before passing it on. Only the
        // position is forwarded and the row view and id are dropped, so picking the third entry
        // calls onLocationSpinnerItemSelected(spinner, 2).
        target.onLocationSpinnerItemSelected(finder.<Spinner>castParam(p0, "onItemSelected", 0, "onLocationSpinnerItemSelected", 0), p2);

      }

      // A cleared selection has no fragment handler, so this stays empty.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {

      }
    });
    target.todaysPriceTv = finder.findRequiredViewAsType(source, R.id.todaysPriceTv, "field 'todaysPriceTv'", TextView.class);
    target.weekDayPriceTv = finder.findRequiredViewAsType(source, R.id.weekDayPriceTv, "field 'weekDayPriceTv'", TextView.class);
    target.weekEndPriceTv = finder.findRequiredViewAsType(source, R.id.weekEndPriceTv, "field 'weekEndPriceTv'", TextView.class);
    target.todayTv = finder.findRequiredViewAsType(source, R.id.todayTv, "field 'todayTv'", TextView.class);
    // This view and the buy-credit one below only get click handlers and no field, so they are
    // looked up without a type cast.
    view = finder.findRequiredView(source, R.id.logOutRl, "method 'onLogOutClick'");
    view2131689671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutClick();

      }
    });
    view = finder.findRequiredView(source, R.id.buyCreditTv, "method 'onBuyCreditClick'");
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyCreditClick();

      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and the field clearing use the same reference.
    T target = this.target;
    // A second call fails here, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields stops it from holding views after its view hierarchy is gone.
    target.primaryCreditTv = null;
    target.bonusCreditTv = null;
    target.workDayRoundsTv = null;
    target.weekendRoundsTv = null;
    target.todaysRoundTv = null;
    target.todaysWeatherTv = null;
    target.weatherFirstTv = null;
    target.weatherSecondTv = null;
    target.weatherThirdTv = null;
    target.weatherForthTv = null;
    target.weatherFifthTv = null;
    target.dayFirstTv = null;
    target.daySecondTv = null;
    target.dayThirdTv = null;
    target.dayForthtTv = null;
    target.dayFifthTv = null;
    target.weatherFirstIv = null;
    target.weatherSecondIv = null;
    target.weatherThirdIv = null;
    target.weatherForthIv = null;
    target.weatherFifthIv = null;
    target.todaysWeatherIv = null;
    target.deleteUserBtn = null;
    target.locationSpn = null;
    target.todaysPriceTv = null;
    target.weekDayPriceTv = null;
    target.weekEndPriceTv = null;
    target.todayTv = null;

    // Listeners are detached through the saved views, since the fragment's fields no longer point
    // to them, and then the views are released.
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
    ((AdapterView<?>) view2131689694).setOnItemSelectedListener(null);
    view2131689694 = null;
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;

    // Marks the binding as used, for the check at the top of unbind.
    this.target = null;
  }
}
