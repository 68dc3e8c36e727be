/*
 * Defines an integer constant that interface implementers inherit as a task identifier.
 */
package com.fendator.qc.Net;

public interface TaskType {
    final public static int TASK_GET_SETING = 1000;
}
