/*
 * Keeps session cookies in two stores at once: the app-wide java.net CookieManager installed as
 * the default CookieHandler, and the WebView's android.webkit.CookieManager. restoreSessionCookies
 * reads saved auth values from SessionPrefs and passes each one to setSessionCookies. That method
 * writes the value for the web URLs into WebKit through setCookie, and for three more URLs into
 * the Java store through addCookie, with domains built by decodeBytes from the encodedData table.
 * Most entry points first install a default CookieManager when none is set, so they also work
 * before initCookieManager has run. After each write pass, the main URL's header from
 * getCookieHeader is copied into the application's currentDomain.
 */
package app.core;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.webkit.CookieSyncManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.List;

public final class CookieUtils {

	/**
	 * Shared source table for decodeBytes; every decoded domain and the appVer value depend on the
	 * exact contents and positions of these entries.
	 */
	private static final byte[] encodedData = new byte[] { 6, -110, -90, 11, 0,
			-14, -8, 3, -1, -1, 62, -13, 6, -62, 10, -10, 57, -55, -14, 0,
			2, -5, -4, 3, -4, -17, 5, 53, 2, -13, 6, -62, 10, -10, 57, -55,
			-14, 0, 16, 1, -1, -17, 5, 57, -13, 6, -62, 10, -10, 57, -55,
			-14, 0 };

	/**
	 * 使用已寫入SharedPreference 的Cookie 恢復 CookieManager 中的 Session。
	 */
	public static boolean restoreSessionCookies(Context context) {

		// A missing uAUTH value means there is no saved session, so the method returns false and
		// sets nothing, not even AUTH or appVer.
		String uAuthCookie = SessionPrefs.getInstance(context).preferences.getString(
				"com.torlanix.cookie.uauth", null);

		if (uAuthCookie == null) {
			return false;
		}
		setSessionCookies("uAUTH", uAuthCookie);

		String AUTHCookie = SessionPrefs.getInstance(context).preferences.getString(
				"com.torlanix.cookie.auth", null);

		// AUTH is optional; when it is absent, only uAUTH and appVer are written.
		if (AUTHCookie != null) {
			setSessionCookies("AUTH", AUTHCookie);
		}

		// The appVer value comes from decodeBytes, with arguments read from table entries, and not
		// from stored preferences.
		byte appVerLength = (byte) encodedData[4];
		setSessionCookies("appVer", decodeBytes(appVerLength, (byte) (appVerLength | 0x12),
				(byte) encodedData[4]).intern());

		return true;
	}

	/**
	 * Writes one name/value pair to five targets, each with path "/": the two web URLs go to
	 * WebKit through setCookie, and the main, secondary and tertiary URLs go to the Java store
	 * through addCookie.
	 */
	public static void setSessionCookies(String key, String value) {
		setCookie(CookieUrls.getWebUrl(), key, value,
				CookieDomains.getWebDomain(), "/");
		setCookie(CookieUrls.getAltWebUrl(), key, value,
				CookieDomains.getAltWebDomain(), "/");

		String mainUrl = CookieUrls.getMainUrl();
		// Length, offset and seed for the main domain are read from table entries, so changing
		// those entries changes the domain.
		byte mainLength = (byte) encodedData[14];
		byte mainOffset = (byte) encodedData[4];
		String mainDomain = decodeBytes(mainLength, mainOffset,
				(byte) (mainOffset | 0x45)).intern();
		HttpCookie mainCookie = new HttpCookie(key, value);
		// Version 0 keeps the cookie in Netscape form rather than the RFC 2965 form.
		mainCookie.setVersion(0);
		mainCookie.setDomain(mainDomain);
		mainCookie.setPath("/");
		addCookie(mainUrl, mainCookie);

		String secondaryUrl = CookieUrls.getSecondaryUrl();
		byte secondaryLength = (byte) -encodedData[6];
		byte secondaryOffset = (byte) -encodedData[11];
		String secondaryDomain = decodeBytes(secondaryLength, secondaryOffset,
				(byte) (secondaryOffset | 0x22)).intern();
		HttpCookie secondaryCookie = new HttpCookie(key, value);
		secondaryCookie.setVersion(0);
		secondaryCookie.setDomain(secondaryDomain);
		secondaryCookie.setPath("/");
		addCookie(secondaryUrl, secondaryCookie);

		String tertiaryUrl = CookieUrls.getTertiaryUrl();
		String tertiaryDomain = decodeBytes((byte) encodedData[3], (short) 34,
				51).intern();
		HttpCookie tertiaryCookie = new HttpCookie(key, value);
		tertiaryCookie.setVersion(0);
		tertiaryCookie.setDomain(tertiaryDomain);
		tertiaryCookie.setPath("/");
		addCookie(tertiaryUrl, tertiaryCookie);

		// update global currentDomain
		MainApplication.getApplicationInstance().currentDomain = getCookieHeader();
	}

