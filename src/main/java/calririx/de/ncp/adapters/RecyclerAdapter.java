/*
 * Shows a list of cart entries as swipeable rows, each with the current date, an amount in euros,
 * a lap or stint count and a GHC bonus. onCreateViewHolder inflates one row layout per holder.
 * onBindViewHolder first ties the row's swipe layout to ViewBinderHelper and then fills the row
 * through ViewHolder.bind, which reads its item back from the shared data set. A tap on a row's
 * delete area reports the row's position to the listener given to setOnDeleteListener. saveStates
 * and restoreStates carry the open or closed swipe state through a Bundle.
 */
package calririx.de.ncp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calririx.de.ncp.R;
import calririx.de.ncp.pojo.ProductExtension;

public class RecyclerAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list, so the adapter shows that same list
     * object. A null list gives zero rows.
     */
    private List<ProductExtension> mDataSet = new ArrayList<>();
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private ItemDeletedListener itemDeletedListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * When true, the row counts read as stint or stints instead of lap or laps.
     */
    private boolean isStint;

    public RecyclerAdapter(Context context, List<ProductExtension> dataSet, boolean isStint) {
        mDataSet = dataSet;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.isStint = isStint;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.cart_list_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        // A null list or an out-of-range position leaves the recycled row untouched.
        if (mDataSet != null && position >= 0 && position < mDataSet.size()) {
            String data = mDataSet.get(position).getProductType();
            // Swipe open/closed state is keyed by position, since rows can share a product type.
            // Every change to the cart builds a new adapter.
            binderHelper.bind(holder.swipeLayout, String.valueOf(position));
            holder.bind(data);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Puts the swipe states into the Bundle; restoreStates reads them back from a Bundle of the
     * same form.
     */
    public void saveStates(Bundle outState) {
        binderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        binderHelper.restoreStates(inState);
    }

    public interface ItemDeletedListener {
        void deleteItemClicked(int position);
    }

    /**
     * Must be set before any delete tap, because the click handler calls the listener without a
     * null check.
     */
    public void setOnDeleteListener(ItemDeletedListener eventListener) {
        this.itemDeletedListener = eventListener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private int todaysPrice = 22;
        private SwipeRevealLayout swipeLayout;
        private View deleteLayout;
        private TextView dateTv;
        private TextView lapsTv;
        private TextView amountTv;
        private TextView ghcTv;


        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            deleteLayout = itemView.findViewById(R.id.delete_layout);
            dateTv = itemView.findViewById(R.id.dateTv);
            lapsTv = itemView.findViewById(R.id.lapsTv);
            amountTv = itemView.findViewById(R.id.amountTv);
            ghcTv = itemView.findViewById(R.id.ghcTv);
        }

        public void bind(String data) {
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so a row that has moved since it was bound
                    // still reports its current index.
                    itemDeletedListener.deleteItemClicked(getAdapterPosition());
                }
            });
            // The date shown is the current day and does not come from the item.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE d MMM yyyy");
            Date today = new Date();
            dateTv.setText(simpleDateFormat.format(today));
            // The item is found by the holder's adapter position, which matches the position
            // passed to onBindViewHolder.
            ProductExtension p = mDataSet.get(getAdapterPosition());
            int amount = p.getProductAmount();
            amountTv.setText("€" + amount);
            // Only a count of exactly 1 takes the singular word: 1 reads "1 lap", while 0 or 3
            // read "0 laps" or "3 laps".
            if (p.getLaps() == 1)
                lapsTv.setText(p.getLaps() + " " + (isStint ? mContext.getString(R.string.stint) : mContext.getString(R.string.lap)));
            else lapsTv.setText(p.getLaps() + " " + (isStint ? mContext.getString(R.string.stints) : mContext.getString(R.string.laps)));
            ghcTv.setText("+" + p.getGhc() + " GHC");


        }
    }


}
