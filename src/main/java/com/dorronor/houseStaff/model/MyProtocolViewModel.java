/*
 * Fetches the privacy protocol text for observers. getContent creates the LiveData on first use,
 * and every call then starts loadContent. loadContent posts an empty body to magic/privacy and, on
 * success, parses the JSON with the shared Gson into a ProtocolModel. It publishes that model
 * through the same LiveData, so anyone observing the returned object also sees each later reload.
 */
package com.dorronor.houseStaff.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;

public class MyProtocolViewModel extends ViewModel {

    /**
     * Created once and then reused, so repeated getContent calls return the same LiveData
     * instance.
     */
    private MutableLiveData<ProtocolModel> pModel;
    private Gson gson = new Gson();
    private static final String TAG = "jyw";


    /**
     * 每次调用都会重新请求协议内容
     */
    public MutableLiveData<ProtocolModel> getContent() {
        if (pModel == null) {
            pModel = new MutableLiveData<>();
        }
        loadContent();
        return pModel;
    }

    private void loadContent() {
        HttpUtils.postUrl(BaseApplication.getContext(),
                "magic/privacy",
                "",
                new OnRequestSuccessCallback() {
                    @Override
                    public void onSuccess(String status, String result) {
                        ProtocolModel mModel = gson.fromJson(result, ProtocolModel.class);
                        pModel.setValue(mModel);
                    }

                    // The error callbacks do nothing, so a failed request leaves the LiveData's
                    // previous value in place.
                    @Override
                    public void onBeforeAnimate() {

                    }

                    @Override
                    public void onErrorAnimate() {

                    }
                });
    }
}
