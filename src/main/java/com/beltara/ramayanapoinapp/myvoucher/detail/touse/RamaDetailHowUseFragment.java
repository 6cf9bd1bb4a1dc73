/*
 * Shows an HTML string from the fragment's arguments in a WebView. It reuses the description
 * layout and the same "description" key. The layout is bound with ButterKnife and the string is
 * loaded once each time the view is created.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail.touse;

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

    public static final String TAG_DESC = "description";

    @BindView(R.id.webview)
    WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_description, container, false);
        ButterKnife.bind(this, v);
        // Arguments holding TAG_DESC must be set before the view is created, since getArguments()
        // is read directly; the HTML is loaded with no base URL.
        mWebView.loadDataWithBaseURL(null, getArguments().getString(TAG_DESC), "text/html", "UTF-8", null);
        return v;
    }
}
