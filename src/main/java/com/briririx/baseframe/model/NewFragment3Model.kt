/*
 * Builds a home-page request from the current user's village and staff ids, sends it through the
 * scheduler and auto-dispose binding supplied by ARXUtils and the presenter's view, and passes
 * only the returned appButton list back to the presenter. On error the presenter gets no callback.
 */
package com.briririx.baseframe.model

import cn.hotapk.fastandrutils.utils.FStringUtils
import com.briririx.baseframe.app.App
import com.briririx.baseframe.contract.NewFragment3Contract
import com.briririx.baseframe.net.APIRequest
import com.briririx.baseframe.net.APIService
import com.briririx.baseframe.net.ARXUtils
import com.briririx.baseframe.net.AppObserver
import com.briririx.baseframe.net.BaseException
import com.briririx.baseframe.net.entity.HomePageEntity

class NewFragment3Model:NewFragment3Contract.Model {
    override fun getFunctions(p: NewFragment3Contract.Presenter) {
        val map = mutableMapOf<String, String>()
        // villageid falls back to an empty string when App.getUserIds() is null or its villageid
        // is empty, so the key is always sent.
        map["villageid"] = if (App.getUserIds() != null) (if (!FStringUtils.isEmpty(App.getUserIds().villageid)) App.getUserIds().villageid else "") else ""
        // staffid is empty when App.getCurrentUser() returns null; the request still goes out.
        map["staffid"] =  if (App.getCurrentUser() != null) App.getCurrentUser().id else ""
        APIRequest.getInstance().createApi(APIService::class.java).getHomePager(
            ARXUtils.jsonRequest(map)
        )
            .compose(ARXUtils.threadScheduler())
            .`as`(p.bindView.bindAutoDispose())
            .subscribe(object : AppObserver<HomePageEntity>(){
                override fun doOnNext(o: HomePageEntity) {
                    // Only appButton is forwarded; the rest of HomePageEntity is dropped here.
                    p.getFunctionsSuccess(o.appButton)
                }

                override fun doOnError(be: BaseException) {

                }

            })
    }

}
