/*
 * Sends feedback to the app API together with the session user id and the signed-in user's mobile
 * and name. The view shows a loading state until the request ends and is told only on success;
 * failures and start/stop need no action here.
 */
package com.telleren.gpscustomer.bll.feedback;

import com.telleren.appbase.model.BaseBean;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.util.AppSession;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FeedbackPresenterImpl implements FeedbackContract.FeedbackPresenter {
	private FeedbackContract.FeedbackView view;

	FeedbackPresenterImpl(FeedbackContract.FeedbackView view) {
		this.view = view;
	}

	@Override
	public void submit(String content) {
		view.showLoading("提交中...");
		// The call runs on the io scheduler and its result arrives on the main thread. hideLoading
		// runs through doOnTerminate on both success and error. bindToLifecycle ties the
		// subscription to the view's lifecycle.
		ServiceFactory.createAppApi()
				.submitFeedback(AppSession.getUserId(), RequestSigner.getUserInfo().getMOBILE(),
						RequestSigner.getUserInfo().getUSERNAME(), content)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).doOnTerminate(() -> view.hideLoading())
				.compose(view.bindToLifecycle()).subscribe(new RxObserver<BaseBean>() {
			@Override
			public void onSuccess(BaseBean bean) {
				view.onSubmitSuccess();
			}

			@Override
			public void onFail(Throwable e) {
				//do nothing
			}
		});
	}

	@Override
	public void stop() {
		//do nothing
	}

	@Override
	public void start() {
		//do nothing
	}
}
