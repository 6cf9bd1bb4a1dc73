/*
 * Shows an HTML string, passed in the fragment arguments, in a web view inflated from the same
 * description layout as the description screen.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail.touse;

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

public class RamaDetailHowUseFragment extends RamaBaseFragment implements RamaDetailHowUseContract.View{

    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Uses the same "description" key as the description fragment, so callers put the text under
     * this key for both screens.
     */
    public static final String TAG_DESC = "description";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_description, container, false);
        ButterKnife.bind(this, rootView);
        // The fragment must be created with an arguments bundle that holds a string under
        // TAG_DESC. The text is loaded once, when the view is created, and the null base URL gives
        // relative links nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, getArguments().getString(TAG_DESC), "text/html", "UTF-8", null);
        return rootView;
    }
}
