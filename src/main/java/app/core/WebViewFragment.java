/*
 * Builds a WebView with JavaScript on and loads the URL that arguments(url) stores, which callers
 * pass as the fragment's arguments.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page under com.torlanix.extra.url, following its links in place.
 */
public class WebViewFragment extends Fragment {

    static final String EXTRA_URL = "com.torlanix.extra.url";

    static Bundle arguments(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_URL, url);
        return arguments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // A plain WebViewClient keeps clicked links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // This fails if the fragment was created without those arguments.
        webView.loadUrl(getArguments().getString(EXTRA_URL));
        return webView;
    }
}
