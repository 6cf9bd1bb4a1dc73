/*
 * Shows an HTML string, passed in the fragment arguments under the description key, in a web view
 * inflated from the description layout.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail.description;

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

public class RamaDetailDescriptionFragment extends RamaBaseFragment implements RamaDetailDescriptionContract.View{

    @BindView(R.id.webview)
    WebView mWebView;

    public static final String TAG_DESC = "description";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_description, container, false);
        // Binding must come before the load because it is what fills mWebView.
        ButterKnife.bind(this, rootView);
        // The fragment must be created with an arguments bundle that holds a string under
        // TAG_DESC. The content is loaded once, when the view is created. A null base URL leaves
        // relative links in the HTML with nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, getArguments().getString(TAG_DESC), "text/html", "UTF-8", null);
        return rootView;
    }
}
