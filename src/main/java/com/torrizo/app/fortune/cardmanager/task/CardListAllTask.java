/*
 * Loads the bank list from BankDao.loadRenPinBaoType2Banks in the background and hands it to a
 * weakly held CardListListener once onPostExecute runs. clearListener drops the listener, so a
 * later result goes nowhere.
 */
package com.torrizo.app.fortune.cardmanager.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao2.BankDao;
import com.torrizo.app.fortune.cardmanager.ui.SupportBank;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressWarnings("unchecked")
public class CardListAllTask extends CommonAsyncTask {

    private WeakReference<CardListListener> listener;

    public void setListener(CardListListener listener) {
        this.listener = new WeakReference<CardListListener>(listener);
    }

    public void clearListener() {
        if (listener != null) {
            listener.clear();
            listener = null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast passes only for a null array or one typed Void[]; loadCards ignores the params
        // anyway.
        return loadCards((Void[]) params);
    }

    protected List<SupportBank> loadCards(Void... params) {
        return BankDao.loadRenPinBaoType2Banks();
    }

    protected void onCardsLoaded(List<SupportBank> result) {
        // Base post-execute handling runs before the listener is called.
        super.onPostExecute(result);
        if (listener != null) {
            CardListListener l = listener.get();
            if (l != null) {
                l.onCardsLoaded(result);
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onCardsLoaded((List<SupportBank>) result);
    }
}
