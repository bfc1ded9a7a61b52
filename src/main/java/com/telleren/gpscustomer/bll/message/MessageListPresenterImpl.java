/*
 * Runs the message list's network calls and reports back to the list view. Each call is made on
 * the IO scheduler and observed on the main thread. It is bound to the view's lifecycle, so it
 * ends when the view goes away. The presenter keeps no state except its view reference. start and
 * stop do nothing, so no call order is needed.
 */
package com.telleren.gpscustomer.bll.message;

import com.telleren.appbase.model.BaseBean;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.MessageList;
import com.telleren.gpscustomer.util.AppSession;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessageListPresenterImpl implements MessageListContract.MessageListPresenterContract
{
    private MessageListContract.MessageListViewContract view;

    MessageListPresenterImpl(MessageListContract.MessageListViewContract messageListViewContract)
    {
        this.view = messageListViewContract;
    }

    @Override
    public void start()
    {

    }

    @Override
    public void stop()
    {

    }


    @Override
    public void loadMessages(final int mode, String messageType, String page)
    {
        // The page size is fixed at "20", and the user id is read from AppSession on each call.
        ServiceFactory.createAppApi()
                .getMessageList(AppSession.getUserId(), messageType, page, "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> view.finishLoadMore())
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<MessageList>()
                {
                    @Override
                    public void onSuccess(MessageList result)
                    {
                        // A missing body or list is passed as null, which tells the view to keep
                        // its current data.
                        if (result.getBody() != null && result.getBody().getList() != null)
                        {
                            view.showMessages(mode, result.getBody().getList());
                        } else
                        {
                            view.showMessages(mode, null);
                        }
                    }

                    @Override
                    public void onFail(Throwable e)
                    {
                        // Cancels any pending toast and reports null, so the list keeps what it
                        // already shows.
                        ToastUtils.cancel();
                        view.showMessages(mode, null);
                    }
                });
    }

    @Override
    public void markAsRead(String messageId)
    {
        // The response is ignored in both callbacks, and no loading indicator is shown.
        ServiceFactory.createAppApi()
                .setMessageRead(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<BaseBean>()
                {
                    @Override
                    public void onSuccess(BaseBean result)
                    {

                    }

                    @Override
                    public void onFail(Throwable e)
                    {

                    }
                });
    }

    @Override
    public void deleteMessage(String messageId)
    {
        // The loading dialog stays up until doOnTerminate hides it, on success or failure.
        view.showLoading("正在删除...");
        ServiceFactory.createAppApi()
                .deleteMessages(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> view.hideLoading())
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<BaseBean>()
                {
                    @Override
                    public void onSuccess(BaseBean result)
                    {
                        // A successful delete starts a full refresh, which reloads page 1 without
                        // the deleted items.
                        view.refreshList();
                    }

                    @Override
                    public void onFail(Throwable e)
                    {

                    }
                });

    }
}
