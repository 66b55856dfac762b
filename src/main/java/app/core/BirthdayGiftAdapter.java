/*
 * Shows birthday gift coupons in a RecyclerView, one plain TextView row each. The nested holder
 * binds a gift through the shared holder base. It gives its row a BirthdayGiftClickListener, which
 * routes a tap by the gift's SourceType.
 */
package app.core;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.data.model.coupon.CouponItem;

import java.util.List;

/**
 * The member's birthday gifts, one row each.
 */
public final class BirthdayGiftAdapter extends RecyclerView.Adapter<BirthdayGiftAdapter.ViewHolderBase> {

    private final FragmentActivity activity;
    private final List<CouponItem> gifts;

    public BirthdayGiftAdapter(FragmentActivity activity, List<CouponItem> gifts) {
        this.activity = activity;
        this.gifts = gifts;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code with no layout, and every row has the same view type.
        return new ViewHolderBase(activity, new TextView(activity));
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // The list is read by position at bind time, so changes to it show only after the adapter
        // is notified.
        holder.bind(gifts.get(position));
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /** A gift row: a tap opens the gift's source. */
    static final class ViewHolderBase extends app.core.ViewHolderBase {

        ViewHolderBase(FragmentActivity activity, TextView view) {
            super(activity, view);
        }

        @Override
        View.OnClickListener sourceListener() {
            // Bound to this holder, the listener reads the holder's item and activity when the row
            // is tapped.
            return new BirthdayGiftClickListener(this);
        }
    }
}
