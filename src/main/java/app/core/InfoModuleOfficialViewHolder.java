/*
 * Binds an official info-module entry into a list row by showing its title, loading its main
 * picture by URL, and choosing a small icon from the module's type text. On a tap anywhere in the
 * row, it logs an ad-click event labelled with the bound ad id and then opens the ad through the
 * base holder. bind must run before any click, because onClick reads the adId that bind stores.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

public final class InfoModuleOfficialViewHolder extends InfoModuleAdapter.BaseViewHolder implements android.view.View.OnClickListener
{

	private ImageView bannerImage;
	private ImageView iconImage;
	private TextView titleView;

	public InfoModuleOfficialViewHolder(View itemView, ItemListener itemClickListener)
	{
		super(itemView, itemClickListener);

		// The holder itself receives taps on the whole row view.
		itemView.setOnClickListener(this);
		
		this.bannerImage = (ImageView) itemView.findViewById(R.id.home_banner_image);
		this.iconImage = (ImageView) itemView.findViewById(R.id.home_banner_icon_image);
		this.titleView = (TextView) itemView.findViewById(R.id.home_banner_title);
		// The separator and the ad tag are hidden for every official row.
		itemView.findViewById(R.id.home_banner_separator).setVisibility(View.GONE);
		itemView.findViewById(R.id.home_ad_tag_layout).setVisibility(View.GONE);
	}

	private String adId;

	@Override
	public final void bind(InfoModuleItem data, int position)
	{
		OfficialInfoModule module = (OfficialInfoModule) data;
		super.bind(module, position);
		
		adId = module.adId;
		
		InfoModuleItemOfficial official = module.official;
		String url = official.MainPicURL;
		this.titleView.setText(official.ModuleTitle);
		if (official.InfoModuleTypeDesc.toLowerCase().equals(InfoModuleType.BANNER.name().toLowerCase()))
		{
			url = "http:" + url;
			this.iconImage.setImageResource(R.drawable.ad_banner_list);
		}
		else if (official.InfoModuleTypeDesc.toLowerCase().equals(InfoModuleType.ICON.name().toLowerCase()))
		{
			this.iconImage.setImageResource(R.drawable.ad_recommended_list);
		}
		else if (official.InfoModuleTypeDesc.toLowerCase().equals(InfoModuleType.TEXT.name().toLowerCase()))
		{
			this.iconImage.setImageResource(R.drawable.ad_news_list);
		}

		ImageLoader.with(this.itemView.getContext()).load(url, this.bannerImage);
	}

	@Override
	public final void onClick(View v) {
		AnalyticsTracker.trackEvent("\u9996\u9801\u7248\u4f4d", "ad_click", AnalyticsLabels.AdLabel.build(adId));
		this.openAd();
	}
}
