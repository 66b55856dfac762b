package app.core;

import android.view.View;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * A tap on a layout template of the login screen: its host opens the content.
 */
final class LayoutTemplateClickListener implements View.OnClickListener {

    private final LoginFragment fragment;
    private final LayoutTemplateData data;

    LayoutTemplateClickListener(LoginFragment fragment, LayoutTemplateData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        ((LoginFragment.ContentOpener) fragment.getActivity()).openContent(data);
    }
}
