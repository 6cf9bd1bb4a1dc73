/*
 * Shows an HTML description, taken from the fragment arguments under TAG_DESC, in a WebView each
 * time the fragment's view is created.
 */
package com.beltara.ramayanapoinapp.privilege.detail.touse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseFragment;

public class RamaDetailHowUseFragment extends RamaBaseFragment implements RamaDetailHowUseContract.View {

    @BindView(R.id.webview) WebView mWebView;

    /**
     * Argument key for the HTML text; a caller must put the description under it before the
     * fragment's view is created.
     */
    public static final String TAG_DESC = "description";

    public RamaDetailHowUseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_description, container, false);
        ButterKnife.bind(this, rootView);

        // getArguments() must be non-null here, so the fragment has to be given an arguments
        // Bundle before it is shown.
        String des = getArguments().getString(TAG_DESC);

        // Loads the string as UTF-8 HTML with a null base URL, so relative links and resources
        // have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, des, "text/html", "UTF-8", null);

        return rootView;
    }
}
