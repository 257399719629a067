package com.calvatro.gravidasafe.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池：网络结果入库、数据库查询等。
 */
public class CommonThreadPool {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void submit(Runnable task) {
        executor.execute(task);
    }
}
