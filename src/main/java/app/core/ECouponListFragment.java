/*
 * Lists e-coupons and requests one when the user confirms. The view is a ListView built in code,
 * and the list request goes out at once. A tap opens CouponDialogFragment with this fragment as
 * its target, and that dialog can call requestCoupon. The coupon answer shows a toast with the
 * coupon's title, or a failure toast.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.ecoupon.ECouponDetail;

import org.apache.commons.collections.CollectionUtils;

import java.util.ArrayList;

/**
 * The shop's e-coupons of the types this app knows; a tap asks whether to get the coupon.
 */
public class ECouponListFragment extends BaseRequestFragment implements AdapterView.OnItemClickListener {

    static final int REQUEST_COUPONS = 10001;
    static final int REQUEST_COUPON = 10002;

    ArrayList<ECouponDetail> coupons;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(this);
        sendRequest(new Request(REQUEST_COUPONS));
        return listView;
    }

    /** Asks the server for the coupon. */
    void requestCoupon(int couponId) {
        // The coupon id is sent as a string in the request.
        sendRequest(new Request(REQUEST_COUPON).put("com.torlanix.extra.couponId", String.valueOf(couponId)));
    }

    @Override
    protected void onRequestSucceeded(Request request, Bundle resultData) {
        // Any request type other than REQUEST_COUPON is treated as the list answer.
        if (request.getRequestType() == REQUEST_COUPON) {
            ECouponDetail coupon = resultData.getParcelable("com.torlanix.extra.ecoupon");
            ToastHelper.showToast(getString(R.string.coupon_requested, coupon.Title), context);
            return;
        }
        coupons = resultData.getParcelableArrayList("com.torlanix.extra.ecoupons");
        // The filter runs on the same list that onItemClick indexes, so row n always points at
        // coupon n. For example, if coupon 2 of 3 is dropped, row 2 shows the old coupon 3.
        CollectionUtils.filter(coupons, new CouponTypeFilter(this));
        ArrayList<String> titles = new ArrayList<>();
        for (ECouponDetail coupon : coupons) {
            titles.add(coupon.Title);
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    protected void onRequestFailed(Request request, Bundle resultData) {
        // A failed list request shows nothing. Only a failed coupon request is reported to the
        // user.
        if (request.getRequestType() == REQUEST_COUPON) {
            ToastHelper.showToast(getString(R.string.coupon_request_failed), context);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CouponDialogFragment.newInstance(this, coupons.get(position).Id).show(getFragmentManager(), "coupon");
    }
}
