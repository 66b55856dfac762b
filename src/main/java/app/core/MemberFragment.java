/*
 * Shows the member page's block titles as one text, one title per line. Clicks on the two buttons
 * go to listeners that receive this fragment. Presenter.loadPage sends a request of type
 * REQUEST_MEMBER_PAGE through the base class, and onRequestSucceeded turns the returned list into
 * the text.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

/**
 * The member page: its blocks, a page at a time. One button loads the first page, the other
 * clears the image cache.
 */
public class MemberFragment extends BaseRequestFragment {

    static final int REQUEST_MEMBER_PAGE = 1500;
    static final String EXTRA_MEMBER_PAGE = "com.torlanix.extra.memberPage";

    final Presenter presenter = new Presenter();
    private TextView content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        content = view.findViewById(R.id.member_content);
        view.findViewById(R.id.member_action).setOnClickListener(new ActionClickListener(this));
        view.findViewById(R.id.member_refresh).setOnClickListener(new RefreshClickListener(this));
        return view;
    }

    @Override
    protected void onRequestSucceeded(Request request, Bundle resultData) {
        StringBuilder text = new StringBuilder();
        // Each block's Title goes on its own line ending in a newline, so two blocks give two
        // lines. The text replaces whatever the view showed before.
        ArrayList<LayoutTemplateData> blocks = resultData.getParcelableArrayList(EXTRA_MEMBER_PAGE);
        for (LayoutTemplateData block : blocks) {
            text.append(block.Title).append('\n');
        }
        content.setText(text);
    }

    /** Asks the server for a page of the member page's blocks. */
    final class Presenter {
        void loadPage(int page) {
            // The page number travels as a string under its own key, so page 1 is sent as "1".
            sendRequest(new Request(REQUEST_MEMBER_PAGE).put("com.torlanix.extra.page", Integer.toString(page)));
        }
    }
}
