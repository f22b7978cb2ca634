/*
 * Runs one background pass at a time: pages of 20 are fetched from c_2 between minId and maxId and
 * handed to b, until a page is empty or any checker in d_2 returns false. After two failed
 * attempts on a page, b passes it to the subclass's a(List).
 */
package com.mobile.auth.af;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分批取出数据并处理的任务逻辑
 */
public abstract class d<T extends com.mobile.auth.ae.d> {
  /**
   * Checkers keyed by class, so each kind is held once and a later put replaces it; e() requires
   * all of them.
   */
  protected Map<Class, com.mobile.auth.ag.a> d_2 = new HashMap<>();
  protected com.mobile.auth.o.a<T, ? extends com.mobile.auth.p.c<T>> c_2;

  private com.mobile.auth.ag.b f;
  /**
   * 是否正在运行
   */
  private volatile boolean g;
  protected Context e;
  protected c<T> b_3;
  protected com.mobile.auth.r.b a_4;
  private Object h = new Object();

  public d(Context context,
      c<T> batchHandler,
      com.mobile.auth.o.a<T, ? extends com.mobile.auth.p.c<T>> dataSource,
      com.mobile.auth.r.b executor) {
    this.e = context;
    this.b_3 = batchHandler;
    this.c_2 = dataSource;
    this.a_4 = executor;

    com.mobile.auth.ag.c conditionChecker = com.mobile.auth.ag.c.a(this.e);
    d_2.put(com.mobile.auth.ag.c.class, conditionChecker);
  }

  public void a(com.mobile.auth.ae.a callback) {
    com.mobile.auth.ag.c conditionChecker = com.mobile.auth.ag.c.a(e);
    conditionChecker.a(callback);
    d_2.put(com.mobile.auth.ag.c.class, conditionChecker);
  }

  protected abstract void a(List<T> list);

  /**
   * Creates f on first use and registers it under its class, so every later e() call also consults
   * it.
   */
  public void a(boolean paused) {
    if (f == null) {
      f = new com.mobile.auth.ag.b();
    }
    f.a(paused);
    d_2.put(com.mobile.auth.ag.b.class, f);
  }

  /**
   * 处理一批数据，失败时最多重试一次
   */
  protected boolean b(List<T> list) {
    if (list == null || list.size() <= 0) {
      return true;
    }
    boolean success = false;
    // Loop runs for i = 0 and i = 1, so at most two attempts; e.g. fail then succeed calls c_2.b
    // once and returns true.
    int retry = 1;
    int i = 0;
    while (i <= retry) {
      // A stop from the checkers counts as done: returns true without calling a(list).
      if (!e()) {
        return true;
      }
      com.mobile.auth.ag.c.a(e).b();
      success = b_3.a(list);
      if (success) {
        c_2.b(list);
        break;
      }
      i++;
    }
    if (!success) {
      a(list);
      return false;
    }
    return true;
  }

  /**
   * 开启循环，分批取出数据并调用b去处理
   */
  public void d() {
    synchronized (h) {
      if (g) {
        return;
      }
      g = true;
      com.mobile.auth.r.a task = new com.mobile.auth.r.a() {

        @Override
        public void a() {
          if (d.this.c_2.a()) {
            d.this.a_4.execute(new com.mobile.auth.r.a() {

              @Override
              public void a() {
                long maxId = d.this.c_2.c();
                long minId = 0;
                while (d.this.e()) {
                  List<T> list = d.this.c_2.a(minId, maxId, 20);
                  if (list == null || list.size() <= 0) {
                    break;
                  }
                  d.this.b(list);
                  // Next page starts just past the last item's b(); e.g. last value 40 gives minId
                  // 41. b's result is ignored, so a failed page is still skipped past.
                  minId = list.get(list.size() - 1).b() + 1;
                }
                d.this.g = false;
              }
            });
          } else {
            d.this.g = false;
          }
        }
      };
      a_4.execute(task);
    }
  }

  public boolean e() {
    if (d_2 == null || d_2.size() == 0) {
      return true;
    }
    for (com.mobile.auth.ag.a checker : d_2.values()) {
      if (!checker.a()) {
        return false;
      }
    }
    return true;
  }
}
