/*
 * Declares the FAQ presenter's start call and the view callback that receives the loaded
 * questions.
 */
package com.beltara.ramayanapoinapp.faq;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.Faq;

import java.util.List;

class RamaFaqContract {
  interface Presenter {
    void init();
  }

  interface View extends RamaBaseContract.View {
    void setFaqList(List<Faq> faqs);
  }
}
