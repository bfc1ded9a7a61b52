/*
 * Declares the two sides of the message list screen. The view shows pages and can start a reload,
 * and the presenter loads, marks read and deletes messages.
 */
package com.telleren.gpscustomer.bll.message;

import com.telleren.appbase.callback.RefreshCallback;
import com.telleren.appbase.lifecycle.LoadingView;
import com.telleren.appbase.presenter.Startable;
import com.telleren.gpscustomer.model.MessageList;

import java.util.List;

public interface MessageListContract
{
    interface MessageListViewContract extends LoadingView, RefreshCallback
    {
        /**
         * A null list means nothing usable arrived. mode is REFRESH_MODE or LOAD_MORE_MODE.
         */
        void showMessages(int mode, List<MessageList.BodyBean.ListBean> list);

        void refreshList();
    }

    interface MessageListPresenterContract extends Startable
    {
        /**
         * The page index travels as a string, because it is sent to the server as-is.
         */
        void loadMessages(int mode, String messageType, String pageIndex);

        void markAsRead(String messageId);

        /**
         * Takes one ID or several IDs joined by commas.
         */
        void deleteMessage(String messageId);
    }
}
