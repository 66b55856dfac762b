package app.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * The member login screen. Its host resolves image URLs and opens layout content for it.
 */
public class LoginFragment extends Fragment {

    public interface ImageUrlResolver {
        String resolveImageUrl(String url);
    }

    public interface ContentOpener {
        void openContent(LayoutTemplateData data);
    }

    public static Fragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }
}
