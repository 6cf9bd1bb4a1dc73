/*
 * Pairs the view callbacks for a store result (new token count and points, or an error message)
 * with the presenter's init and storeMiniGame operations.
 */
package com.beltara.ramayanapoinapp.minigame

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import java.io.IOException

class RamaMiniGameContract {
    interface View : RamaBaseContract.View {
        @Throws(IOException::class)
        fun afterStore(gameCount: Int, pointGet: Int)
        fun onStoreError(msg: String)
    }

    interface Presenter {
        fun init()
        fun storeMiniGame()
    }
}
