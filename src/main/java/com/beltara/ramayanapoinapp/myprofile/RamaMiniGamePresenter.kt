/*
 * Presenter for the mini-game screen: init calls setActionbar with true and the minigame title,
 * and storeMiniGame forwards directly to the connection.
 */
package com.beltara.ramayanapoinapp.myprofile

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.minigame.RamaMiniGameConnection
import com.beltara.ramayanapoinapp.minigame.RamaMiniGameContract

class RamaMiniGamePresenter(view: RamaMiniGameContract.View): RamaMiniGameContract.Presenter {

    private val mView: RamaMiniGameContract.View
    private val mConnection: RamaMiniGameConnection

    init {
        mView = view
        // The connection gets the same view so that its results reach this screen.
        mConnection = RamaMiniGameConnection(mView)
    }

    override fun init() {
        setActionBar()
    }

    private fun setActionBar() {
        mView.setActionbar(true, R.string.minigame)
    }

    override fun storeMiniGame() {
        mConnection.storeMiniGame()
    }


}
