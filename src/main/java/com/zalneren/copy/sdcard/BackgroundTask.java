package com.zalneren.copy.sdcard;

import android.os.AsyncTask;

/**
 * Runs a screen's walk of storage or its copying off the UI thread, then, on the UI thread, what
 * shows the result.
 */
public final class BackgroundTask extends AsyncTask<Void, Void, Void> {
    public final Runnable work, done;

    public BackgroundTask(Runnable work, Runnable done) {
        this.work = work;
        this.done = done;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a worker thread, so work must not touch views.
        work.run();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread, only after work returns, so views may be updated here.
        done.run();
    }
}
