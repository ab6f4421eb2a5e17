/*
 * One executor and one main-looper Handler are shared by every task this manager runs. addTask has
 * doLoading run on a pool thread. When it returns, addTask posts a runnable that reads
 * getResultData and calls the listener on the main thread. Tasks run concurrently, so their
 * listeners may fire in any order.
 */
package com.torritor.android.tasks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each task's doLoading() off the main thread, then hands its result to the listener on the
 * main thread.
 */
public class TaskManager {

  /**
   * A cached pool reuses idle threads and otherwise starts a new one, so the number of running
   * tasks is not capped.
   */
  private final ExecutorService mExecutor = Executors.newCachedThreadPool();
  private final Handler mHandler = new Handler(Looper.getMainLooper());

  public void addTask(final int requestCode, final AsyncTask.IAsyncTask task,
      final TaskFinishListener listener) {
    mExecutor.execute(new Runnable() {
      @Override
      public void run() {
        // An exception thrown here ends the runnable on the pool thread, and the listener is then
        // never called.
        final int resultCode = task.doLoading();
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            // getResultData is read only after doLoading has returned, so a task may fill its
            // result while loading.
            listener.onTaskFinish(requestCode, resultCode, task.getResultData(), task);
          }
        });
      }
    });
  }

  public static class AsyncTask {

    public interface IAsyncTask {
      Object getExtraData();

      Intent getResultData();

      int doLoading();
    }

    public static class ResultCode {
      public static final int OK = 0;
      public static final int FAILED = 1;
    }
  }

  public interface TaskFinishListener {
    void onTaskFinish(int requestCode, int resultCode, Intent data, Object task);
  }
}
