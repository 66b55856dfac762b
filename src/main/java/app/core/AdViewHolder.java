/*
 * Shows one ad in a home list as a clickable image. bind casts the model to an ad item and loads
 * its picture from the resolved path with "http:" put in front. A tap on the image records an
 * analytics event and then goes on through the base holder's click handling.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

public final class AdViewHolder extends HomeViewHolder implements View.OnClickListener {

    private ImageView image;

    @Override
    public final void bind(ListItemModel itemModel) {
        // The cast throws ClassCastException if bind is given any model other than an AdItemModel.
        AdItemModel item = (AdItemModel) itemModel;

        super.bind(item);

        String imageUrl = "http:" + ImageUrlHelper.resolve(
                item.data.ad.PicturePath.FullUrl);

        ImageLoader.with(itemView.getContext()).load(imageUrl, image);

    }

    public AdViewHolder(ImageView view, HomeItemClickListener givenClickListener) {
        super(view, givenClickListener);
        image = view;
        // The holder itself listens on the image, so each tap on it runs onClick below.
        image.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {

        AnalyticsTracker.trackEvent("首頁版位", "ad_click", AdAnalytics.EventTracker.track(item.getAdData()));

        handleClick();
    }
}
