/*
 * Binds NRActivity's toolbar, title, drawer and three image buttons to its fields, and routes
 * clicks on those three buttons to the activity's handler methods. The constructor looks up each
 * view in source by id. It keeps each clickable view in view2131689834, view2131689837 or
 * view2131689836 so that unbind can detach its listener later. unbind nulls every field it set,
 * removes those listeners and clears target, so calling it a second time throws.
 */
package calririx.de.ncp.activities;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class NRActivity_ViewBinding<T extends NRActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the drawer-menu view only so unbind can remove its click listener.
   */
  private View view2131689834;

  /**
   * Holds the calendar view only so unbind can remove its click listener.
   */
  private View view2131689837;

  /**
   * Holds the QR view only so unbind can remove its click listener.
   */
  private View view2131689836;

  public NRActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail when the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.mainToolbar = finder.findRequiredViewAsType(source, R.id.mainToolbar, "field 'mainToolbar'", Toolbar.class);
    target.mainToolbarTitle = finder.findRequiredViewAsType(source, R.id.mainToolbarTitle, "field 'mainToolbarTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler. The view is cast separately so the
    // raw View can also be stored for unbind.
    view = finder.findRequiredView(source, R.id.drawerMenuIv, "field 'drawerMenu' and method 'onDrawerMenuItemClick'");
    target.drawerMenu = finder.castView(view, R.id.drawerMenuIv, "field 'drawerMenu'", ImageView.class);
    view2131689834 = view;
    // The debouncing listener filters rapid repeat clicks before calling onDrawerMenuItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick();
      }
    });
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.leftDrawerList = finder.findRequiredViewAsType(source, R.id.leftDrawerList, "field 'leftDrawerList'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.calendarIv, "field 'calendarIv' and method 'onCalendarClick'");
    target.calendarIv = finder.castView(view, R.id.calendarIv, "field 'calendarIv'", ImageView.class);
    view2131689837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.qrCodeIv, "field 'qrCodeIv' and method 'onQrClick'");
    target.qrCodeIv = finder.castView(view, R.id.qrCodeIv, "field 'qrCodeIv'", ImageView.class);
    view2131689836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is cleared below, any further unbind fails here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainToolbar = null;
    target.mainToolbarTitle = null;
    target.drawerMenu = null;
    target.drawerLayout = null;
    target.leftDrawerList = null;
    target.calendarIv = null;
    target.qrCodeIv = null;

    // The listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    view2131689834.setOnClickListener(null);
    view2131689834 = null;
    view2131689837.setOnClickListener(null);
    view2131689837 = null;
    view2131689836.setOnClickListener(null);
    view2131689836 = null;

    this.target = null;
  }
}