	/**
	 * Copies an app cookie to four targets, cloning it each time so every setDomain call works on
	 * its own copy and the caller's cookie keeps its domain. Web and alt-web go to WebKit with the
	 * cookie's own path; secondary and tertiary go to the Java store with decoded domains. Unlike
	 * setSessionCookies, nothing is written for the main URL.
	 */
	public static void setCookieForAllDomains(HttpCookie cookieFormApp) {
		HttpCookie cookie = (HttpCookie) cookieFormApp.clone();
		cookie.setDomain(CookieDomains.getWebDomain());
		setCookie(CookieUrls.getWebUrl(), cookie.getName(),
				cookie.getValue(), cookie.getDomain(), cookie.getPath());

		cookie = (HttpCookie) cookieFormApp.clone();
		byte secondaryLength = (byte) -encodedData[6];
		byte secondaryOffset = (byte) -encodedData[11];
		cookie.setDomain(decodeBytes(secondaryLength, secondaryOffset,
				(byte) (secondaryOffset | 0x22)).intern());
		addCookie(CookieUrls.getSecondaryUrl(), cookie);

		cookie = (HttpCookie) cookieFormApp.clone();
		cookie.setDomain(decodeBytes((byte) encodedData[3],
				(short) 34, 51).intern());
		addCookie(CookieUrls.getTertiaryUrl(), cookie);

		cookie = (HttpCookie) cookieFormApp.clone();
		cookie.setDomain(CookieDomains.getAltWebDomain());
		setCookie(CookieUrls.getAltWebUrl(), cookie.getName(),
				cookie.getValue(), cookie.getDomain(), cookie.getPath());

		// update global currentDomain
		MainApplication.getApplicationInstance().currentDomain = getCookieHeader();
	}

	/**
	 * 初始化 Cookie 管理員。
	 * 
	 * @param context
	 *            使用 DefaultCookieHandler 的活動的情境。
	 */
	public static void initCookieManager(Context context) {

		// 將 CookieManager 實體設定成預設的 CookieHandler
		CookieHandler.setDefault(new CookieManager());

		// Prepares the WebView cookie store and turns on cookie acceptance there.
		CookieSyncManager.createInstance(context);
		android.webkit.CookieManager.getInstance().setAcceptCookie(true);

	}

	/**
	 * 建立 cookie 字串。
	 * 
	 * @param url
	 *            cookie 的有效 URL
	 * @param key
	 *            cookie 名稱
	 * @param value
	 *            cookie 值
	 * @param domain
	 *            cookie domain
	 * @param path
	 *            cookie path
	 * @return cookie 字串
	 */
	private static String buildCookieString(String url, String key,
			String value, String domain, String path) {

		// With version 0, HttpCookie.toString returns the plain name=value form.
		HttpCookie c = new HttpCookie(key, value);
		c.setVersion(0);
		c.setDomain(domain);
		c.setPath(path);

		return c.toString();
	}

	/**
	 * 設定 cookie 至 Webkit CookieManager。
	 * 
	 * @param url
	 *            cookie 的有效 URL
	 * @param key
	 *            cookie 名稱
	 * @param value
	 *            cookie 值
	 * @param domain
	 *            cookie domain
	 * @param path
	 *            cookie path
	 */
	public static void setCookie(String url, String key, String value,
			String domain, String path) {

		// When no default handler exists, this installs a fresh Java CookieManager and prepares
		// the WebKit store with the application context, so callers do not need initCookieManager
		// first.
		if (!hasCookieManager()) {
			MainApplication app = MainApplication.getInstance();

			CookieHandler.setDefault(new CookieManager());

			CookieSyncManager.createInstance(app);
			android.webkit.CookieManager.getInstance().setAcceptCookie(true);
		}

		// Webkit CookieManger
		android.webkit.CookieManager webkitCookManager = android.webkit.CookieManager.getInstance();
		String cookieString = buildCookieString(url, key, value, domain, path);
		webkitCookManager.setCookie(url.toString(), cookieString);

	}

	/**
	 * 尋找在 Java CookieManager 中，設定 url 的 cookie。
	 * 
	 * @param url
	 *            cookie 的有效 URL
	 * @param key
	 *            cookie 名稱
	 * @return 只有找到 cookie 值才會傳回 HttpCookie。
	 */
	public static HttpCookie findCookie(String url, String key) {

		// The cast below assumes the default handler is a java.net.CookieManager.
		if (!hasCookieManager()) {
			MainApplication app = MainApplication.getInstance();

			CookieHandler.setDefault(new CookieManager());

			CookieSyncManager.createInstance(app);
			android.webkit.CookieManager.getInstance().setAcceptCookie(true);
		}

		// find cookies for url
		List<HttpCookie> cookies = ((CookieManager) CookieHandler.getDefault()).getCookieStore().get(URI.create(url));
		for (HttpCookie cookie : cookies) {
			// Names are matched case-insensitively, and the first match in the store's order for
			// this URI wins; null is returned when nothing matches.
			if (cookie.getName().equalsIgnoreCase(key)) {
				return cookie;
			}
		}

		return null;
	}

