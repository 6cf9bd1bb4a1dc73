/*
 * Renders an HTML description string in a WebView. The string is read from the fragment arguments
 * under TAG_DESC when the view is created.
 */
package com.beltara.ramayanapoinapp.privilege.detail.description;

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

public class RamaDetailDescriptionFragment extends RamaBaseFragment implements RamaDetailDescriptionContract.View {

    /**
     * Arguments key for the HTML text; callers must use this same string.
     */
    public static final String TAG_DESC = "description";
    @BindView(R.id.webview) WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_description, container, false );
        // Binding must come before mWebView is used on the next line.
        ButterKnife.bind( this, view );
        // Fails with a NullPointerException if the fragment was created without arguments. The
        // null base URL leaves relative links in the HTML without a base to resolve against.
        mWebView.loadDataWithBaseURL( null, getArguments().getString( TAG_DESC ), "text/html", "UTF-8", null );
        return view;

    }
}
