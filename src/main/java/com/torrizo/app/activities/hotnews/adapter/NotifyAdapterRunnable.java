/*
 * Posted to the UI thread by SaveItemClickThread after a clicked item is saved, it refreshes the
 * list adapter so that row's unread flag is redrawn.
 */
package com.torrizo.app.activities.hotnews.adapter;

class NotifyAdapterRunnable implements Runnable {
			
			final SaveItemClickThread thread;

			NotifyAdapterRunnable(
					SaveItemClickThread thread) {
				super();
				this.thread = thread;
			}

			@Override
			public void run() {
				thread.clickListener.adapter.notifyDataSetChanged();
			}
		}
