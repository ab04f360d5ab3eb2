/*
 * Mirrors CardListAllTask but loads BankDao.loadRenPinBaoType1Banks: the list is read in the
 * background, then passed to the listener if it is still set and reachable.
 */
package com.torrizo.app.fortune.cardmanager.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao2.BankDao;
import com.torrizo.app.fortune.cardmanager.ui.SupportBank;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressWarnings("unchecked")
public class CardListTask extends CommonAsyncTask {

    private WeakReference<CardListListener> listener;

    public void setListener(CardListListener listener) {
        this.listener = new WeakReference<CardListListener>(listener);
    }

    /**
     * Clears the weak reference and nulls the field, so onCardsLoaded skips the callback.
     */
    public void clearListener() {
        if (listener != null) {
            listener.clear();
            listener = null;
        }
    }

    @Override
    protected Object doInBackground(Object... voids) {
        // Only a null array or a Void[] survives this cast; the values are unused.
        return loadCards((Void[]) voids);
    }

    protected List<SupportBank> loadCards(Void... params) {
        return BankDao.loadRenPinBaoType1Banks();
    }

    protected void onCardsLoaded(List<SupportBank> result) {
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
