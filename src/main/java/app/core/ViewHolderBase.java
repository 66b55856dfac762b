package app.core;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.coupon.CouponItem;

/**
 * A coupon row: shows its title; a tap opens its source, or the home screen when it has none.
 */
public class ViewHolderBase extends RecyclerView.ViewHolder {

    final FragmentActivity activity;
    CouponItem item;

    public ViewHolderBase(FragmentActivity activity, TextView view) {
        super(view);
        this.activity = activity;
    }

    public void bind(CouponItem item) {
        this.item = item;
        ((TextView) itemView).setText(item.Title);
        itemView.setOnClickListener(item.Data == null ? new HolderClickListener(this) : sourceListener());
    }

    View.OnClickListener sourceListener() {
        return new CouponClickListener(this);
    }
}
