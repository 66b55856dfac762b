/*
 * Builds a DataDroid Request of a fixed type that carries the OS type, domain id, stored token,
 * app and device type, and the current session's auth code.
 */
package app.core;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * RequestFactory for requests with token.
 *
 */
public class TokenRequestFactory implements RequestFactory {

	public String token;

	public TokenRequestFactory() {

	}

	public TokenRequestFactory(String token) {
		this.token = token;
	}

	/**
	 * This method is creating a request.
	 *
	 * @return request
	 */
	@Override
	public Request createRequest(String typeOs, String appVer, String deviceToken) {
		// The domain id is a fixed value when a session exists and -1 when it does not.
		String domainId = String.valueOf(SessionManager.getInstance().session != null ? 1556 : -1);
		// The deviceToken argument is always replaced by the token field; after the no-argument
		// constructor, that field is null.
		deviceToken = this.token;
		SessionManager sessionManager = SessionManager.getInstance();
		// The auth code is null when there is no session.
		String authCode = sessionManager.session != null ? sessionManager.session.getAuthCode() : null;

		Request request = new Request(642);
		request.setMemoryCacheEnabled(true);
		request.put(RequestParams.TYPE_OS, typeOs);
		request.put(RequestParams.DOMAIN_ID, domainId);
		request.put(RequestParams.TOKEN, deviceToken);
		request.put(RequestParams.APP_TYPE, "AndroidApp");
		request.put(RequestParams.DEVICE_TYPE, "Mobile");
		request.put(RequestParams.AUTH_CODE, authCode);
		return request;
	}

}
