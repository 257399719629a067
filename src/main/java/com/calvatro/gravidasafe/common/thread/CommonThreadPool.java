package com.calvatro.gravidasafe.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程：网络结果入库、数据库查询等，按提交顺序执行，所以推送消息先入库，再被随后的未读统计读到。
 */
public class CommonThreadPool {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void submit(Runnable task) {
        executor.execute(task);
    }
}
