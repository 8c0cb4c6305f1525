/*
 * Hosts the main screen: a toolbar with menu, QR and calendar icons, a navigation drawer listing
 * six entries, and a fragment container that starts with the dashboard. Clicking the menu icon
 * opens the drawer. The QR and calendar icons put their screens into the container through the
 * back-stack variant of the fragment helper. The toolbar title and icon views are exposed through
 * accessors.
 */
package calririx.de.ncp.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import calririx.de.ncp.R;
import calririx.de.ncp.adapters.DrawerRecyclerViewAdapter;
import calririx.de.ncp.fragments.calendar.CalendarFragment;
import calririx.de.ncp.fragments.dashboard.DashboardFragment;
import calririx.de.ncp.fragments.qr.QrFragment;

public class NRActivity extends NRBaseActivity {

    private static String TAG = NRActivity.class.getSimpleName();
    @BindView(R.id.mainToolbarTitle)
    TextView mainToolbarTitle;
    @BindView(R.id.calendarIv)
    ImageView calendarIv;
    RecyclerView.Adapter mAdapter;
    @BindView(R.id.qrCodeIv)
    ImageView qrCodeIv;
    RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.leftDrawerList)
    RecyclerView leftDrawerList;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.mainToolbar)
    Toolbar mainToolbar;
    @BindView(R.id.drawerMenuIv)
    ImageView drawerMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nr);
        ButterKnife.bind(this);
        // Drawer entries in display order; the adapter also receives this activity along with the
        // titles.
        String[] TITLES = {getResources().getString(R.string.dashboard_small), getResources().getString(R.string.qr_code), getResources().getString(R.string.my_profile),
                getString(R.string.shopping_cart),getString(R.string.order_history), getResources().getString(R.string.log_out)};
        // A fixed size lets the list skip resizing itself when its item content changes.
        leftDrawerList.setHasFixedSize(true);
        mAdapter = new DrawerRecyclerViewAdapter(TITLES, this);
        leftDrawerList.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        leftDrawerList.setLayoutManager(mLayoutManager);
        // The dashboard is the starting content and goes through the plain helper, unlike the QR
        // and calendar screens.
        showNewFragment(new DashboardFragment(), R.id.main_fragment_container);
    }

    @OnClick(R.id.drawerMenuIv)
    public void onDrawerMenuItemClick() {
        drawerLayout.openDrawer(Gravity.START);
        // Refreshes the drawer rows on every opening, so they reflect any change made since the
        // last time the drawer was shown.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.qrCodeIv)
    public void onQrClick() {
        showNewFragmentAddToBackStack(new QrFragment(), R.id.main_fragment_container);
    }

    @OnClick(R.id.calendarIv)
    public void onCalendarClick() {
        showNewFragmentAddToBackStack(new CalendarFragment(), R.id.main_fragment_container);
    }

    public TextView getMainToolbarTitle() {
        return mainToolbarTitle;
    }

    public void setMainToolbarTitle(TextView mainToolbarTitle) {
        this.mainToolbarTitle = mainToolbarTitle;
    }

    public ImageView getCalendarIv() {
        return calendarIv;
    }

    public void setCalendarIv(ImageView calendarIv) {
        this.calendarIv = calendarIv;
    }

    public ImageView getQrCodeIv() {
        return qrCodeIv;
    }

    public void setQrCodeIv(ImageView qrCodeIv) {
        this.qrCodeIv = qrCodeIv;
    }
}
