package com.calvatro.gravidasafe.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 串行任务队列：任务按提交顺序在同一个后台线程上执行。
 */
public class TaskPipeline {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void submit(Runnable task) {
        executor.execute(task);
    }
}
