package com.beltara.ramayanapoinapp.privilege.detail;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.Privilege;

/**
 * Takes requests from the detail activity and either hands a Privilege straight back to the view
 * or asks the connection to fetch one by id. The view and the connection are shared, and the
 * connection reports to the same view. init is expected to run before either load call so the
 * action bar is set up first.
 */
class RamaPrivilegeDetailPresenter implements RamaPrivilegeDetailContract.Presenter {

    private RamaPrivilegeDetailContract.View mView;
    private RamaPrivilegeDetailConnection mConnection;
    public RamaPrivilegeDetailPresenter(RamaPrivilegeDetailContract.View view) {
        mView = view;
        mConnection = new RamaPrivilegeDetailConnection( mView );
    }

    @Override
    public void init() {
        // Turns on the action bar's up button with the merchant title.
        mView.setActionbar( true, R.string.merchant );
    }

    @Override
    public void loadPrivilege(Privilege privilege) {
        // A null privilege is ignored, leaving the screen unfilled.
        if (privilege != null){
            mView.setPrivilege( privilege );
        }
    }

    @Override
    public void loadPrivilegeById(int id) {
        // An id of 0 is ignored; that is also what the activity reads when the id extra is absent.
        if (id != 0){
            mConnection.getPrivilege( id );
        }
    }

}
