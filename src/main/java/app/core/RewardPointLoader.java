package app.core;

import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;

import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.retrofit.apiservice.WebApiService;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * Asks the server for the logged-in member's reward points and the shop's reward card together,
 * and hands both to its listener on the main thread. One loader serves one load.
 */
final class RewardPointLoader extends Subscriber<Pair<MemberRewardPointDatum, RewardPointDetailDatum>>
        implements Func2<MemberRewardPointDatum, RewardPointDetailDatum, Pair<MemberRewardPointDatum, RewardPointDetailDatum>> {

    /** Gets the loaded data; a pull on the card asks for a new load. */
    interface Listener extends SwipeRefreshLayout.OnRefreshListener {
        void setRewardData(MemberRewardPointDatum member, RewardPointDetailDatum detail);
    }

    private final Listener listener;

    RewardPointLoader(Listener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    void load() {
        WebApiService api = ApiClient.instance.webApiService;
        Observable.zip(api.getMemberRewardPoint(new AuthStore().getMemberCardId()),
                api.getRewardPointDetail(MainApplication.getServerConfig().ShopId), this)
                .compose(new SchedulerTransformer()).subscribe(this);
    }

    @Override
    public Pair<MemberRewardPointDatum, RewardPointDetailDatum> call(MemberRewardPointDatum member, RewardPointDetailDatum detail) {
        return Pair.create(member, detail);
    }

    @Override
    public void onNext(Pair<MemberRewardPointDatum, RewardPointDetailDatum> data) {
        listener.setRewardData(data.first, data.second);
    }

    @Override
    public void onCompleted() {
    }

    // A failed load leaves the card as it was.
    @Override
    public void onError(Throwable e) {
    }
}
