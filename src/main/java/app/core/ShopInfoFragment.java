/*
 * Shop information screen that shows a list of notification messages under a header holding the
 * shop introduction. Each resume sends an introduction request (type 1101) and a message-count
 * request (707). The count reply triggers a list request (706) capped at maxNotifyCount. The
 * introduction and list replies each set a loaded flag, and once both are set,
 * refreshHeaderVisibility decides where the header goes. A long press on the about menu button
 * sets infoRequested, so the next about selection shows a dialog of build, server, token and
 * configuration values.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ShopInfoFragment extends BaseFragment implements AdapterView.OnItemClickListener
{

	// Encoded table read by decodeString
	private static final byte[] STRING_TABLE = new byte[]{117, 51, 117, -108, -15, 7, 55, 4, -11, 8, -60, 12, -8, 59, -53, -12, 2, 18, 3, 1, -15,
			7, 59, -11, 8, -60, 12, -8, 59, -53, -12, 2, -12, 0, 4, 54, 11, 0, -69, -3, 73, -11, 8, -60, 12, -8,
			59, -53, -12, 2, 62, -67, 13, -1, 55, -2, -4, 0, -1, 7, -18, -49, -2, 11, 6, -9, 7, 25, -29, -10,
			-1, 69, -12, 0, 4, -3, 57, 11, 0, -72, 0, 0, 73, -56, 5, -2, -2, 3, -13, 0, 4, 61, -53, -12, 2, 62,
			-26, 2, 1, 24, -31, 8, -9};

	/**
	 * Created once in onCreate; its messages list is replaced by each list reply.
	 */
	private NotifyMessageAdapter notifyAdapter;
	private ProgressBar progressBar;

	private View headerView;
	private TextView introText;
	private ImageView emptyImage;
	private LinkTracker linkTracker;
	
	/**
	 * This is the largest number of messages one list request asks for. A smaller reported count
	 * is asked for instead.
	 */
	private int maxNotifyCount = 30;
	/**
	 * Both loaded flags are cleared on every resume, and the header layout is decided only when
	 * both are true again.
	 */
	private boolean notifyLoaded = false;
	private boolean introLoaded = false;
	/**
	 * Gate for the device-info dialog: it is set through requestDeviceInfo and cleared on every
	 * selection of the about item.
	 */
	boolean infoRequested;

	/**
	 * Sets infoRequested on the given fragment and returns true whatever value is passed.
	 */
	static boolean requestDeviceInfo(ShopInfoFragment fragment, boolean value)
	{
		fragment.infoRequested = true;
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The adapter lives as long as the fragment, not the view, so onActivityCreated can attach
		// it again after the view is recreated.
		this.notifyAdapter = new NotifyMessageAdapter(this.getActivity());

		linkTracker = new LinkTracker(getActivity());
		
		// Needed so that onCreateOptionsMenu is called to add the about item.
		this.setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_shopinfo, container, false);
		this.progressBar = (ProgressBar) rootView.findViewById(R.id.shopinfo_progress_bar);
		// The header is inflated without a parent; refreshHeaderVisibility later attaches it
		// either to the root view or as a list header.
		this.headerView = inflater.inflate(R.layout.fragment_shopinfo_header, null);
		this.introText = (TextView) this.headerView.findViewById(R.id.shopinfo_intro_note);
		this.emptyImage = (ImageView) this.headerView.findViewById(R.id.shop_info_message_empty);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		this.setListAdapter(this.notifyAdapter);
		this.getListView().setOnItemClickListener(this);

	    // isAdded keeps the toast from reading activity resources while the fragment is detached.
	    if (isAdded()) {
	      ToastHelper.showToast(activity.getString(R.string.toast_push_not_change), activity);
	    }
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Introduction request for shop id 1556, with memory caching enabled on the request.
		Request request = new Request(1101);
		request.put("com.torlanix.extra.shopId", Integer.toString(1556));
		request.setMemoryCacheEnabled(true);
		sendRequest(request);
		// Clearing the flags makes refreshHeaderVisibility wait for fresh replies to the requests
		// just sent.
		introLoaded = false;
		
		this.notifyLoaded = false;
		// The count request goes first; its reply in onRequestFinished sends the list request.
		Request countReq = new Request(707);
		countReq.setMemoryCacheEnabled(true);
		countReq.put("com.torlanix.extra.shopId", Integer.toString(CookieUrls.instance.shopId));
		this.sendRequest(countReq);

		// The bar stays visible until the list reply hides it; the introduction reply never
		// touches it.
		this.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		AnalyticsTracker.trackScreenName(getString(R.string.screen_shopinfo));
		AnalyticsTracker.trackPending();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		menuVisibilityHelper.apply(false, false);
		inflater.inflate(R.menu.shop_info, menu);
		MenuItem item = menu.findItem(R.id.menu_about);
		// Without an about item in the inflated menu, no long-press listener is attached.
		if (item == null) return;
		
		View view = item.getActionView();
		View infoImage = view.findViewById(R.id.menu_about_btn);
		// A long press on the action view's button goes to a MenuItemLongClickListener that is
		// given this fragment and the item.
		infoImage.setOnLongClickListener(new MenuItemLongClickListener(this, item));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the about item is handled here; every other item goes to the superclass.
		switch (item.getItemId()) {
	      case R.id.menu_about:
	      	// The device info dialog is only shown after the menu button was long-pressed
	      	if (infoRequested) {
	      		
	      		DataDroidClient api = MainApplication.getServerConfig();
	      		int shopId = api.ShopId;
	      		
	      		// Defaults that appear in the dialog if the package lookup fails: empty names and
	      		// version code -1.
	      		String versionName = "";
	      		int versionCode = -1;
	      		String packageName = "";
	  			// NameNotFoundException is swallowed so that the dialog still shows, with the
	  			// defaults above.
	  			try {
	  				PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
	  				versionName = pInfo.versionName;
	  				versionCode = pInfo.versionCode;
	  				packageName = pInfo.packageName;
	  			} catch (PackageManager.NameNotFoundException e) {
	  			}
	  			
	  			String gitName = getString(R.string.git_build_id);
	  			String gcmToken = "";
	  			
	  			boolean gcmUpdate = false;
	  			
	  			String deviceId = new ThemeManager(getActivity()).getDeviceId();
	  			
	  			SharedPreferences appPrefs;
	  			
	  			appPrefs = getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
	  			String guid = appPrefs.getString("com.torlanix.app.guid", "");
	  			
	  			String fr_code = this.linkTracker.prefs.getString("AdTrackingHelper.adtrackid", "");
	             
	  			String fr_code_timestamp = "";
	            // -1 marks a missing timestamp and leaves the field empty; otherwise the stored
	            // millisecond value is formatted as year/month/day hour:minute in the default time
	            // zone.
	            long frCookieTimeStamp = this.linkTracker.prefs.getLong("AdTrackingHelper.timekey", -1L);
	  			
	            if (frCookieTimeStamp != -1) {
	            	Date date = new Date();
	            	date.setTime(frCookieTimeStamp);
	            	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
	            	fr_code_timestamp = sdf.format(date);
	            }
	  			
	             // True when a token key exists in the app preferences; the token is read only in
	             // that case and otherwise stays empty.
	             gcmUpdate = appPrefs.contains("com.torlanix.gcm.token");
	  			
	  			if (gcmUpdate) {
	  				gcmToken = appPrefs.getString("com.torlanix.gcm.token", "");
	  			}
	  			
	  			SessionPrefs sessionPrefs = SessionPrefs.getInstance(getActivity());
	  			// Both cookies default to null, which StringBuffer.append writes as the text
	  			// "null".
	  			String uAuth = sessionPrefs.preferences.getString("com.torlanix.cookie.uauth", null);
	  			String auth = sessionPrefs.preferences.getString("com.torlanix.cookie.auth", null);

	  			// Each entry is written as a label, its value and a blank line; three server
	  			// entries and both link entries come from decodeString.
	  			StringBuffer sb = new StringBuffer();
	  			
	  			sb.append("Shop Id: ").append(shopId).append("\n\n")
	  			  .append("Version Name: ").append(versionName).append("\n\n")
	  			  .append("Version Code: ").append(versionCode).append("\n\n")
	  			  .append("Version Git: ").append(gitName).append("\n\n")
	  			  .append("GUID: ").append(guid).append("\n\n")
	  			  .append("GCM Token: ").append(gcmToken).append("\n\n")
	  			  .append("GCM update to server: ").append(gcmUpdate).append("\n\n")
	  			  .append("FR Cookie: ").append(fr_code).append("\n\n")
	  			  .append("FR Cookie TimeStamp: ").append(fr_code_timestamp).append("\n\n")
	  			  .append("Package Name: ").append(packageName).append("\n\n")
	  			  .append("GA ID: ").append(getString(R.string.app_ga_trackerid)).append("\n\n")
	  			  .append("GA ID Global: ").append(getString(R.string.app_ga_global_trackerid)).append("\n\n")
	  			  .append("API server: ").append(decodeString((byte) 22, (byte) STRING_TABLE[11], (byte) STRING_TABLE[67]).intern()).append("\n\n")
	  			  .append("Web Server: ").append(CookieDomains.getWebDomain()).append("\n\n")
	  			  .append("APP Server: ").append(CookieDomains.getAppDomain()).append("\n\n")
	  			  .append("PHP Server: ").append(decodeString((byte) STRING_TABLE[33], (byte) STRING_TABLE[53], (byte) (STRING_TABLE[53] & 0x1b)).intern()).append("\n\n")
	  			  .append("CDN Server: ").append(api.cdnServer).append("\n\n")	  			  
	  			  .append("Device Id: ").append(deviceId).append("\n\n")
	  			  .append("uAuth: ").append(uAuth).append("\n\n")
	  			  .append("Auth: ").append(auth).append("\n\n")
	  			  .append("ECoupon: ").append(ConfigLookup.containsECouponKey()).append("\n\n")
	  			  .append("LBS: ").append(ConfigLookup.containsLbsKey()).append("\n\n")
	  			  .append("BrandIdentity: ").append(Config.brandIdentity).append("\n\n")
				  .append("Left Link: ").append(decodeString((byte) STRING_TABLE[5], (short) 27, (byte) STRING_TABLE[33]).intern()).append("\n\n")
	  			  .append("Right Link: ").append(decodeString((byte) STRING_TABLE[5], (byte) -STRING_TABLE[51], (byte) -STRING_TABLE[65]).intern()).append("\n\n")
                  .append("Article: ").append(ConfigLookup.containsArticleKey()).append("\n\n")
                  .append("Album: ").append(ConfigLookup.containsAlbumKey()).append("\n\n")
                  .append("Video: ").append(ConfigLookup.containsVideoKey()).append("\n\n")
                  .append("FanPage: ").append(ConfigLookup.containsFanPageKey()).append("\n\n")
				  .append("LocationWizard: ").append(ConfigLookup.containsLocationWizardKey()).append("\n\n")
				  .append("LocationMember: ").append(ConfigLookup.containsLocationMemberKey()).append("\n\n")
                  .append("Referee: ").append(ConfigLookup.containsRefereeKey()).append("\n\n")
				  .append("Member: ").append(ConfigLookup.containsMemberKey()).append("\n\n")
				  .append("OfficialShopUrl: ").append(ConfigLookup.containsOfficialShopUrlKey()).append("\n\n")
				  .append("OfficialShopUrl Host: ").append(ConfigLookup.getOfficialShopUrlHost()).append("\n\n")
          .append("Smart WiFi: ").append(ConfigLookup.containsSmartWifiKey()).append("\n\n")
				  .append("Facebook Ref Scheme:").append(getString(R.string.facebook_ref_scheme)).append("\n\n")
				  .append("FacebookAppID:").append(getString(R.string.facebook_app_id)).append("\n\n")
				  .append("\n\n");
	  			
	  			ImageUrlHelper.showDialog(getActivity(), "Device Info", sb.toString(), true);
	      		
	      		// The flag is cleared on both branches, so each long press allows at most one
	      		// dialog.
	      		this.infoRequested = false;
	      		return true;
	      	}
	      	
	      	this.infoRequested = false;
	        // A plain tap without a prior long press is still consumed, so the superclass never
	        // receives the about item.
	        return true;
	    }

	    return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData)
	{
		// Only requests this fragment still tracks are handled; removing the request first means a
		// second delivery of an equal request returns here.
		if (this.pendingRequests.contains(request))
		{
			this.pendingRequests.remove(request);
		}
		else
		{
			return;
		}

		switch (request.getRequestType())
		{
			case 707:
			{
				int count = resultData.getInt("com.torlanix.extra.notifyMessageCount");
				
				// Caps the list size: a reported count of 45 becomes 30, while 12 stays 12.
				if (count > this.maxNotifyCount) {
					count = maxNotifyCount;
				}
				
				Request listReq = new Request(706);
				listReq.setMemoryCacheEnabled(true);
				listReq.put("com.torlanix.extra.shopId", Integer.toString(CookieUrls.instance.shopId));
				// The list always starts at index 0, so only the first count messages are fetched.
				listReq.put("com.torlanix.extra.startIndex", Integer.toString(0));
				listReq.put("com.torlanix.extra.maxCount", Integer.toString(count));
				this.sendRequest(listReq);

				break;
			}
			case 706:
			{
				// The bar is hidden even when the list is null.
				progressBar.setVisibility(View.GONE);
				
				ArrayList<NotifyMessage> list = resultData.getParcelableArrayList("com.torlanix.extra.notifyMessageList");
				
				// A null list keeps the adapter's earlier messages, but messages are still marked
				// as loaded below.
				if (list != null) {
					notifyAdapter.messages.clear();
					notifyAdapter.messages.addAll(list);
					notifyAdapter.notifyDataSetChanged();
				}

				this.notifyLoaded = true;
				this.refreshHeaderVisibility();

				break;
			}
			case 1101:
			{
				ShopIntroduction intro = resultData.getParcelable("com.torlanix.extra.shopIntroduction");

				// The reply must carry an introduction with ShopIntroduceEntity_2 set; otherwise
				// this line throws a NullPointerException.
				introText.setText(intro.ShopIntroduceEntity_2.ShopNote);

				this.introLoaded = true;
				this.refreshHeaderVisibility();
				
				break;
			}
		}
	}

	/**
	 * Runs after each introduction or list reply but acts only once both are loaded. If either the
	 * messages or the introduction text is empty, the header moves out of the list into the root
	 * view, and the empty image is shown only when there are no messages. Otherwise the header is
	 * added as a list header that cannot be selected.
	 */
	private void refreshHeaderVisibility()
	{
		if (this.introLoaded && this.notifyLoaded) {
			boolean isEmptyMsg = this.notifyAdapter.getCount() == 0;
			boolean isIntroEmpty = this.introText.getText().toString().isEmpty();
			if (isEmptyMsg || isIntroEmpty) {
				if (isEmptyMsg) {
					this.emptyImage.setVisibility(View.VISIBLE);
				} else {
					this.emptyImage.setVisibility(View.GONE);
				}

				((ViewGroup) this.getView()).removeView(this.headerView);
				
				// The header is removed from both possible parents first, because addView throws
				// if the view already has a parent.
				this.getListView().removeHeaderView(headerView);
				// The root view takes plain ViewGroup params that fill the width and wrap the
				// height.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				headerView.setLayoutParams(params);
				((ViewGroup) this.getView()).addView(headerView);	
			}
			else {
				this.emptyImage.setVisibility(View.GONE);
				((ViewGroup) this.getView()).removeView(this.headerView);
				
				this.getListView().removeHeaderView(headerView);
				// A list header needs AbsListView.LayoutParams rather than plain ViewGroup params.
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
				headerView.setLayoutParams(params);
				// The adapter is detached while the header is added and then set again, because
				// ListView before Android 4.4 throws if addHeaderView is called after an adapter
				// is set.
				this.setListAdapter(null);
				this.getListView().addHeaderView(headerView, null, false);
				this.setListAdapter(this.notifyAdapter);
			}			
		}
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id)
	{
		// getItemAtPosition goes through the list's own adapter, so positions already account for
		// any header.
		NotifyMessage msg = (NotifyMessage) parent.getItemAtPosition(position);
		AnalyticsTracker.trackEvent("\u8a0a\u606f\u63a8\u64ad", "push_click", msg.Content);
		UrlRouter router = UrlRouter.get(this.getActivity());
		Page page = router.route(msg);
		
		// A null page means the router found no target for the message, and the click does nothing
		// beyond logging.
		if (page == null)
		{
			return;
		}

		if (page instanceof LinkPage)
		{
			LinkPage linkPage = (LinkPage) page;
			// Link pages are marked external before opening; any other page opens unchanged.
			linkPage.external = true;
			linkPage.open(this.getActivity());
		}
		else
		{
			page.open(this.getActivity());
		}
	}

	// Decodes an encoded string from STRING_TABLE
	private static String decodeString(byte start, short offset, int lengthKey)
	{
		// Produces 41 - lengthKey bytes. The first byte is start + 97, and each following byte is
		// the previous one minus the table byte at the next index, starting at offset + 5.
		int value = start + 97;
		int index = offset + 4;
		int length = 41 - lengthKey;
		byte[] table = STRING_TABLE;
		int pos = 0;
		byte[] out = new byte[length];
		while (true)
		{
			out[pos] = (byte) value;
			pos++;
			index++;
			if (pos == length)
			{
				// The two-argument String constructor sets each char's high byte to 0. A length of
				// 1 returns only the first byte, and a length of 0 fails at the first write.
				return new String(out, 0);
			}
			value -= table[index];
		}
	}
}
