/*
 * Connects the function-list fragment to its model. getFunctions passes this presenter to the
 * model so that the model can report back through getFunctionsSuccess. getFunctionsSuccess then
 * hands the button list unchanged to the bound view.
 */
package com.briririx.baseframe.presenter

import com.briririx.baseframe.app.BasePresenter
import com.briririx.baseframe.contract.NewFragment3Contract
import com.briririx.baseframe.model.NewFragment3Model
import com.briririx.baseframe.net.entity.HomePageEntity

class NewFragment3Presenter(view: NewFragment3Contract.View) :
  BasePresenter<NewFragment3Contract.View>(), NewFragment3Contract.Presenter {
  /**
   * Holds the view given to the constructor, which is both the view that getBindView returns and
   * the receiver of results.
   */
  var view = view
  var model: NewFragment3Contract.Model = NewFragment3Model()
  override fun getBindView(): NewFragment3Contract.View {
    return view
  }

  override fun getFunctions() {
    model.getFunctions(this)
  }

  override fun getFunctionsSuccess(list: MutableList<HomePageEntity.AppButtonBean>) {
    view.getFunctionsSuccess(list)
  }
}
