/*
 * Pairs the feedback view, which shows loading and reacts to a successful submit, with the
 * presenter that sends the feedback text.
 */
package com.telleren.gpscustomer.bll.feedback;

import com.telleren.appbase.lifecycle.LoadingView;
import com.telleren.appbase.presenter.Startable;

public interface FeedbackContract {
	interface FeedbackView extends LoadingView {
		void onSubmitSuccess();
	}

	interface FeedbackPresenter extends Startable {
		void submit(String content);
	}
}
