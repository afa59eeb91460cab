// Stand-in for the task runner's unit of work.
package com.xyz.network.task;

public interface Worker {

    void work();
}
