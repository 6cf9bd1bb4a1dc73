/*
 * Shows a single notification handed over in the launching intent. onCreate binds the views,
 * unwraps the Parceler-wrapped notification stored under TAG_NOTIFICATION and passes it to the
 * presenter. The presenter calls setNotification back, which fills the title and renders the
 * description as HTML in the WebView. The home action goes back.
 */
package com.beltara.ramayanapoinapp.notifications.detail;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.entity.Notifications;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class RamaNotificationsDetailActivity extends RamaBaseActivity implements RamaNotificationsDetailContract.View {

    public static final String TAG_NOTIFICATION = "notification";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    private RamaNotificationsDetailPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_detail);
        ButterKnife.bind(this);

        mPresenter = new RamaNotificationsDetailPresenter(this);
        // The launching intent must hold the notification under TAG_NOTIFICATION; the presenter
        // does nothing when it is given null.
        Notifications notifications = Parcels.unwrap(getIntent().getExtras().getParcelable(TAG_NOTIFICATION));
        mPresenter.init(notifications);
    }

    @Override
    public void setNotification(Notifications notifications) {

        mTvTitle.setText(notifications.getTitle());

        // The description is rendered as UTF-8 HTML markup, passed with no base URL and no history
        // URL.
        mWebView.loadDataWithBaseURL(null, notifications.getDescription(), "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // After going back for the home item, the call still falls through to the superclass
        // handler, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
