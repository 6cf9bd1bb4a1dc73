/*
 * Binds RamaFaqActivity's expandable list on top of the base activity's bindings. On unbind it
 * clears that list before handing over to the base class.
 */
package com.beltara.ramayanapoinapp.faq;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaFaqActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaFaqActivity target;

  @UiThread
  public RamaFaqActivity_ViewBinding(RamaFaqActivity target) {
    // When no root view is given, lookups start at the window's decor view, which contains
    // everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaFaqActivity_ViewBinding(RamaFaqActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mExpLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mExpLv'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    RamaFaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpLv = null;

    super.unbind();
  }
}