	/**
	 * 新增 url 的 cookie，只對 Java CookieManager 有效。
	 * 
	 * @param url
	 *            cookie 的有效 URL
	 * @param cookie
	 *            要設定的 cookie
	 */
	private static void addCookie(String url, HttpCookie cookie) {

		if (!hasCookieManager()) {
			MainApplication app = MainApplication.getInstance();

			// Only the Java store receives the cookie; the WebView does not see it.
			CookieHandler.setDefault(new CookieManager());

			CookieSyncManager.createInstance(app);
			android.webkit.CookieManager.getInstance().setAcceptCookie(true);
		}

		((CookieManager) CookieHandler.getDefault()).getCookieStore().add(URI.create(url), cookie);
	}

	/**
	 * 清空所有 cookie，再恢復 Session cookie。
	 */
	public static void clearCookies(FragmentActivity activity) {

		if (!hasCookieManager()) {
			MainApplication app = MainApplication.getInstance();

			CookieHandler.setDefault(new CookieManager());

			CookieSyncManager.createInstance(app);
			android.webkit.CookieManager.getInstance().setAcceptCookie(true);

		}

		((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
		// Both stores are emptied before the saved session is written back, so only session
		// cookies remain; with no saved uAUTH, both stores stay empty.
		android.webkit.CookieManager.getInstance().removeAllCookie();

		restoreSessionCookies(activity);
	}

	public static boolean hasCookieManager() {
		// True whenever any default CookieHandler is set; the cast does not affect the check.
		return (CookieManager) CookieHandler.getDefault() != null;
	}

	/**
	 * 這個方法是取得主要網址的 cookie header。
	 * 
	 * @return CookieHeader
	 */
	public static String getCookieHeader() {
		// Expects a default handler to be set, because unlike the other readers it does not
		// install one. It joins the main URL's cookies with no spaces, so a=1 and b=2 give
		// "a=1;b=2;", and an empty store gives "".
		List<HttpCookie> cookies = ((CookieManager) CookieHandler.getDefault()).getCookieStore()
				.get(URI.create(CookieUrls.getMainUrl()));

		StringBuilder cookieHeader = new StringBuilder();
		for (HttpCookie cookie : cookies) {
			cookieHeader.append(cookie.getName() + "=" + cookie.getValue() + ";");
		}

		return cookieHeader.toString();
	}

	/**
	 * Retrieve cookies from the CookieManager.
	 * 
	 * @param domain
	 *            cookie 的有效 URL
	 * @return cookie 名稱與值的對應
	 */
	public static HashMap<String, String> parseCookies(String domain) {
		if (!hasCookieManager()) {
			MainApplication app = MainApplication.getInstance();

			CookieHandler.setDefault(new CookieManager());

			CookieSyncManager.createInstance(app);
			android.webkit.CookieManager.getInstance().setAcceptCookie(true);
		}

		String[] parsedAllItems;
		HashMap<String, String> accessToken = new HashMap<String, String>();

		// Get the cookie string for the domain.
		String allCookies = android.webkit.CookieManager.getInstance().getCookie(domain);

		// parse out tokens from the cookie string and put them into the hashmap.
		if (allCookies != null && !allCookies.isEmpty()) {
			parsedAllItems = allCookies.split("; ");

			for (String s : parsedAllItems) {
				// Each item is split at its first '=' only, so "a=1; b=x=y; c" yields a→1, b→x=y
				// and c→"". A later duplicate name overwrites the earlier one, and a null or empty
				// cookie string gives an empty map.
				String[] oneItem = s.split("=", 2);
				accessToken.put(oneItem[0], oneItem.length > 1 ? oneItem[1] : "");
			}
		}

		return accessToken;
	}

	// 由 encodedData 解出字串
	private static String decodeBytes(int length, short offset, int seed) {
		// Reading starts at table index 38 - offset and moves forward one entry per byte.
		int index = 38 - offset;
		// The result has length + 6 bytes; the first byte is seed + 50, and size - 1 table entries
		// are read.
		int size = length + 6;
		int value = seed + 50;
		int pos = 0;
		byte[] source = encodedData;
		byte[] result = new byte[size];
		while (true) {
			result[pos] = (byte) value;
			if (++pos == size) {
				// The hibyte constructor with 0 maps each byte to one char in the 0-255 range.
				return new String(result, 0);
			}
			byte step = source[index];
			index++;
			// Each next byte is the previous value minus the table entry minus 2; the byte cast
			// above keeps only the low 8 bits.
			value = value - step - 2;
		}
	}

}
