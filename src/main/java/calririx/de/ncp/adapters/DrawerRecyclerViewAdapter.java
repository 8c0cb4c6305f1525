/*
 * Drives the navigation drawer list: position 0 is a header showing the stored user's picture,
 * name and credit, and positions 1 onward show the given titles. Both row kinds share ViewHolder,
 * whose holderId records the view type so onBindViewHolder knows which fields to fill. Clicking a
 * row closes the drawer and acts according to the adapter position. It either swaps the fragment
 * in main_fragment_container, opens another activity, or clears the local database and returns to
 * login. The context passed in must be an NRActivity, because the click handling casts it.
 */
package calririx.de.ncp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.CartActivity;
import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.activities.ProfileActivity;
import calririx.de.ncp.fragments.dashboard.DashboardFragment;
import calririx.de.ncp.fragments.history.HistoryFragment;
import calririx.de.ncp.fragments.qr.QrFragment;
import calririx.de.ncp.realm.RealmCredit;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.realm.RealmUser;

/**
 * The Class {@link DrawerRecyclerViewAdapter} is responsible to provide {@link ViewHolder}.
 */

public class DrawerRecyclerViewAdapter extends RecyclerView.Adapter<DrawerRecyclerViewAdapter.ViewHolder> {

    public static final String TAG = DrawerRecyclerViewAdapter.class.getSimpleName();

    /**
     * Titles for the item rows. Title i appears at adapter position i + 1 because position 0 is
     * the header.
     */
    private String mNavTitles[];
    private Context context;

    public DrawerRecyclerViewAdapter(String Titles[], Context context) {
        mNavTitles = Titles;
        this.context = context;
    }

    @Override
    public DrawerRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        ViewHolder viewHolder;
        // viewType comes from getItemViewType, so only TYPE_HEADER and TYPE_ITEM reach this
        // method.
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item_list, parent, false); //Inflating the layout
            viewHolder = new ViewHolder(v, viewType, context); //Creating ViewHolder and passing the object of type view
        } else if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_header, parent, false); //Inflating the layout
            viewHolder = new ViewHolder(v, viewType, context); //Creating ViewHolder and passing the object of type view
        } else return null;
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(DrawerRecyclerViewAdapter.ViewHolder holder, int position) {

        if (holder.holderId == TYPE_ITEM) {
            // Subtracts one to skip the header, so position 1 shows mNavTitles[0].
            holder.rowText.setText(mNavTitles[position - 1]);
        } else {
            // The header reads the user and credit from RealmHelper on every bind, so rebinding
            // position 0 reflects the currently stored data.
            RealmUser u = RealmHelper.getInstance().getUser();
            RealmCredit c = RealmHelper.getInstance().getCredit();

            if(u!= null) {
                // The image path is appended to base_url, and the driver drawable is shown while
                // the image loads.
                Picasso.with(context).load(context.getString(R.string.base_url) + u.getImage()).placeholder(R.drawable.driver).into(holder.profileIv);
                holder.nameTv.setText(u.getFullName());
            } else {
                // Without a stored user, only the bare base_url is requested and nameTv keeps its
                // previous text.
                Picasso.with(context).load(context.getString(R.string.base_url)).placeholder(R.drawable.driver).into(holder.profileIv);
            }

            // The credit line is set only when a credit record exists; otherwise primaryCreditTv
            // keeps its existing text.
            if(c != null)
                holder.primaryCreditTv.setText((context.getString(R.string.total) + " " + (c.getPrimary().getValue() + c.getSecondary().getValue())));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so seven titles give eight rows.
        return mNavTitles.length + 1;
    }

    /**
     * These constants also serve as the holderId values in ViewHolder.
     */
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


    /**
     * A single holder type serves both layouts. Its onClick handles navigation for every row,
     * using the adapter position to decide what to do.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Which of these nullable fields get set depends on the layout inflated for the row.
         */
        @Nullable
        @BindView(R.id.rowText)
        TextView rowText;
        @Nullable
        @BindView(R.id.nameTv)
        TextView nameTv;
        @Nullable
        @BindView(R.id.primaryCreditTv)
        TextView primaryCreditTv;
        @Nullable
        @BindView(R.id.profileIv)
        ImageView profileIv;
        @Nullable
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        /**
         * Set to TYPE_ITEM or TYPE_HEADER in the constructor; onBindViewHolder branches on it.
         */
        int holderId;
        Context context;

        public ViewHolder(View view, int ViewType, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            this.context = context;
            // The whole row, including the header, reports its clicks to onClick.
            view.setOnClickListener(this);
            if (ViewType == TYPE_ITEM) {
                holderId = TYPE_ITEM;
            } else {
                holderId = TYPE_HEADER;
            }
        }

        @Override
        public void onClick(View view) {


            Intent intent;
            Intent intentLogin;
            Intent cartIntent;

            // The cast requires the adapter's context to be an NRActivity, whose drawerLayout
            // field is read directly.
            NRActivity mainActivity = (NRActivity)context;

            // The drawer closes before any navigation, whatever row was clicked.
            mainActivity.drawerLayout.closeDrawers();
            FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // The current fragment is compared by class, so choosing the screen already shown adds
            // no transaction.
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.main_fragment_container);
            // Cases use header-inclusive positions: 0 is the header and does nothing, and case n
            // matches mNavTitles[n - 1]. Positions above 6 only close the drawer.
            switch (this.getPosition()) {
                case 0: {
                    break;
                }

                case 1:
                    if (!currentFragment.getClass().equals(DashboardFragment.class)) {
                        fragmentTransaction.replace(R.id.main_fragment_container, new DashboardFragment());
                        // The back stack entry is named after the fragment class, so back returns
                        // to the previously shown screen.
                        fragmentTransaction.addToBackStack(DashboardFragment.class.getSimpleName());
                        fragmentTransaction.commit();
                    }

                    break;

                case 2:
                    if (!currentFragment.getClass().equals(QrFragment.class)) {
                        fragmentTransaction.replace(R.id.main_fragment_container, new QrFragment());
                        fragmentTransaction.addToBackStack(QrFragment.class.getSimpleName());
                        fragmentTransaction.commit();
                    }

                    break;

                case 3:
                    // The profile screen replaces this activity; ProfileActivity's back handling
                    // starts NRActivity again.
                    intent = new Intent(context, ProfileActivity.class);
                    context.startActivity(intent);
                    mainActivity.finish();
                    break;

                case 4:
                    // The cart opens on top without finishing this activity, so back returns here.
                    cartIntent = new Intent(context, CartActivity.class);
                    context.startActivity(cartIntent);
                    break;

                case 5:
                    if (!currentFragment.getClass().equals(HistoryFragment.class)) {
                        fragmentTransaction.replace(R.id.main_fragment_container, new HistoryFragment());
                        fragmentTransaction.addToBackStack(HistoryFragment.class.getSimpleName());
                        fragmentTransaction.commit();
                    }
                    break;

                case 6:
                    // Clears the local database before showing login, then finishes so back does
                    // not return to the dashboard.
                    RealmHelper.getInstance().clearDb();
                    intentLogin = new Intent(context, LoginActivity.class);
                    context.startActivity(intentLogin);
                    mainActivity.finish();
                    break;
            }

        }

    }

}
