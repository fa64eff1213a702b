/*
 * Fetches the current user's residence details and passes a single entity to the presenter
 * supplied with each call. requestInformation sends staffid as a JSON request through the shared
 * thread scheduler and subscribes an AppObserver. Results go to presenter.saveUser, and errors go
 * to presenter.failed with the BaseException.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.UserInformationContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInformationModel implements UserInformationContract.Model {

    @Override
    public void requestInformation(UserInformationContract.Presenter presenter) {
        Map<String, String> map = new HashMap<>();
        map.put("staffid", App.getCurrentUser().getId());
        APIRequest.getInstance().createApi(APIService.class).getResidence(ARXUtils.jsonRequest(map)).
                compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver<List<DetailsInformationEntity>>() {
                    @Override
                    public void doOnNext(List<DetailsInformationEntity> s) {
                        DetailsInformationEntity detailsInformationEntity;
                        // An empty list yields a new blank DetailsInformationEntity instead of a
                        // failure, so saveUser always gets a non-null object. When several entries
                        // arrive, only the first is used.
                        if (s.size() <= 0) {
                            detailsInformationEntity = new DetailsInformationEntity();
                        } else {
                            detailsInformationEntity = s.get(0);
                        }
                        presenter.saveUser(detailsInformationEntity);
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.failed(e);
                    }
                });
    }
}
