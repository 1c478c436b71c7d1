/*
 * Installs itself as the process-wide default handler for uncaught exceptions; on a crash it
 * prints the stack trace, shows a toast from a helper thread, waits briefly and kills the process.
 * init must run first, because it supplies the Context the toast needs and records the previously
 * installed handler.
 */
package com.elmetec.live.common;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * 类描述：当程序crash后，及时接管主程序
  */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

  public static final String TAG = "CrashHandler";

  //需要是单例模式的
  private static CrashHandler INSTANCE = new CrashHandler();

  //程序的Context对象
  private Context context;

  //系统默认的UncaughtException处理类
  private Thread.UncaughtExceptionHandler defaultHandler;

  /**
   * 保证只有一个CrashHandler实例
   */
  private CrashHandler() {
  }

  /**
   * 获取CrashHandler实例，单例模式
   */
  public static CrashHandler getInstance() {
    return INSTANCE;
  }

  public void init(Context context) {
    this.context = context;

    //获取系统默认的UncaughtException处理类
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    //判断当前系统默认的UncaughtException处理类不是CrashHandler，如果是，则直接返回，否则将CrashHandler对象设置为系统默认的UncaughtException处理器
    if (handler == this) {
      // When this handler is already the default, init stops here so defaultHandler is not set to
      // this handler, which would make uncaughtException call itself.
      return;
    }

    defaultHandler = handler;

    //设置当前CrashHandler为系统默认的UncaughtException处理器
    Thread.setDefaultUncaughtExceptionHandler(this);


  }

  /**
   * 当UncaughtException发生时会转入该函数来处理
   */
  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    // handleException returns false only for a null throwable, so the previous handler runs only
    // in that case and any real crash ends in killProcess. When no previous handler was recorded,
    // short-circuiting skips handleException, so no trace or toast is produced.
    if (defaultHandler != null && !handleException(throwable)) {
      defaultHandler.uncaughtException(thread, throwable);
    } else {
      //退出程序
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(1);
    }
  }

  /**
   * 自定义错误处理：打印异常并提示用户
   *
   * @return true：已处理 false：异常为空
   */

  private boolean handleException(Throwable ex) {
    if (ex == null) {
      return false;
    }
    //使用Toast来提示异常
    ex.printStackTrace();
    new Thread() {
      @Override
      public void run() {
        // A fresh thread has no Looper and Toast needs one to show, so this thread prepares and
        // runs its own.
        Looper.prepare();
        Toast.makeText(context, "APP异常；正准备重启！！", Toast.LENGTH_LONG).show();
        Looper.loop();
      }
    }.start();
    try {
      // Gives the toast thread 500 ms to run before the caller kills the process.
      Thread.sleep(500);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return true;
  }
}
